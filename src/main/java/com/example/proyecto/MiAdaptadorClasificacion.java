/*
 * Adapts a vector of dash-separated standings records into rows of a list. Each getView call
 * inflates a fresh row, splits the record at that position and fills in position, team, points,
 * games played and a two-number column. It then attaches a tween animation. Rows whose team
 * contains one fixed name get a gradient background.
 */
package com.example.proyecto;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Vector;

public class MiAdaptadorClasificacion extends BaseAdapter {
	private final Activity actividad;
	private final Vector<String> lista;

	public MiAdaptadorClasificacion(Activity actividad, Vector<String> lista) {
		super();
		this.actividad = actividad;
		this.lista = lista;
	}
	
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = actividad.getLayoutInflater();
		View vi;
		Animation aelem;
		vi= inflater.inflate(R.layout.elemento_clasificado, null, true);
		aelem=AnimationUtils.loadAnimation(parent.getContext(),R.anim.tween);
		TextView pos= (TextView) vi.findViewById(R.id.pos);
		TextView equipo= (TextView) vi.findViewById(R.id.equipo);
		TextView puntos= (TextView) vi.findViewById(R.id.puntos);
		TextView pjug= (TextView) vi.findViewById(R.id.pjug);
		TextView dif= (TextView) vi.findViewById(R.id.dif);
		TableRow tb= (TableRow) vi.findViewById(R.id.fila);

		// Each record needs at least ten dash-separated fields. Only fields 0, 2, 3, 4, 8 and 9
		// are shown, with their quotes stripped.
		String[] part=lista.elementAt(position).split("-");
		
		// For example, a first field of "3" shows as 3º.
		pos.setText(part[0].replace("\"", "").trim()+"º");
		equipo.setText(part[2].replace("\"", "").toUpperCase().trim());
		puntos.setText(part[3].replace("\"", "").trim());
		pjug.setText(part[4].replace("\"", "").trim());
		// Fields 8 and 9 are joined with a colon, so 15 and 9 show as 15:9. Field 8 is not
		// trimmed.
		dif.setText(part[8].replace("\"", "")+":"+part[9].replace("\"", "").trim());
		
	    if(part[2].replace("\"", "").contains("Benirredra"))
	    tb.setBackgroundResource(R.drawable.degradado_clas);
	    vi.setAnimation(aelem);
		return vi;
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Object getItem(int arg0) {
		return lista.elementAt(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
}
