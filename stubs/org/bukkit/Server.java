// Stand-in for the Minecraft server: loads the plug-in through plugin.yml and takes console lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final CommandSender console = new CommandSender("CONSOLE", true);
	public final Scoreboard scoreboard = new Scoreboard();
	public final File dataFolder;
	public final JavaPlugin plugin;
	final Map<String, Player> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	final Map<String, Map<String, String>> commands;

	public Server(File plugins) throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) yml.get("commands");
		dataFolder = new File(plugins, (String) yml.get("name"));
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
			try {
				server.handle(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.plugin.onDisable();
	}

	public void handle(String line) throws Exception {
		String[] w = line.split(" +");
		Player player = players.get(w[0]);
		if (w[0].equals("join")) {
			boolean op = w.length > 2 && w[2].equals("op");
			player = new Player(w[1], op);
			for (int i = op ? 3 : 2; i < w.length; i++) {
				player.getInventory().items.add(new ItemStack(Material.valueOf(w[i])));
			}
			players.put(w[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (player == null) {
			dispatch(console, w, 0);
		} else if (w.length == 1) {
			System.out.println(player);
		} else {
			dispatch(player, w, 1);
		}
	}

	void dispatch(CommandSender sender, String[] w, int i) {
		String label = w[i].replace("/", "");
		Map<String, String> command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Onbekend commando: " + label);
		} else if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(w, i + 1, w.length))) {
			sender.sendMessage(command.get("usage").replace("<command>", label));
		}
	}

	public Player getPlayer(String name) {
		// Exact, case-sensitive lookup; Bukkit also matches names ignoring case.
		return players.get(name);
	}

	/**
	 * Returns nothing; Bukkit returns the number of recipients.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
