/* Bukkit API stand-in: a named permission. */
package org.bukkit.permissions;

public class Permission {

	public Permission(String name) {
	}
}
