/*
 * A Bukkit plugin that registers itself as its own event listener when enabled and sends every
 * command it receives through onCommand, which checks argument counts and then calls one private
 * handler per command name. The plugin config is shared state: the "scoreboard" flag decides
 * whether joining players see the sidebar, and "punten.<name>" keys hold point balances that are
 * written by the add/remove commands and read by the balance command. The spiekers list is
 * in-memory state shared by the spy toggle and the private-message sender.
 */
package com.eltarix.mijntweedeplugin;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class MijnTweedePlugin extends JavaPlugin implements Listener {

	public void onEnable() {
		// The plugin object is both plugin and listener, so this call is what makes the join
		// handler receive events.
		Bukkit.getPluginManager().registerEvents(this, this);
		getLogger().info(
				"Bram is de nieuwe koning! De plugin is succesvol geladen hoor!");
	}

	@EventHandler
	public void onPlayerJoinShowScoreboard(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		Scoreboard scoreboard = p.getScoreboard();
		Objective obj = scoreboard.getObjective("MijnTweedePlugin");
		// Clears every score for the player's own name as an entry, before the config flag decides
		// whether the sidebar is kept or removed.
		scoreboard.resetScores(p);

		if (!weWillenEenScoreboard()) {
			if (obj != null) {
				// With the flag off, unregistering an existing objective takes the sidebar away
				// from players who saw it before.
				obj.unregister();
			}
			return;
		}

		if (obj == null) {
			obj = scoreboard.registerNewObjective("MijnTweedePlugin", "dummy");
		}
		String[] tekst = new String[] { "Biem", "Bam", "Bom", "Poef", "Poem!" };
		obj.setDisplayName("§c§lBiemBoard");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		// Walks the array backwards so earlier words get higher scores: i=5 gives "Poem!" score 0,
		// and i=1 gives "Biem" score 4.
		for (int i = tekst.length; i > 0; i--) {
			obj.getScore(tekst[i - 1]).setScore(tekst.length - i);
		}
	}

	private boolean weWillenEenScoreboard() {
		FileConfiguration config = getConfig();
		// A missing "scoreboard" key reads as false, so the sidebar stays off until the config
		// sets it.
		return config.getBoolean("scoreboard");
	}

	private void rij(CommandSender sender) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("Je kan niet racen op de console");
			return;
		}
		Player player = (Player) sender;
		float loopsnelheid = player.getWalkSpeed();
		// A walk speed above 0.9 counts as already driving, so the command toggles back to 0.2;
		// otherwise a chest in the inventory is needed to set 1.0.
		if (loopsnelheid > 0.9) {
			loopsnelheid = 0.2f;
			sender.sendMessage("Je snelheid is teruggebracht tot de loopsnelheid");
		} else {
			PlayerInventory inventory = player.getInventory();
			if (!inventory.contains(Material.CHEST)) {
				sender.sendMessage("Geen auto aanwezig");
				return;
			}
			loopsnelheid = 1.0f;
			sender.sendMessage("Je hebt gas gegeven!");
		}
		player.setWalkSpeed(loopsnelheid);
	}

	private void setpunt(CommandSender sender, Player player,
			Integer puntenVerandering) {
		if (player == null) {
			sender.sendMessage("Die speler is niet online.");
			return;
		}
		String naam = player.getName();
		String configkopje = "punten." + naam;

		FileConfiguration config = getConfig();

		// getInt gives 0 for a player with no stored balance, so the first change starts from
		// zero.
		Integer huidige = config.getInt(configkopje);
		// A negative change comes from the remove/take branch, so the same method both adds and
		// subtracts, and the message is the same either way.
		config.set(configkopje, huidige + puntenVerandering);
		// Saved right away, so a balance change survives a restart without waiting for shutdown.
		saveConfig();
		sender.sendMessage("Er zijn succesvol " + puntenVerandering
				+ " punten toegevoegd aan het saldo van "
				+ player.getDisplayName() + ".");
	}

	private void heli(CommandSender sender) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("Je kan niet vliegen op de console");
			return;
		}
		Player player = (Player) sender;
		float vliegsnelheid = player.getFlySpeed();
		// Same toggle as the driving command, using fly speed: a hopper is needed to start flying
		// at 1.0, and going back to 0.2 also turns flying off.
		if (vliegsnelheid > 0.9) {
			vliegsnelheid = 0.2f;
			sender.sendMessage("Je snelheid is teruggebracht tot de loopsnelheid");
			player.setFlying(false);
		} else {
			PlayerInventory inventory = player.getInventory();
			if (!inventory.contains(Material.HOPPER)) {
				sender.sendMessage("Geen heli aanwezig");
				return;
			}
			vliegsnelheid = 1.0f;
			sender.sendMessage("Je bent gaan vliegen!");
			player.setFlying(true);
		}
		player.setFlySpeed(vliegsnelheid);
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("alarm")) {
			if (args.length == 0) {
				// Returning false makes Bukkit show the usage text for the command instead of
				// running it.
				return false;
			}
			alarm(args);
			return true;
		} else if (cmd.getName().equalsIgnoreCase("rij")) {
			if (args.length > 0)
				return false;
			rij(sender);
			return true;
		} else if (cmd.getName().equalsIgnoreCase("naam")) {
			if (args.length < 2)
				return false;
			naam(sender, args);
			return true;
		} else if (cmd.getName().equalsIgnoreCase("heli")) {
			if (args.length > 0)
				return false;
			heli(sender);
			return true;
		} else if (cmd.getName().equalsIgnoreCase("punt")) {
			if (args.length == 1 && args[0].equalsIgnoreCase("saldo")) {
				showSaldo(sender);
				return true;
			}
			try {
				// Only operators with exactly three arguments get here; any other form falls
				// through to the final false.
				if (args.length == 3 && sender.isOp()
						&& (args[0].equalsIgnoreCase("add")
								|| args[0].equalsIgnoreCase("give"))) {
					sender.sendMessage("add");
					String speler = args[1];
					Player player = getPlayerByName(speler);
					// Integer.decode also accepts signs and hex, so "0x10" adds 16 and "-5"
					// subtracts 5; text that is not a number throws and is caught below.
					Integer aantalPuntenErbij = Integer.decode(args[2]);
					setpunt(sender, player, aantalPuntenErbij);
					return true;
				}
				if (args.length == 3 && sender.isOp()
						&& (args[0].equalsIgnoreCase("remove") || args[0]
								.equalsIgnoreCase("take"))) {
					String speler = args[1];
					Player player = getPlayerByName(speler);
					Integer aantalPuntenEraf = Integer.decode(args[2]);
					// The amount is negated here, so "remove Piet 3" passes -3 to setpunt.
					setpunt(sender, player, -aantalPuntenEraf);
					return true;
				}
			} catch (NumberFormatException e) {
				return false;
			}
			return false;

		} else if (cmd.getName().equalsIgnoreCase("rename")) {
			if (args.length == 0) {
				return false;
			}
			if (!(sender instanceof Player)) {
				sender.sendMessage("Dit commando kan alleen worden gebruikt door een speler!");
				return true;
			}
			Player player = (Player) sender;
			rename(args, player);
			return true;
		} else if (cmd.getName().equalsIgnoreCase("spiek")) {
			spiek(sender);
			return true;
		} else if (cmd.getName().equalsIgnoreCase("sms")) {
			if (args.length < 2) {
				return false;
			}
			String doelspeler = args[0];
			// Words from the second argument on are joined with underscores, so "/sms Piet hoi
			// daar" sends "hoi_daar".
			String bericht = StringUtils.join(args, "_", 1, args.length);
			sms(sender, doelspeler, bericht);
			return true;
		}
		return false;
	}

	private void naam(CommandSender sender, String[] args) {
		if (!sender.isOp()) {
			sender.sendMessage("Helaas, maar jij bent niet bevoegd om dit commando uit te voeren!");
			return;
		}
		// Only the first two arguments are used; any extra words after the text are ignored.
		Player wie = getPlayerByName(args[0]);
		if (wie == null) {
			sender.sendMessage("ik ken " + args[0] + " niet!");
			return;
		}
		String wat = args[1];
		zetBovenHoofd(wie, wat);
	}

	/**
	 * Zet <param>wat</param> onder de naam van <param>wie</param>
	 * 
	 * @param wie
	 * @param wat
	 */
	private void zetBovenHoofd(Player wie, String wat) {
		String objectiveName = "MijnTweedePluginOndertitel";
		wie.sendMessage("Ik ga " + wat + " onder je naam zetten.");

		Scoreboard scoreboard = wie.getScoreboard();
		Objective obj = scoreboard.getObjective(objectiveName);

		if (obj == null) {
			obj = scoreboard.registerNewObjective(objectiveName, "dummy");
		}

		// The text becomes both the display name of the below-name objective and a scored entry in
		// it with the fixed score 2.
		obj.setDisplayName(wat);
		obj.setDisplaySlot(DisplaySlot.BELOW_NAME);
		// Looks up the objective now in the BELOW_NAME slot, which after the previous line is the
		// one just set.
		scoreboard.getObjective(DisplaySlot.BELOW_NAME).getScore(wat)
				.setScore(2);
	}

	/**
	 * Zoekt een online speler op naam.
	 * 
	 * @param naam
	 * @return de speler, of null als die niet online is
	 */
	private Player getPlayerByName(String naam) {
		return this.getServer().getPlayer(naam);
	}

	/**
	 * Laat even zien hoeveel punten je hebt.
	 * 
	 * @param sender
	 */
	private void showSaldo(CommandSender sender) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("Op de console heb je geen saldo");
			return;
		}
		Player player = (Player) sender;
		String naam = player.getName();
		String configkopje = "punten." + naam;

		FileConfiguration config = getConfig();
		// Read-only view of the same "punten.<name>" key that setpunt writes; a player with no
		// entry sees 0.
		Integer huidige = config.getInt(configkopje);
		player.sendMessage("§3Je huidige saldo is op dit moment §b"
				+ huidige.toString() + "§3.");
	}

	/**
	 * Stuurt een bericht van <param>sender</param> naar <param>doelspeler</param>
	 * 
	 * @param sender
	 * @param doelspeler
	 * @param bericht
	 */
	private void sms(CommandSender sender, String doelspeler, String bericht) {
		Player player = getPlayerByName(doelspeler);
		if (player == null) {
			sender.sendMessage("§c" + doelspeler
					+ " §2is niet de naam van een ingelogde speler.");
			return;
		}

		if (sender instanceof Player) {
			if (player.getUniqueId() == ((Player) sender).getUniqueId()) {
				sender.sendMessage("§8[§bSMS§8]§2 Je mompelt wat tegen jezelf.");
				return;
			}
		}

		sender.sendMessage("§8[§bSMS§8] §2Je zegt tegen §c"
				+ player.getName() + "§2: §c" + bericht);

		player.sendMessage("§8[§bSMS§8] §c" + sender.getName()
				+ "§2 zegt: §c" + bericht);
		// Every sender on the spy list gets a copy naming both the sender and the receiver.
		for (CommandSender spieker : this.spiekers) {
			spieker.sendMessage("§8[§bSMSSPIEKER§8] §c"
					+ sender.getName() + "§2 zegt tegen §c"
					+ player.getName() + "§2: §c" + bericht);
		}
	}

	private void spiek(CommandSender sender) {
		if (!sender.isOp()) {
			sender.sendMessage("§8[§bSMSSPIEKER§8]§4H§velaas, je hebt niet de permissie om dit commando uit te voeren!");
			return;
		}
		// Calling the command a second time removes the sender again, so it works as an on/off
		// switch.
		if (this.spiekers.contains(sender)) {
			sender.sendMessage("§8[§bSMS§5SPIEKER§8]§2 Ik mik je van de lijst");
			this.spiekers.remove(sender);
			return;
		}
		this.spiekers.add(sender);
		sender.sendMessage("§8[§bSMS§5SPIEKER§8§8]§2 Je staat er op.");
	}

	/**
	 * Holds the senders who get a copy of every private message; it lives only in memory, so it is
	 * empty again after every plugin start.
	 */
	ArrayList<CommandSender> spiekers = new ArrayList<CommandSender>();

	private void rename(String[] args, Player player) {
		String nieuweNaam = heleZinIneen(args);

		ItemStack item = player.getItemInHand();

		ItemMeta im = item.getItemMeta();

		// An empty hand gives no item meta, which is caught here before the name is set.
		if (im == null) {
			player.sendMessage("§2Je hebt niets in je hand, koekebakker!");
			return;
		}
		im.setDisplayName(nieuweNaam);
		// The changed meta has to be written back to the item for the new name to take effect.
		item.setItemMeta(im);
	}

	private void alarm(String[] args) {
		String alles = heleZinIneen(args);
		// The joined text goes to every player on the server, with colour codes already converted.
		Bukkit.getServer().broadcastMessage(alles);
	}

	/**
	 * Zet spaties tussen elk woord en maakt van '&amp;' een kleurcode.
	 * 
	 * @param args
	 * @return
	 */
	private String heleZinIneen(String[] args) {
		// Joins with single spaces and then turns every '&' into '§', so "&cHallo wereld" becomes
		// "§cHallo wereld" in red.
		String alles = StringUtils.join(args, " ");
		alles = alles.replace('&', '§');
		return alles;
	}

	@Override
	public void onDisable() {
		getLogger().info(
				"Bram is weer afgetreden! Er is een fout opgetreden, de plugin is uitgezet");
	}
}
