/*
 * Boots the compiled plugin from target/classes on StandInServer with scripted input lines,
 * captures everything the server prints as one string, and asserts on exact fragments of that
 * transcript. The data folder is wiped before and after each test, so no file left by another test
 * leaks in. Each run() is a full load, enable, line sequence and disable, so a file written with
 * write() before a run is what that run's enable reads.
 */
package fede.guihats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.plugin.java.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the plugin through the stand-in server, as a server loads it, and reads what the console and players receive. */
public class MainTest {
	/**
	 * Must match the folder the server derives: the parent of target/classes plus the name from
	 * plugin.yml.
	 */
	private static final File DATA = new File("target/GUIHats");
	/**
	 * A successful pick of the slot-19 hat: helmet, message, sound and close come from the
	 * plugin's handler, and the click line comes last because the server prints it after callEvent
	 * returns.
	 */
	private static final String PICK_TNT = "[Steve] helmet: TNT \"§cTNT Hat\"\n[Steve] message: §aYou are now wearing your hat.\n"
			+ "[Steve] sound: CLICK\n[Steve] closes the inventory\n[Steve] click on slot 19: cancelled\n";

	@Before
	@After
	public void clearDataFolder() {
		// listFiles gives null when the folder does not exist yet, which the loop condition
		// covers.
		File[] files = DATA.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
		DATA.delete();
	}

	private static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The end of the joined text makes readLine return null, which ends the loop as stop
		// would, so onDisable always runs.
		new StandInServer(new PrintStream(out, true, "UTF-8")).run(new File("target/classes"), new BufferedReader(new StringReader(String.join("\n", lines))));
		// println writes the platform line separator; turning it into \n lets the expected strings
		// hold on any OS.
		return out.toString("UTF-8").replace(System.lineSeparator(), "\n");
	}

	private static void write(String name, String yaml) throws Exception {
		DATA.mkdirs();
		Files.write(new File(DATA, name).toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	private static byte[] read(File file) throws Exception {
		return Files.readAllBytes(file.toPath());
	}

	@Test
	public void enableCopiesTheFilesAndReadsAnEditedOne() throws Exception {
		assertTrue(run().startsWith("[console] §d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*\n[console] \n"
				+ "[console] §bGUIHat by @hatdev\n[console] §fPlugin: §aEnabled\n"));
		// A byte-for-byte match shows the shipped files are copied unchanged on first enable.
		assertArrayEquals(read(new File("src/main/resources/config.yml")), read(new File(DATA, "config.yml")));
		assertArrayEquals(read(new File("src/main/resources/messages.yml")), read(new File(DATA, "messages.yml")));

		write("config.yml", "GUI:\n  name: '&2My hats'\n");
		assertTrue(run("Steve /hats").contains("[Steve] opens \"§2My hats\" (27 slots)\n"));
		// The second enable must not overwrite a file that already exists.
		assertEquals("GUI:\n  name: '&2My hats'\n", new String(read(new File(DATA, "config.yml")), StandardCharsets.UTF_8));
	}

	@Test
	public void disableShowsItsBanner() throws Exception {
		// stop ends the loop before join Steve is read, so the transcript ends with the disable
		// banner and no greeting.
		assertTrue(run("stop", "join Steve").endsWith("[console] §bMenuReport by @hatdev\n[console] §fPlugin: §CDisabled\n[console] \n"
				+ "[console] §d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*\n"));
	}

	@Test
	public void hatsOpensTheMenuOfEnabledHatsAndTheRemoveItem() throws Exception {
		String out = run("Steve /hats");
		assertTrue(out.contains("[Steve] opens \"§6§lHats\" (27 slots)\n[Steve]   slot 0: STONE \"§7Stone Hat\" [§7Click to wear it.]\n"));
		assertTrue(out.contains("[Steve]   slot 19: TNT \"§cTNT Hat\" [§7Click to wear it.]\n"
				+ "[Steve]   slot 22: BARRIER \"§cRemove Hat\" [§7Click to take your hat off.]\n[Steve] sound: NOTE_PIANO\n"));
		// A string with n occurrences splits into n + 1 pieces, so this counts 21 menu items.
		assertEquals(21, out.split("\\[Steve\\]   slot ").length - 1);

		write("config.yml", "Tnt:\n  enable: false\n");
		out = run("Steve /hats");
		assertFalse(out.contains("TNT"));
		assertTrue(out.contains("[Steve]   slot 18: OBSIDIAN "));
	}

	@Test
	public void joinGreetsWithEachLineAndASound() throws Exception {
		assertTrue(run("join Steve").contains("[Steve] message: §6Welcome to the server!\n[Steve] sound: LEVEL_UP\n"
				+ "[Steve] message: §eType §a/hats §eto choose a hat.\n[Steve] sound: LEVEL_UP\n[console] §d"));

		write("messages.yml", "Message_on_join:\n  enable: false\n  msg:\n  - Hello\n");
		// With the greeting disabled, no line at all goes to Steve, not even a sound.
		assertFalse(run("join Steve").contains("[Steve]"));
	}

	@Test
	public void clickingAHatPutsItOnOnce() throws Exception {
		assertTrue(run("Steve /hats", "click Steve -999", "click Steve 19").contains("[Steve] sound: NOTE_PIANO\n"
				+ "[Steve] click on slot -999: went through\n" + PICK_TNT + "[console] "));
	}

	@Test
	public void aHatThatTakesPermissionNeedsItsNodeOrTheWildcard() throws Exception {
		write("config.yml", "Tnt:\n  use-permission: true\n");
		String out = run("perm Alex hatgui.tnt.use", "perm Notch hatgui.use.*",
				"Steve /hats", "click Steve 19", "Alex /hats", "click Alex 19", "Notch /hats", "click Notch 19");
		assertTrue(out.contains("[Steve] sound: NOTE_PIANO\n[Steve] message: §cYou do not have permission to wear this hat.\n"
				+ "[Steve] sound: ENDERMAN_TELEPORT\n[Steve] closes the inventory\n[Steve] click on slot 19: cancelled\n"));
		assertFalse(out.contains("[Steve] helmet"));
		assertTrue(out.contains("[Alex] helmet: TNT \"§cTNT Hat\"\n"));
		assertTrue(out.contains("[Notch] helmet: TNT \"§cTNT Hat\"\n"));
	}

	@Test
	public void removeClearsTheHelmet() throws Exception {
		assertTrue(run("Steve /hats", "click Steve 22").contains("[Steve] sound: NOTE_PIANO\n[Steve] helmet: AIR\n[Steve] sound: CLICK\n"
				+ "[Steve] message: §eYour hat has been removed.\n[Steve] closes the inventory\n[Steve] click on slot 22: cancelled\n"));
	}

	@Test
	public void aWornHatLocksInventoryClicksUntilRemoved() throws Exception {
		// After each pick the menu is closed, so slot 39 is the player's own helmet slot: locked
		// while a hat is worn, free again once slot 22 removes it.
		String out = run("Steve /hats", "click Steve 19", "click Steve 39", "Steve /hats", "click Steve 22", "click Steve 39");
		assertTrue(out.contains(PICK_TNT + "[Steve] click on slot 39: cancelled\n"));
		assertTrue(out.contains("[Steve] closes the inventory\n[Steve] click on slot 22: cancelled\n[Steve] click on slot 39: went through\n"));
	}
}
