package com.lanrotor.vanisher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test types lines at the stand-in server's console, which loads the plugin from plugin.yml,
 * and reads what comes out, colour codes left out.
 */
class VanisherTest {

	@TempDir
	Path folder;

	String run(Stream<String> lines) throws Exception {
		Checker.vanishedPlayers.clear();
		InventoryStuff.items.clear();
		InventoryStuff.armor.clear();
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			Server.run(folder.toFile(), lines.iterator());
		} finally {
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8).replaceAll("§.", "");
	}

	String run(String... lines) throws Exception {
		return run(Stream.of(lines));
	}

	static void assertHas(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), "no \"" + part + "\" in:\n" + out);
		}
	}

	@Test
	void startWritesConfigAndRegistersVanish() throws Exception {
		String out = run("join Alice", "Alice /vanish");
		assertHas(out, "Vanisher ACTIVATED", "[Alice] You do not have permission to do that.", "Vanisher DESACTIVATED");
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8),
				Files.readString(folder.resolve("plugins/Vanisher/config.yml")));
	}
}
