package dev.evveto.guardvillagers.polymer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.MinecraftServer;

// The server the tests start, once in each test class's own JVM (surefire forks one per class).
final class TestServer {
	static final MinecraftServer SERVER = new MinecraftServer();

	// Starts the server and returns what it logged to standard error.
	static String start() {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
		try {
			SERVER.start();
		} finally {
			System.setErr(err);
		}
		return log.toString(StandardCharsets.UTF_8);
	}
}
