/*
 * JUnit tests that drive the plug-in through the stub Server's text commands. Before each test a
 * fresh server starts on a temporary plugins folder, with Bob as an operator and Ann as a plain
 * player. Each test sends command lines, then checks either the last message a sender got, via
 * zie, or the player's toString summary.
 */
package com.eltarix.mijntweedeplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MijnTweedePluginTest {

	@Rule
	public TemporaryFolder map = new TemporaryFolder();
	Server server;
	Player bob;
	Player ann;

	@Before
	public void start() throws Exception {
		// Each test gets its own temporary plugins folder, so config and saved data never leak
		// between tests.
		server = new Server(map.getRoot());
		// Bob joins as operator carrying a chest and a hopper; Ann joins without op and with an
		// empty inventory.
		server.handle("join Bob op CHEST HOPPER");
		server.handle("join Ann");
		bob = server.getPlayer("Bob");
		ann = server.getPlayer("Ann");
	}

	/**
	 * Runs one line and asserts that the last message wie received contains tekst; an empty
	 * message list throws instead.
	 */
	void zie(String tekst, CommandSender wie, String regel) throws Exception {
		server.handle(regel);
		String bericht = wie.messages.get(wie.messages.size() - 1);
		assertTrue(bericht, bericht.contains(tekst));
	}

	@Test
	public void scorebord() throws Exception {
		// The sidebar objective sits on the one server-wide scoreboard, so it shows in Bob's
		// summary.
		assertTrue(bob.toString().endsWith("[SIDEBAR §c§lBiemBoard {Poem!=0, Poef=1, Bom=2, Bam=3, Biem=4}]"));
		server.plugin.getConfig().set("scoreboard", false);
		server.handle("join Cas");
		// With scoreboard off, Cas's join leaves the shared board empty, which Bob's summary also
		// shows.
		assertTrue(bob.toString().endsWith("scorebord []"));
	}

	@Test
	public void alarm() throws Exception {
		zie("§cBrand in de keuken!", ann, "alarm &cBrand in de keuken!");
		zie("/alarm <tekst>", server.console, "alarm");
	}

	@Test
	public void rij() throws Exception {
		zie("gas gegeven", bob, "Bob /rij");
		assertEquals(1.0f, bob.getWalkSpeed(), 0);
		zie("teruggebracht", bob, "Bob /rij");
		assertEquals(0.2f, bob.getWalkSpeed(), 0);
		zie("Geen auto", ann, "Ann /rij");
		zie("console", server.console, "rij");
		// The extra argument makes the command fail, so dispatch sends the usage line from
		// plugin.yml.
		zie("/rij", bob, "Bob /rij hard");
	}

	@Test
	public void heli() throws Exception {
		zie("gaan vliegen", bob, "Bob /heli");
		assertTrue(bob.toString().contains("vliegsnelheid 1.0 (vliegt),"));
		zie("teruggebracht", bob, "Bob /heli");
		assertTrue(bob.toString().contains("vliegsnelheid 0.2,"));
		zie("Geen heli", ann, "Ann /heli");
		zie("console", server.console, "heli");
	}

	@Test
	public void naam() throws Exception {
		zie("Ik ga Koning onder je naam", ann, "Bob /naam Ann Koning");
		assertTrue(ann.toString().endsWith("BELOW_NAME Koning {Koning=2}]"));
		zie("niet bevoegd", ann, "Ann /naam Bob Slaaf");
		zie("ik ken Cas niet!", bob, "Bob /naam Cas Koning");
		zie("/naam <speler> <tekst>", bob, "Bob /naam Ann");
	}

	@Test
	public void punt() throws Exception {
		server.handle("Bob /punt give Ann 5");
		zie("-2 punten toegevoegd aan het saldo van Ann", bob, "Bob /punt take Ann 2");
		// A new server on the same folder shows the balance was saved: 5 given minus 2 taken
		// leaves 3.
		server = new Server(map.getRoot());
		server.handle("join Ann");
		zie("saldo is op dit moment §b3", server.getPlayer("Ann"), "Ann /punt saldo");
		zie("/punt saldo | /punt add", server.getPlayer("Ann"), "Ann /punt add Ann 5");
		zie("niet online", server.console, "punt remove Bob 1");
		zie("geen saldo", server.console, "punt saldo");
	}

	@Test
	public void rename() throws Exception {
		server.handle("Bob /rename &6Het Zwaard");
		assertEquals("§6Het Zwaard", bob.getItemInHand().name);
		zie("niets in je hand", ann, "Ann /rename Niets");
		zie("alleen worden gebruikt door een speler", server.console, "rename Niets");
		zie("/rename <naam>", bob, "Bob /rename");
	}

	@Test
	public void spiekEnSms() throws Exception {
		zie("Je staat er op", bob, "Bob /spiek");
		zie("Je zegt tegen §cBob§2: §challo_daar", ann, "Ann /sms Bob hallo daar");
		assertTrue(bob.messages.contains("§8[§bSMS§8] §cAnn§2 zegt: §challo_daar"));
		assertTrue(bob.messages.contains("§8[§bSMSSPIEKER§8] §cAnn§2 zegt tegen §cBob§2: §challo_daar"));
		zie("mik je van de lijst", bob, "Bob /spiek");
		// The second /spiek turned spying off, so Bob's last message is the plain SMS.
		zie("zegt: §cweer", bob, "Ann /sms Bob weer");
		zie("niet de permissie", ann, "Ann /spiek");
		zie("niet de naam van een ingelogde speler", ann, "Ann /sms Cas hoi");
		zie("tegen jezelf", ann, "Ann /sms Ann hoi");
		zie("/sms <speler> <bericht>", ann, "Ann /sms Bob");
	}
}
