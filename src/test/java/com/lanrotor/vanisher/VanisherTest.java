package com.lanrotor.vanisher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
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

	/**
	 * The expected tail of a look line for a player holding the four mode items in slots 22, 30,
	 * 31 and 32. Inventory.toString puts a space before each slot, which is why the text starts
	 * with " 22=LAVA_BUCKET \"Creative\"". It ends at "armour:" so an assertion can go on from
	 * there.
	 */
	static final String MODE_ITEMS = " 22=LAVA_BUCKET \"Creative\" 30=WATER_BUCKET \"Spectator\""
			+ " 31=MILK_BUCKET \"Survival\" 32=BUCKET \"Adventure\", armour:";

	/**
	 * JUnit makes a new directory for each test, so a config.yml saved or edited in one test is
	 * never seen by another.
	 */
	@TempDir
	Path folder;

	String run(Stream<String> lines) throws Exception {
		// These static collections survive between Server.run calls in the same JVM, so they must
		// be emptied before each run.
		Checker.vanishedPlayers.clear();
		Checker.currentPlayerGameMode.clear();
		InventoryStuff.items.clear();
		InventoryStuff.armor.clear();
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush and UTF-8 keep every byte of the output, including the § sign that the
		// replaceAll below depends on.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			Server.run(folder.toFile(), lines.iterator());
		} finally {
			// Restoring in finally means a run that throws does not leave later tests printing
			// into this buffer.
			System.setOut(console);
		}
		// "§." drops the section sign together with the code character after it, so "§aVanisher
		// ACTIVATED" becomes "Vanisher ACTIVATED".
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
		// The file under plugins/Vanisher must equal the bundled resource byte for byte. The
		// folder name comes from the name in plugin.yml, which Server.run reads.
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8),
				Files.readString(folder.resolve("plugins/Vanisher/config.yml")));
	}

	@Test
	void vanishSavesInventoryHidesAndDropsTargets() throws Exception {
		// Before the vanish, the zombie line makes zombie 1 target Alice. The expected "zombie 1
		// targets nobody" therefore shows the vanish dropping that target. Dan vanishes in
		// spectator mode and is expected to get the mode items instead of the compass.
		String out = run("join Alice vanisher.use", "join Bob", "join Carol vanisher.bypass", "Alice pickup STONE",
				"Alice wear IRON_HELMET", "zombie Alice", "Alice /vanish", "look Alice", "look Carol", "Bob /vanish",
				"look Bob", "join Dan vanisher.use", "Dan /gamemode spectator", "Dan /vanish", "look Dan");
		assertHas(out, "Bob can no longer see Alice\n", "[Alice] You are now vanished.\nzombie 1 targets nobody\nAlice",
				"Alice SURVIVAL does not collide, items: 0=COMPASS \"Vanish options\", armour:, cannot see:\n",
				"Carol SURVIVAL collides, items:, armour:, cannot see:\n",
				"[Bob] You do not have permission to do that.\nBob SURVIVAL collides, items:, armour:, cannot see: Alice\n",
				"Dan SPECTATOR does not collide, items:" + MODE_ITEMS + ", cannot see: Alice\n");
		// Command.execute prints the plugin.yml usage text whenever an executor returns false;
		// this string must not show up anywhere.
		assertFalse(out.contains("[player|reload]"), out);
	}

	@Test
	void vanishAgainRestoresEachPlayersOwnState() throws Exception {
		// Alice is in adventure mode when she unvanishes, yet she is expected back in SURVIVAL
		// with her stone and helmet. The mode and items saved at the moment of vanishing win over
		// later changes. She still cannot see Bob because he stays vanished.
		String out = run("join Alice vanisher.use", "join Bob vanisher.use", "Alice pickup STONE", "Alice wear IRON_HELMET",
				"Bob /gamemode creative", "Alice /vanish", "Bob /vanish", "Alice /gamemode adventure", "Alice /vanish",
				"look Alice");
		assertHas(out, "Bob can see Alice again\n[Alice] You are no longer vanished.\n",
				"Alice SURVIVAL collides, items: 0=STONE \"\", armour: IRON_HELMET \"\", cannot see: Bob\n");
	}

	@Test
	void vanishOtherTogglesNamedPlayer() throws Exception {
		// "bob" in lower case still finds Bob because Bukkit.getPlayer lowercases the name. Bob
		// lacks the permission, so his attempt on Alice is refused.
		String out = run("join Alice vanisher.use.other", "join Bob", "Alice /vanish bob", "look Bob", "Alice /vanish Bob",
				"Alice /vanish Nobody", "Bob /vanish Alice");
		assertHas(out, "Alice can no longer see Bob\n[Alice] Bob is now vanished.\n",
				"Bob SURVIVAL does not collide, items: 0=COMPASS",
				"Alice can see Bob again\n[Alice] Bob is no longer vanished.\n[Alice] Player Nobody was not found.\n"
						+ "[Bob] You do not have permission to do that.\n");
	}

	@Test
	void reloadReadsEditedConfig() throws Exception {
		// The map runs lazily as Server.run pulls lines. EDIT is therefore rewritten only after
		// onEnable has saved config.yml, and "RELOAD" in capitals is still accepted.
		String out = run(Stream.of("join Alice vanisher.reload vanisher.use", "join Bob", "EDIT", "Alice /vanish RELOAD",
				"Alice /vanish", "Bob /vanish reload").map(line -> line.equals("EDIT") ? edit() : line));
		assertHas(out, "[Alice] Config read again.\n", "[Alice] Gone.\n",
				"[Bob] You do not have permission to reload Vanisher.\n");
	}

	String edit() {
		Path file = folder.resolve("plugins/Vanisher/config.yml");
		try {
			Files.writeString(file, Files.readString(file).replace("You are now vanished.", "Gone.")
					.replace("Vanisher config reloaded.", "Config read again."));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// Server.run skips lines that are empty after trimming, so this placeholder line types
		// nothing.
		return "";
	}

	@Test
	void consoleReloadsTogglesAndBlocksItself() throws Exception {
		// With no player name in front, the first word is the command label and the console is the
		// sender. A bare "vanish" gets the console-only message.
		String out = run("join Bob", "vanish Bob", "vanish Bob", "vanish Nobody", "vanish reload", "vanish");
		assertHas(out, "\nBob is now vanished.\nBob is no longer vanished.\nPlayer Nobody was not found.\n"
				+ "Vanisher config reloaded.\nThe console can only use vanish <player> or vanish reload.\nVanisher DESACTIVATED");
	}

	@Test
	void joinerCannotSeeVanishedWithoutBypass() throws Exception {
		// Bob vanished and then quit, and look only lists players still online. Dave is therefore
		// hidden from Alice alone, while Erin, who has bypass, sees everyone.
		String out = run("join Bob vanisher.use", "join Carol vanisher.bypass", "Bob /vanish", "quit Bob",
				"join Alice vanisher.use", "Alice /vanish", "join Dave", "join Erin vanisher.bypass", "look Dave", "look Erin");
		assertHas(out, "Dave SURVIVAL collides, items:, armour:, cannot see: Alice\n",
				"Erin SURVIVAL collides, items:, armour:, cannot see:\n");
	}

	@Test
	void vanishedPlayerIsProtected() throws Exception {
		// The second zombie line creates "zombie 2". Its target change is printed because Bob is
		// not vanished.
		String out = run("join Alice vanisher.use", "join Bob", "join Carol", "Alice /vanish", "Alice pickup STONE",
				"Alice drop 0", "Alice hit Bob", "Bob hit Alice", "zombie Alice", "Bob pickup STONE", "Bob drop 0",
				"Bob hit Carol", "zombie Bob");
		assertHas(out, "Alice pickup STONE: cancelled\nAlice drop 0: cancelled\nAlice hit Bob: cancelled\n"
				+ "Bob hit Alice: cancelled\nzombie Alice: cancelled\nBob pickup STONE: not cancelled\n"
				+ "Bob drop 0: not cancelled\nBob hit Carol: not cancelled\nzombie 2 targets Bob\nzombie Bob: not cancelled\n");
	}

	@Test
	void menuSetsGameModes() throws Exception {
		// Slot 0 holds the compass given on vanishing. Using it opens the menu whose top slots 0
		// to 3 are clicked.
		String out = run("join Alice vanisher.use", "Alice /vanish", "Alice use 0", "Alice click menu 0",
				"Alice click menu 1", "look Alice", "Alice click menu 2", "Alice click menu 3");
		assertHas(out, "Alice opened Vanish menu: 0=LAVA_BUCKET \"Creative\" 1=WATER_BUCKET \"Spectator\""
				+ " 2=MILK_BUCKET \"Survival\" 3=BUCKET \"Adventure\"\n",
				"Alice is now in CREATIVE\nAlice click menu 0: cancelled\nAlice is now in SPECTATOR\n"
						+ "Alice click menu 1: cancelled\nAlice SPECTATOR does not collide, items:" + MODE_ITEMS,
				"Alice is now in SURVIVAL\nAlice click menu 2: cancelled\nAlice is now in ADVENTURE\n"
						+ "Alice click menu 3: cancelled\n");
	}

	@Test
	void modeItemsSwitchModes() throws Exception {
		// No menu is open here, so "click inv" clicks the player's own inventory in the crafting
		// view. Switching to creative swaps the mode items for the compass, and a click on empty
		// slot 5 is left alone.
		String out = run("join Alice vanisher.use", "Alice /gamemode spectator", "Alice /vanish", "Alice use 31",
				"look Alice", "Alice click inv 30", "look Alice", "Alice click inv 22", "look Alice", "Alice click inv 5");
		assertHas(out, "Alice is now in SURVIVAL\nAlice use 31: not cancelled\nAlice SURVIVAL does not collide, items:"
				+ MODE_ITEMS, "Alice is now in SPECTATOR\nAlice click inv 30: cancelled\nAlice SPECTATOR does not collide, items:"
				+ MODE_ITEMS, "Alice is now in CREATIVE\nAlice click inv 22: cancelled\n"
				+ "Alice CREATIVE does not collide, items: 0=COMPASS \"Vanish options\", armour:",
				"Alice click inv 5: not cancelled\n");
	}
}
