/* Bukkit API stand-in: a player in the world. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	Location getLocation();
}
