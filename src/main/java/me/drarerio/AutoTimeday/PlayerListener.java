/*
 * Resets a world's clock when a player with the auto permission moves while the feature is on.
 * Each move event reads the flag and the bounds from AutoTimeday's static fields and, once the
 * player's world time has reached maxTicks, broadcasts a notice and sets that world back to
 * minTicks.
 */
package me.drarerio.AutoTimeday;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerListener implements Listener {

	public AutoTimeday plugin;
	public Logger log = Logger.getLogger("Minecraft");

	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {

		Player p = event.getPlayer();
		
		if(p.hasPermission("autotimeday.auto") && AutoTimeday.enableAutoTimeday) {
		
			long maxTicks = AutoTimeday.maxTicks;
			long minTicks = AutoTimeday.minTicks;
		
		
			// With the defaults 0 and 12500, a time of 12500 resets to 0; equal or inverted bounds
			// never reset.
			if(minTicks < maxTicks && p.getLocation().getWorld().getTime() >= maxTicks) {
			
				Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "[AutoTimeday] " + ChatColor.RED + " Ticklimit of " + ChatColor.GREEN + maxTicks + " ticks" + ChatColor.RED + " reached - setting time to " + ChatColor.GREEN + minTicks + " ticks");
				p.getLocation().getWorld().setTime(minTicks);
			}
		}
	}
}
