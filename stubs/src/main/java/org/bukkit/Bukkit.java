/* Bukkit API stand-in: the running server, set when the server starts. */
package org.bukkit;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}
}
