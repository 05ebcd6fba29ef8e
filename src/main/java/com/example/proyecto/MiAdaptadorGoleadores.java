/*
 * Adapts a vector of scorer records into animated list rows. getView splits a record into a player
 * part and a team, then splits the uppercased player part at the underscore into a name and a goal
 * count. It shows a reordered name, the team and the goals, starts a rotation on the ball image
 * and highlights the rows of one team.
 */
package com.example.proyecto;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Vector;

public class MiAdaptadorGoleadores extends BaseAdapter {
	private final Activity actividad;
	private final Vector<String> lista;

	public MiAdaptadorGoleadores(Activity actividad, Vector<String> lista) {
		super();
		this.actividad = actividad;
		this.lista = lista;
	}
	
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = actividad.getLayoutInflater();
		
		View vi;
		Animation aelem;
		Animation anbalon;
		vi= inflater.inflate(R.layout.elemento_goles, null, true);
		aelem=AnimationUtils.loadAnimation(parent.getContext(),R.anim.tween);
		anbalon=AnimationUtils.loadAnimation(parent.getContext(),R.anim.rotar);
		
		TextView nombre= (TextView) vi.findViewById(R.id.nombre);
		TextView equipo= (TextView) vi.findViewById(R.id.equipo);
		TextView goles= (TextView) vi.findViewById(R.id.goles);
		TableLayout tb= (TableLayout) vi.findViewById(R.id.goleador);
		ImageView balon=(ImageView) vi.findViewById(R.id.imageView1);

		String[] part=lista.elementAt(position).split("-");
		
		// part1[0] is the name text and part1[1] is the goal count, so the player field needs an
		// underscore.
		String[] part1=part[0].toUpperCase().split("_");
		String[] n=part1[0].split(" ");

		// The name needs at least three space-separated words, and word three then word one are
		// shown. So A B C_7 gives C A with 7 goals.
		nombre.setText(n[2]+" "+n[0]);
		equipo.setText(part[1]);
		goles.setText(part1[1]);
		
	    // Only the player field is uppercased, so this uppercase match needs the team field to be
	    // in capitals already.
	    if(part[1].contains("BENIRREDRA"))
	    tb.setBackgroundResource(R.drawable.degradado_clas);
	    vi.setAnimation(aelem);
	    balon.startAnimation(anbalon);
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
