/* Stand-in for the game server: its plug-in manager and its chat. */
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.plugin.PluginManager;

public class Server {

	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void broadcastMessage(String message) {
		out.println(message);
	}
}
