/*
 * Adapts the match records built by Tab3 into list rows showing both teams, their goals, the date
 * and the kick-off time. Each record has the form
 * local_goals_shield-visitor_goals_shield-date_time. getView splits it first at dashes, then each
 * part at underscores, and ignores the shield fields. It fills a freshly inflated row and gives it
 * a tween animation. A row is highlighted when either team name contains one fixed name.
 */
package com.example.proyecto;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Vector;

public class MiAdaptadorResultados extends BaseAdapter {
	private final Activity actividad;
	private final Vector<String> lista;

	public MiAdaptadorResultados(Activity actividad, Vector<String> lista) {
		super();
		this.actividad = actividad;
		this.lista = lista;
	}
	
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = actividad.getLayoutInflater();
		
		View vi;
		Animation aelem;
		vi= inflater.inflate(R.layout.elemento_resultado, null, true);
		aelem=AnimationUtils.loadAnimation(parent.getContext(),R.anim.tween);
		TextView local= (TextView) vi.findViewById(R.id.equipo1);
		TextView visitante= (TextView) vi.findViewById(R.id.equipo2);
		TextView resvis= (TextView) vi.findViewById(R.id.gvisitante);
		TextView resloc= (TextView) vi.findViewById(R.id.glocal);
		TableLayout tb= (TableLayout) vi.findViewById(R.id.result);
		TextView fecha= (TextView) vi.findViewById(R.id.fecha);
		TextView hor= (TextView) vi.findViewById(R.id.hora);
		String[] part=lista.elementAt(position).split("-");
		
		String[] part1=part[0].split("_");
		String[] part2=part[1].split("_");
		// The limit of -1 keeps a trailing empty time, so part3[1] exists even when the time is
		// blank.
		String[] part3=part[2].split("_", -1);
		// The time comes from the second space-separated word: X 17:00 shows 17:00 H, while a
		// blank time leaves the label empty.
		String[] hora=part3[1].split(" ");

		local.setText(part1[0].toUpperCase());
		resloc.setText(part1[1]);
		visitante.setText(part2[0].toUpperCase());
		resvis.setText(part2[1]);
		fecha.setText(part3[0]);
		if(hora.length>1&&!hora[1].trim().equals(""))
		hor.setText(hora[1]+" H");
		else
		hor.setText("");
		
	    if(part1[0].toUpperCase().contains("BENIRREDRA")||part2[0].toUpperCase().contains("BENIRREDRA"))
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
