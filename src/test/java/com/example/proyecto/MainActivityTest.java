/*
 * End-to-end Robolectric tests of MainActivity against a local HTTP server. The server is started
 * once per class from stubs/temporada.txt, and the "servidor" system property is pointed at it
 * before each test. Each test opens the activity and polls the main looper until the match list
 * fills. It then checks the spinner's matchday and the rendered rows through the helpers from
 * AdaptadoresTest. The last test points at a port where nothing listens and checks the empty
 * fallback state.
 */
package com.example.proyecto;

import static android.os.Looper.getMainLooper;
import static com.example.proyecto.AdaptadoresTest.marcada;
import static com.example.proyecto.AdaptadoresTest.texto;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Static because it is shared by all tests: it is created in arrancar and stopped in parar.
	 */
	static ServidorCompeticiones servidor;
	MainActivity actividad;
	Spinner spinner;
	ListView lista;

	@BeforeClass
	public static void arrancar() throws Exception {
		servidor = new ServidorCompeticiones("stubs/temporada.txt");
	}

	@AfterClass
	public static void parar() {
		servidor.parar();
	}

	@Before
	public void apuntar() {
		// This is reset before every test because sinServidor overwrites the property, and system
		// properties persist across tests in the same JVM.
		System.setProperty("servidor", servidor.direccion());
	}

	void abrir() {
		// setupActivity drives the activity through create, start and resume, so the spinner and
		// list can be looked up immediately afterwards.
		actividad = Robolectric.setupActivity(MainActivity.class);
		spinner = (Spinner) actividad.findViewById(R.id.select);
		lista = (ListView) actividad.findViewById(R.id.list);
	}

	// Idles the main looper until the list's first row starts with that text (or 10 s go by).
	void esperar(String primera) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			// Idling runs callbacks posted to the main thread, which is where loaded data reaches
			// the list. The real sleep gives background work time to progress. On timeout the
			// method simply returns, and the caller's assertions then fail.
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
			// This compares the raw adapter item rather than the rendered text. For example, "C.F.
			// Benirredra_1" is the local team followed by its goals.
			if (lista.getAdapter() != null && lista.getCount() > 0 && lista.getItemAtPosition(0).toString().startsWith(primera))
				return;
			Thread.sleep(50);
		}
	}

	View fila(int posicion) {
		// Inflates a fresh row with no convertView, so its texts can be read whether or not the
		// list has laid that row out.
		return lista.getAdapter().getView(posicion, null, lista);
	}

	@Test
	public void abreEnLaJornadaActual() throws Exception {
		abrir();
		// With the test data, the current matchday is expected to be 3, with three matches whose
		// first row is C.F. Benirredra 1–1 C.D. Almoines.
		esperar("C.F. Benirredra_1");
		assertEquals("Jornada 3", spinner.getSelectedItem());
		assertEquals(3, lista.getCount());
		View fila = fila(0);
		assertEquals("C.F. BENIRREDRA", texto(fila, R.id.equipo1));
		assertEquals("1", texto(fila, R.id.glocal));
		assertEquals("C.D. ALMOINES", texto(fila, R.id.equipo2));
		assertEquals("1", texto(fila, R.id.gvisitante));
		assertEquals("27/09/2014", texto(fila, R.id.fecha));
		assertEquals("17:00 H", texto(fila, R.id.hora));
		marcada(fila.findViewById(R.id.result), true);
		assertEquals("12:00 H", texto(fila(1), R.id.hora));
		marcada(fila(1).findViewById(R.id.result), false);
	}

	@Test
	public void eligeOtraJornada() throws Exception {
		abrir();
		esperar("C.F. Benirredra_1");
		// Each selection change triggers a new load, so the test waits for a first row that only
		// that matchday's data has.
		spinner.setSelection(1);
		esperar("U.D. Beniopa");
		assertEquals("C.D. ALMOINES", texto(fila(0), R.id.equipo2));
		spinner.setSelection(3);
		esperar("C.F. Bellreguard");
		assertEquals(3, lista.getCount());
		assertEquals("C.F. BENIRREDRA", texto(fila(0), R.id.equipo2));
		// A match with no score yet must show empty goal fields, not zero.
		assertEquals("", texto(fila(0), R.id.glocal));
		assertEquals("", texto(fila(0), R.id.gvisitante));
		assertEquals("05/10/2014", texto(fila(2), R.id.fecha));
		assertEquals("", texto(fila(2), R.id.hora));
	}

	@Test
	public void sinServidor() throws Exception {
		// Nothing is expected to listen on port 1 of the loopback address, so every request fails.
		System.setProperty("servidor", "http://127.0.0.1:1");
		abrir();
		// Waits in real time, up to 200 tries of 50 ms, until three entries are logged under the
		// InputStream tag.
		for (int i = 0; i < 200 && ShadowLog.getLogsForTag("InputStream").size() < 3; i++)
			Thread.sleep(50);
		// Runs pending main-thread work for one simulated second before checking that the spinner
		// stays on Jornada 1 and the list stays empty.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("Jornada 1", spinner.getSelectedItem());
		assertEquals(0, lista.getCount());
	}
}
