/*
 * Each test wipes plugins/, writes a PermissionsEx file giving Steve the prefix '[Owner] ', sends
 * stdout and stderr into one buffer and starts the server. run() returns only what its own lines
 * printed, so assertions compare exact output. editConfig changes the file on disk only, and the
 * plugin's cached config sees the change after a reload or a restart.
 */
package minomex.smcJoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

import server.Server;

/**
 * Drives the plugin through the stand-in server's console, each test from a fresh plugins/ folder
 * under target/.
 */
public class SmcJoinTest {
	
	private static final String HELP = "/selectjoin - choose your join message, /smcjoin reload - reload the config\n";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	@Before
	public void start() throws Exception {
		// Without this, a config.yml or a stored choice left by an earlier test would carry over.
		delete(new File("plugins"));
		new File("plugins/PermissionsEx").mkdirs();
		Files.write(Paths.get("plugins/PermissionsEx/permissions.yml"), "users: {Steve: {options: {prefix: '[Owner] '}}}".getBytes());
		// Autoflush, with stderr on the same stream, keeps stack traces in the captured text and
		// in order with the messages.
		System.setOut(new PrintStream(out, true));
		System.setErr(System.out);
		Server.start();
	}
	
	/**
	 * Children go first because File.delete fails on a non-empty folder. For a file or a missing
	 * path, listFiles gives null and the recursion stops.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if(children != null) {
			for(File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
	
	private String run(String... lines) {
		out.reset();
		for(String line : lines) {
			Server.run(line);
		}
		return out.toString();
	}
	
	private void editConfig(String from, String to) throws IOException {
		Path config = Paths.get("plugins/smcJoin/config.yml");
		Files.write(config, new String(Files.readAllBytes(config)).replace(from, to).getBytes());
	}
	
	@Test
	public void smcjoinSendsHelpAndSelectjoinRefusesTheConsole() {
		assertEquals("[CONSOLE] " + HELP + "[CONSOLE] " + HELP + "[CONSOLE] Only a player can do this.\n", run("smcjoin", "smcjoin a b", "selectjoin"));
	}
	
	@Test
	public void reloadNeedsItsPermissionAndReadsTheEditedConfig() throws IOException {
		run("join Steve smcjoin.reload", "join Alex", "chat Steve /smcjoin reload");
		editConfig("reloaded: smcJoin config reloaded.", "reloaded: Done.");
		// After the edit, the first reload still answers with the old text and the second with the
		// new, so the reply is read before the config is reloaded.
		assertEquals("[Alex] You do not have permission.\n[Steve] smcJoin config reloaded.\n[Steve] Done.\n",
				run("chat Alex /smcjoin reload", "chat Steve /smcjoin reload", "chat Steve /smcjoin reload"));
	}
	
	@Test
	public void menuShowsEachMessageByPermission() throws IOException {
		String menu = run("join Steve smcjoin.message2", "chat Steve /selectjoin");
		assertThat(menu, containsString("[Steve] (opens) Join messages, 54 slots\n[Steve] (slot 4) SKULL_ITEM:3 Your profile | [Owner] Steve (Steve), role: Player\n"));
		// Without smcjoin.message1, slot 19 shows the locked name and lore; with smcjoin.message2,
		// slot 20 shows the unlocked one.
		assertThat(menu, containsString("(slot 19) STAINED_GLASS_PANE:14 Message 1 (locked) | [Owner] Steve joined the game.\n[Steve] (slot 20) STAINED_GLASS_PANE:5 Message 2 | [Owner] Steve is here!\n"));
		assertThat(menu, containsString("(slot 45) COMPASS:0 Main menu | Back to the main menu\n[Steve] (slot 53) EMERALD:0 Donate | Unlock more join messages\n"));
		editConfig("mess1_lore_no: '%player% joined the game.'", "mess1_lore_no: 'Locked: %message%'");
		// After the edit and a reload, %message% becomes the message text, while the %player%
		// inside it stays unreplaced.
		assertThat(run("smcjoin reload", "chat Steve /selectjoin"), containsString("Message 1 (locked) | Locked: %player% joined the game.\n"));
	}
	
	@Test
	public void roleIsTheFirstHeldOfDonaterAdminOwner() {
		assertThat(run("join Steve roles.owner roles.donater", "chat Steve /selectjoin"), containsString("[Owner] Steve (Steve), role: Donater\n"));
		assertThat(run("join Alex", "chat Alex /selectjoin"), containsString("Alex (Alex), role: Player\n"));
	}
	
	@Test
	public void clicksInTheMenuAreCancelledAndActOnTheItem() throws IOException {
		run("join Steve smcjoin.message2", "chat Steve /selectjoin");
		// A held message closes the menu, shows the Saved title, and the click is cancelled.
		assertEquals("[Steve] (closes the menu)\n[Steve] (title) Saved / This is now your join message.\n[Steve] (click cancelled)\n", run("click Steve 20"));
		run("chat Steve /selectjoin");
		assertEquals("[Steve] (closes the menu)\n[Steve] (title) Locked / You cannot choose this message.\n[Steve] (click cancelled)\n", run("click Steve 19"));
		run("chat Steve /selectjoin");
		// Slot 0 is empty yet the click is still cancelled. Slots 45 and 53 run menu and donate as
		// Steve, and since no such command exists each answers Unknown command.
		assertEquals("[Steve] (click cancelled)\n[Steve] Unknown command: menu\n[Steve] (click cancelled)\n[Steve] Unknown command: donate\n[Steve] (click cancelled)\n", run("click Steve 0", "click Steve 45", "click Steve 53"));
		editConfig("title: Join messages", "title: Chest");
		run("smcjoin reload");
		// The menu that is still open keeps the old title, so once the config says Chest the click
		// is not matched and nothing is printed, not even a cancel.
		assertEquals("", run("click Steve 19"));
	}
	
	@Test
	public void choiceIsStoredAndSurvivesReload() {
		run("join Steve smcjoin.message3");
		assertEquals("", run("chat Steve /selectmessage 3"));
		run("smcjoin reload");
		// The reload rereads config.yml, so this shows that saveConfig wrote the choice to disk.
		assertEquals("broadcast.message_three", Main.instance.getConfig().getString("players.Steve"));
	}
	
	@Test
	public void choiceIsRefusedWithoutPermissionOrInRange() {
		run("join Steve smcjoin.message3");
		// 4 lacks its permission, 8 fails the range check, no argument gives help, and the console
		// is refused before its argument is checked.
		assertEquals("[Steve] You do not have permission.\n[Steve] " + HELP + "[Steve] " + HELP + "[CONSOLE] Only a player can do this.\n",
				run("chat Steve /selectmessage 4", "chat Steve /selectmessage 8", "chat Steve /selectmessage", "selectmessage 3"));
		assertNull(Main.instance.getConfig().getString("players.Steve"));
	}
	
	@Test
	public void chosenMessageAnnouncesThePlayerAfterARestart() throws Exception {
		run("join Steve smcjoin.message7", "chat Steve /selectjoin", "click Steve 25");
		Server.start();
		// Slot 25 picks message 7. After the restart the saved choice announces Steve, while Alex,
		// who has no choice, keeps the default join text.
		assertEquals("All hail [Owner] Steve!\nAlex joined the game\n", run("join Steve", "join Alex"));
	}
	
}
