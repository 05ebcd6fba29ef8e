/*
 * Robolectric tests for three list adapters: results, standings and top scorers. Each test gives
 * an adapter raw row strings in the format that adapter parses. It then calls getView for a row
 * and reads the TextViews of the returned view by id. The static helpers filas, texto and marcada
 * are shared with MainActivityTest. Some tests also use marcada to check whether a row's
 * background is the highlight gradient or absent.
 */
package com.example.proyecto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptadoresTest {
	/**
	 * JUnit creates a new instance for every test method, so each test gets its own activity and
	 * list.
	 */
	Activity actividad = Robolectric.setupActivity(Activity.class);
	/**
	 * The list is set as the adapter's view and passed as the parent to getView, so rows are
	 * inflated against a real AdapterView.
	 */
	ListView lista = new ListView(actividad);

	static Vector<String> filas(String... filas) {
		return new Vector<String>(Arrays.asList(filas));
	}

	static String texto(View fila, int id) {
		return ((TextView) fila.findViewById(id)).getText().toString();
	}

	/**
	 * A highlighted row must have a background created from degradado_clas; any other row must
	 * have no background at all, not merely a different one.
	 */
	static void marcada(View fondo, boolean marcada) {
		if (marcada)
			assertEquals(R.drawable.degradado_clas, shadowOf(fondo.getBackground()).getCreatedFromResId());
		else
			assertNull(fondo.getBackground());
	}

	@Test
	public void resultadoSinHora() {
		// The row string ends in the date, an underscore and an empty time. The adapter must show
		// 05/10/2014 and leave hora blank.
		BaseAdapter adaptador = new MiAdaptadorResultados(actividad, filas("U.D. Daimus__daimus.png-U.D. Beniopa__beniopa.png-05/10/2014_"));
		lista.setAdapter(adaptador);
		View fila = adaptador.getView(0, null, lista);
		assertEquals("05/10/2014", texto(fila, R.id.fecha));
		assertEquals("", texto(fila, R.id.hora));
	}

	@Test
	public void clasificacion() {
		// Quoted fields are separated by hyphens. For the first row, position 1 becomes "1º" and
		// the team name is upper-cased. The 4th field gives 9 points and the 5th gives 3 played.
		// The 9th and 10th fields are joined as "8:2".
		BaseAdapter adaptador = new MiAdaptadorClasificacion(actividad, filas(
				"\"1\"-\"7\"-\"C.F. Benirredra\"-\"9\"-\"3\"-\"3\"-\"0\"-\"0\"-\"8\"-\"2\"",
				"\"2\"-\"4\"-\"U.D. Beniopa\"-\"6\"-\"3\"-\"2\"-\"0\"-\"1\"-\"5\"-\"4\""));
		lista.setAdapter(adaptador);
		View fila = adaptador.getView(0, null, lista);
		assertEquals("1º", texto(fila, R.id.pos));
		assertEquals("C.F. BENIRREDRA", texto(fila, R.id.equipo));
		assertEquals("9", texto(fila, R.id.puntos));
		assertEquals("3", texto(fila, R.id.pjug));
		assertEquals("8:2", texto(fila, R.id.dif));
		marcada(fila.findViewById(R.id.fila), true);
		marcada(adaptador.getView(1, null, lista).findViewById(R.id.fila), false);
	}

	@Test
	public void goleadores() {
		// Each row reads as name_goals-team. "Garcia Puig Vicent" is expected to appear as "VICENT
		// GARCIA": the last word first, then the first word, upper-cased.
		BaseAdapter adaptador = new MiAdaptadorGoleadores(actividad, filas(
				"Garcia Puig Vicent_7-C.F. BENIRREDRA", "Mora Ferrer Joan_5-U.D. BENIOPA"));
		lista.setAdapter(adaptador);
		View fila = adaptador.getView(0, null, lista);
		assertEquals("VICENT GARCIA", texto(fila, R.id.nombre));
		assertEquals("C.F. BENIRREDRA", texto(fila, R.id.equipo));
		assertEquals("7", texto(fila, R.id.goles));
		marcada(fila.findViewById(R.id.goleador), true);
		// Besides the highlight, the first scorer's icon must carry a rotate animation.
		assertTrue(fila.findViewById(R.id.imageView1).getAnimation() instanceof RotateAnimation);
		marcada(adaptador.getView(1, null, lista).findViewById(R.id.goleador), false);
	}
}
