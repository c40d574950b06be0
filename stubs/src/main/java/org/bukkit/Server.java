/* Stand-in for the game server: loads the plug-ins in plugins/, keeps one world, takes console lines and
 * sends their commands itself, with every permission. */
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements CommandSender {

	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final World world = new World();
	private final List<String> operators = new ArrayList<>();

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		Scanner in = new Scanner(System.in);
		while (server.console(in.hasNextLine() ? in.nextLine() : "stop")) {
		}
	}

	/** Enables the plug-in that the loader's plugin.yml names. */
	public void load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Carries out one console line; false once the server has stopped. */
	public boolean console(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (words[0].equals("stop")) {
			plugins.forEach(JavaPlugin::onDisable);
			return false;
		}
		if (words[0].equals("op") && words.length == 2) {
			operators.add(words[1]);
		} else if (words[0].equals("time")) {
			if (words.length == 3 && words[1].equals("set")) {
				world.setTime(Long.parseLong(words[2]));
			} else {
				out.println("The time is " + world.getTime());
			}
		} else if (words.length == 2 && words[1].equals("move")) {
			pluginManager.callEvent(new PlayerMoveEvent(player(words[0])));
		} else if (words.length >= 2 && words[1].startsWith("/")) {
			command(player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else {
			command(this, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		return true;
	}

	private void command(CommandSender sender, String label, String[] args) {
		for (JavaPlugin plugin : plugins) {
			Map<String, Object> command = plugin.getDescription().getCommands().get(label);
			if (command != null) {
				if (!plugin.onCommand(sender, new Command(label), label, args)) {
					sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", label));
				}
				return;
			}
		}
		out.println("Unknown command");
	}

	/** The player of that name. */
	private Player player(String name) {
		return new Player() {

			public void sendMessage(String message) {
				out.println("[" + name + "] " + message);
			}

			public boolean hasPermission(String permission) {
				// The permission name is ignored: an operator holds every permission and anyone
				// else none, whereas Bukkit checks each permission against its default and any
				// grants.
				return operators.contains(name);
			}

			public Location getLocation() {
				return new Location(world);
			}
		};
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void broadcastMessage(String message) {
		// This only prints to the console output; Bukkit also sends the message to the online
		// players.
		sendMessage(message);
	}

	public void sendMessage(String message) {
		out.println(message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
