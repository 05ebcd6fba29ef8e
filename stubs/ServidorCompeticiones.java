/*
 * Stand-in for the Valencian federation's competitions server (server.php), which can't be
 * reached from here. It serves the two actions Tab3 calls (listJornadas, else getResultados)
 * from a data file, one match a line:
 * jornada;local;goals;crest;visitor;goals;crest;date;time (goals empty when not played yet).
 */
package com.example.proyecto;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ServidorCompeticiones {
	private final Vector<String[]> partidos = new Vector<String[]>();
	private final HttpServer servidor;

	public ServidorCompeticiones(String fichero) throws IOException {
		for (String linea : Files.readAllLines(Paths.get(fichero), StandardCharsets.UTF_8))
			if (!linea.trim().isEmpty())
				partidos.add(linea.split(";", -1));
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/nuevas_competiciones/vFenix/server.php", this::responder);
		servidor.start();
	}

	public String direccion() {
		return "http://127.0.0.1:" + servidor.getAddress().getPort();
	}

	public void parar() {
		servidor.stop(0);
	}

	private void responder(HttpExchange peticion) throws IOException {
		Map<String, String> parametros = new HashMap<String, String>();
		for (String par : peticion.getRequestURI().getQuery().split("&"))
			parametros.put(par.split("=")[0], par.substring(par.indexOf('=') + 1));
		int numJornadas = 0, jornadaActual = 1;
		for (String[] p : partidos) {
			int jornada = Integer.parseInt(p[0]);
			numJornadas = Math.max(numJornadas, jornada);
			if (!p[2].isEmpty())
				jornadaActual = Math.max(jornadaActual, jornada);
		}
		String respuesta;
		if ("listJornadas".equals(parametros.get("action"))) {
			respuesta = "{\"numJornadas\":\"" + numJornadas + "\",\"jornadaActual\":\"" + jornadaActual + "\"}";
		} else {
			String jor = parametros.get("jor");
			if ("0".equals(jor))
				jor = String.valueOf(jornadaActual);
			StringBuilder json = new StringBuilder();
			for (String[] p : partidos)
				if (p[0].equals(jor))
					json.append(json.length() == 0 ? "" : ",").append(String.format("{\"nomLocal\":\"%s\",\"resulLocal\":\"%s\","
							+ "\"escudoLocal\":\"%s\",\"nomVisitante\":\"%s\",\"resulVisitante\":\"%s\",\"escudoVisitante\":\"%s\","
							+ "\"fecha\":\"%s\",\"hora\":\"%s %s\"}", p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[7], p[8]));
			respuesta = "[" + json + "]";
		}
		byte[] cuerpo = respuesta.getBytes(StandardCharsets.UTF_8);
		peticion.sendResponseHeaders(200, cuerpo.length);
		try (OutputStream salida = peticion.getResponseBody()) {
			salida.write(cuerpo);
		}
	}
}
