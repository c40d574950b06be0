/* Bukkit API stand-in: the chat colours the plug-in uses. */
package org.bukkit;

public enum ChatColor {
	GOLD('6'), WHITE('f'), RED('c'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
