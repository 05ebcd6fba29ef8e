/*
 * Shows one round of match results in a list, with a spinner to pick the round. onCreateView
 * resets the round to 0 and starts a results download. Before that download runs, its onPreExecute
 * sees round 0 and starts a second download of the round listing, whose result sets the current
 * round and moves the spinner there. That selection fires onItemSelected, which downloads the
 * chosen round's results. Each results task rebuilds the shared filelist from flattened JSON text
 * and binds a new MiAdaptadorResultados to the list.
 */
package com.example.proyecto;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Tab3 extends Fragment {
	/**
	 * Holds 0 until the round listing has been read, and 0 tells HttpAsyncTask to fetch that
	 * listing.
	 */
	int jornada_actual;
	/**
	 * Shared by both tasks and by each adapter built here, and cleared and refilled in place.
	 */
	Vector<String> filelist;
	Spinner spinner;
	View vi;
	ViewGroup contenedor;
	String servidor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host can be overridden by the servidor system property.
		servidor = System.getProperty("servidor", "http://www.ffcv.es");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		jornada_actual = 0;
		System.out.println("JORNADA ACTUAL ONCREATEVIEW"+jornada_actual);
		filelist = new Vector<String>();
		contenedor = container;
		vi = inflater.inflate(R.layout.list_resultados, container, false);
		spinner = (Spinner) vi.findViewById(R.id.select);

		new HttpAsyncTask().execute(servidor + "/nuevas_competiciones/vFenix/server.php?action=getResultados&cmp=30&jor="
						+ jornada_actual + "&tmp=2014/2015");
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int pos, long id) {
			    // The spinner's first child is its displayed view, and it is restyled on each
			    // selection.
			    TextView selectedText = (TextView) arg0.getChildAt(0);
			    if (selectedText != null) {
			        selectedText.setTextColor(Color.WHITE);
			        selectedText.setText(selectedText.getText().toString().toUpperCase());
			        selectedText.setTextSize(12);
			        
			    }
				Object selected_item = arg0.getItemAtPosition(pos);
				// Item text must be a word followed by a number: X 5 sets round 5. Any other form
				// makes the index or parseInt throw.
				String[] a = selected_item.toString().split(" ");
				jornada_actual = Integer.parseInt(a[1]);
				

				// The round is now non-zero, so this task does not fetch the round listing again.
				new HttpAsyncTask().execute(servidor + "/nuevas_competiciones/vFenix/server.php?action=getResultados&cmp=30&jor="
						+ jornada_actual + "&tmp=2014/2015");

				ListView li = (ListView) vi.findViewById(R.id.list);
				// Binds the current filelist at once. The task's onPostExecute binds again when
				// the new results arrive.
				MiAdaptadorResultados adapter = new MiAdaptadorResultados((Activity) contenedor.getContext(), filelist);
				li.setAdapter(adapter);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		return vi;
	}
	
	private class HttpAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			return GET(urls[0]);
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the download starts.
			if (jornada_actual == 0) {
				new JornadaActual().execute(servidor + "/nuevas_competiciones/vFenix/server.php?action=listJornadas&tmp=2014/2015&cmp=30");		
			} 
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			filelist.clear();
			String json2 = result;
			// Strips backslashes, braces and brackets. Commas that follow a closing quote are
			// swapped for XA, all other commas are dropped, and XA turns back, so the text splits
			// into key:value tokens. Quotes are then removed and ï becomes an apostrophe.
			json2 = json2.replace("\\", "");
			json2 = json2.replace("{", "");
			json2 = json2.replace("}", "");
			json2 = json2.replace("[", "");
			json2 = json2.replace("]", "");
			json2 = json2.replace("\",", "XA");
			json2 = json2.replace(",", "");
			json2 = json2.replace("XA", "\",");
			json2 = json2.replace("\"", "");
			json2 = json2.replace("ï", "'");
			String[] lista = json2.split(",");

			ArrayList<String> l = new ArrayList<String>();
			ArrayList<String> rl = new ArrayList<String>();
			ArrayList<String> el = new ArrayList<String>();
			ArrayList<String> v = new ArrayList<String>();
			ArrayList<String> rv = new ArrayList<String>();
			ArrayList<String> ev = new ArrayList<String>();
			ArrayList<String> h = new ArrayList<String>();
			ArrayList<String> f = new ArrayList<String>();
			// Each token goes into every list whose key name it contains. The lists stay parallel
			// only if each match yields each key once.
			for (int i = 0; i < lista.length; i++) {
				if (lista[i].toString().contains("nomLocal")) {
					l.add(lista[i].replace("nomLocal:", ""));
				}
				if (lista[i].toString().contains("resulLocal")) {
					rl.add(lista[i].replace("resulLocal:", ""));
				}
				if (lista[i].toString().contains("escudoLocal")) {
					el.add(lista[i].replace("escudoLocal:", ""));
				}
				if (lista[i].toString().contains("nomVisitante")) {
					v.add(lista[i].replace("nomVisitante:", ""));
				}
				if (lista[i].toString().contains("resulVisitante")) {
					rv.add(lista[i].replace("resulVisitante:", ""));
				}
				if (lista[i].toString().contains("escudoVisitante")) {
					ev.add(lista[i].replace("escudoVisitante:", ""));
				}

				if (lista[i].toString().contains("fecha")) {
					f.add(lista[i].replace("fecha:", ""));
				}
				if (lista[i].toString().contains("hora")) {

					h.add(lista[i].replace("hora:", ""));
				}
			}

			// Builds one record per local team, in the form MiAdaptadorResultados splits. Each
			// other list must be at least as long as l.
			for (int i = 0; i < l.size(); i++) {

				String d = l.get(i) + "_" + rl.get(i) + "_" + el.get(i)+ "-" +v.get(i)+ "_" + rv.get(i) + "_" + ev.get(i)+ "-" +f.get(i)+ "_" + h.get(i);
				filelist.add(d);
			}

			ListView li = (ListView) vi.findViewById(R.id.list);
			MiAdaptadorResultados adapter = new MiAdaptadorResultados((Activity) contenedor.getContext(), filelist);
			li.setAdapter(adapter);

		}
	}

	public static String GET(String url) {
		InputStream inputStream = null;
		// On an exception the error is logged and the empty string is returned. A null stream
		// returns a fixed message. Both parse as a reply with no keys.
		String result = "";
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(new HttpGet(url));
			inputStream = httpResponse.getEntity().getContent();
			if (inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "Did not work!";
		} catch (Exception e) {

			Log.d("InputStream", e.getLocalizedMessage());
		}
		return result;
	}

	private static String convertInputStreamToString(InputStream inputStream) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		// Line breaks are dropped, and the key:value parsing here does not need them.
		while ((line = bufferedReader.readLine()) != null)
			result += line;
		inputStream.close();
		return result;
	}
	
	private class JornadaActual extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			return GET(urls[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// Uses the same flattening as the results parser except that commas are kept, so every
			// comma separates tokens.
			String json2 = result;

			json2 = json2.replace("\\", "");
			json2 = json2.replace("{", "");
			json2 = json2.replace("}", "");
			json2 = json2.replace("[", "");
			json2 = json2.replace("]", "");
			json2 = json2.replace("\",", "XA");
			json2 = json2.replace("XA", "\",");
			json2 = json2.replace("\"", "");
			json2 = json2.replace("ï", "'");

			String[] lista = json2.split(",");
			String numero = "";
			// Stays round 1 when the reply has no jornadaActual key.
			String ja="1";
			for (int i = 0; i < lista.length; i++) {
				if (lista[i].toString().contains("numJornadas")) {
					numero=lista[i].replace("numJornadas:", "");
				}
				if (lista[i].toString().contains("jornadaActual")) {
					ja = lista[i].replace("jornadaActual:", "");
				}
			}		
			filelist.clear();
			jornada_actual=Integer.parseInt(ja);
			// Spinner positions count from 0, so round 5 selects position 4. This selection
			// triggers onItemSelected, which loads that round.
			spinner.setSelection(jornada_actual-1);
		}
	}
}
