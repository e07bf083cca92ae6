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
	/**
	 * Stops this copy's server. A test class with another runner (ExitTrappingRunner) runs in
	 * another Robolectric sandbox, with its own copy of this class: the copy that asks last takes
	 * the port over, through this JVM-wide entry.
	 */
	private static Runnable stop;
	private static final String RUNNING = "standin.stop";

	public static synchronized StandInServer start() throws IOException {
		Object running = System.getProperties().get(RUNNING);
		if (server == null || running != stop) {
			if (running instanceof Runnable) {
				((Runnable) running).run();
			}
			server = StandInServer.start(StandInServer.PORT, new File("stubs/data"));
			final StandInServer started = server;
			stop = () -> started.stop();
			System.getProperties().put(RUNNING, stop);
		}
		StandInServer.useAsProxy(StandInServer.PORT);
		return server;
	}
}
