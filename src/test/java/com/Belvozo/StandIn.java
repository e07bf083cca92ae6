package com.Belvozo;

import java.io.File;
import java.io.IOException;

import stubserver.StandInServer;

/**
 * Starts the stand-in server (stubs/server) once for the tests and points the HTTP proxy at it,
 * as the start command does.
 */
public class StandIn {

	private static StandInServer server;

	public static synchronized StandInServer start() throws IOException {
		if (server == null) {
			server = StandInServer.start(StandInServer.PORT, new File("stubs/data"));
		}
		StandInServer.useAsProxy(StandInServer.PORT);
		return server;
	}
}
