/*
 * Keeps a time-of-day window in the config, with commands to edit it and to switch the automatic
 * reset on or off. On enable it writes default config values, parses minTicks and maxTicks into
 * static fields, sets the static on/off flag from the startup option, adds three permissions and
 * registers the move listener. The static fields are the state shared with PlayerListener, which
 * reads them on every move event. Command edits to the tick bounds go only to the config file, and
 * reach the static fields when "autotimeday reload" parses them again.
 */
package me.drarerio.AutoTimeday;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoTimeday extends JavaPlugin {
	
	/**
	 * Registered in onEnable; it reads only the static fields of this class.
	 */
	public PlayerListener playerListener = new PlayerListener();
	public Logger log = Logger.getLogger("Minecraft");
	
	/**
	 * These node names match the strings that onCommand and PlayerListener pass to hasPermission.
	 */
	public Permission usePermission = new Permission("autotimeday.use");
	public Permission changePermission = new Permission("autotimeday.change");
	public Permission autoPermission = new Permission("autotimeday.auto");
	
	/**
	 * Config keys; the tick values are stored as strings, so loadCostumConfig reads them raw and
	 * parses them.
	 */
	public String minTicksPath = "Config.minTicks";
	public String maxTicksPath = "Config.maxTicks";  
	public String enableOnStartupPath = "Config.enable-on-startup";
	
	@Override
	public void onDisable() {
		
		PluginDescriptionFile pdfFile = this.getDescription();
		log.info("[" + pdfFile.getName() + "]" + " v" + pdfFile.getVersion() + " is now disabled.");
	}

	@Override
	public void onEnable() {
		
		// loadConfig must run first: it writes the string defaults, so the parses in
		// loadCostumConfig find values on a first run.
		loadConfig();
		loadCostumConfig();
		
		// The saved startup option reaches the live flag only here, so toggling it with
		// "autotimeday startup" takes effect at the next enable.
		if(enableOnStartup) {
			
			enableAutoTimeday = true;
			log.info("[AutoTimeday] enable-on-startup is set to 'true'");
			
		} else {
			
			enableAutoTimeday = false;
			log.info("[AutoTimeday] enable-on-startup is set to 'false'");
		}
		
		
		PluginDescriptionFile pdfFile = this.getDescription();
		log.info("[" + pdfFile.getName() + "]" + " v" + pdfFile.getVersion() + " by Marlow initialized");
		
		PluginManager pm = getServer().getPluginManager();
		pm.addPermission(usePermission);
		pm.addPermission(changePermission);
		pm.addPermission(autoPermission);
		
		pm.registerEvents(playerListener, this);
	}
	
	/**
	 * Static so that PlayerListener can read them without a plugin reference; minTicks and
	 * maxTicks change only in loadCostumConfig.
	 */
	public static boolean enableAutoTimeday = false;
	public static long minTicks;
	public static long maxTicks;
	public boolean enableOnStartup;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
	
		PluginDescriptionFile pdfFile = this.getDescription();

		String defPluginMessage = ChatColor.GOLD + "[AutoTimeday] " + ChatColor.WHITE + "version " + pdfFile.getVersion() + " " + ChatColor.RED + "by Marlow" + ChatColor.WHITE + " is running";
		
		// Without the change permission, or for any other command name, control falls through to
		// the autotimeday branch or to the final default message.
		if(cmd.getName().equalsIgnoreCase("autotimedayset") &&  (sender.hasPermission("autotimeday.change"))) {
			
			// Returning false makes the server print the command's usage text, e.g. for
			// "/autotimedayset min" with no number.
			if(args.length != 2) {
				
				return false;
			}
			
			String arg1 = args[0];
			String arg2 = args[1];
			
			if(!arg1.equals("min") && !arg1.equals("max")) {
				
				return false;
			}
			
			if(arg1.equals("min")) {
			
				// Example: "max 13000" is saved, while "max 30000" returns false and shows usage.
				if(checkInputLong(arg2)) {
					
					// The live minTicks only changes after "reload".
					getConfig().set(minTicksPath, arg2);
					saveConfig();
					
					sender.sendMessage(ChatColor.GOLD + "[AutoTimeday] " + ChatColor.WHITE + "min-ticks was set to " + ChatColor.GREEN + arg2);
					return true;
				} else {
					
					return false;
				}
			}
			
			if(arg1.equals("max")) {
				
				if(checkInputLong(arg2)) {
					
					getConfig().set(maxTicksPath, arg2);
					saveConfig();
					
					sender.sendMessage(ChatColor.GOLD + "[AutoTimeday] " + ChatColor.WHITE + "max-ticks was set to " + ChatColor.GREEN + arg2);
					return true;
				} else {
					
					return false;
				}
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("autotimeday")) {
			
			if(sender.hasPermission("autotimeday.use")) {
				
				if(args.length == 1) {
					
					String arg1 = args[0];
					 
					if(arg1.equals("startup")) {
						
						// Reads the saved value fresh and writes its opposite; enableAutoTimeday
						// is left untouched.
						enableOnStartup = getConfig().getBoolean(enableOnStartupPath);
						
						if(enableOnStartup) {
							
							sender.sendMessage(ChatColor.GOLD + "[AutoTimeday] " + ChatColor.WHITE + "setting enable-on-startup to " + ChatColor.RED + "false");
							getConfig().set(enableOnStartupPath, false);

							saveConfig();
							return true;
							
						} else {
							
							sender.sendMessage(ChatColor.GOLD + "[AutoTimeday] " + ChatColor.WHITE + "setting enable-on-startup to " + ChatColor.GREEN + "true");
							getConfig().set(enableOnStartupPath, true);
							
							saveConfig();
							return true;
						}
					}
					
					if(arg1.equals("reload")) {
						
						// reloadConfig re-reads the file so that bounds saved by autotimedayset
						// become live; a hand-edited non-numeric tick value makes parseLong throw
						// here.
						reloadConfig();
						loadCostumConfig();
						 
						sender.sendMessage(ChatColor.GOLD + "[AutoTimeday] " + ChatColor.GREEN + " succesfully reloaded config");
						return true;
					}
					
					if(arg1.equals("status")) {
						
						sender.sendMessage(ChatColor.GOLD + "[AutoTimeday] " + ChatColor.WHITE + "Status: " + ChatColor.GREEN + "minTicks = " + minTicks + ChatColor.WHITE + ", " + ChatColor.GREEN + "maxTicks = " + maxTicks);
						return true;
					}
					
					if(arg1.equals("on")) {
						
						if(enableAutoTimeday == false) {
							
							sender.sendMessage(ChatColor.GOLD + "[AutoTimeday] " + ChatColor.WHITE + "turned " + ChatColor.GREEN + "on");
							enableAutoTimeday = true;
							
						} else {
							
							sender.sendMessage(ChatColor.GOLD + "[AutoTimeday] " + ChatColor.RED + "is already " + ChatColor.GREEN + "on");
						}
						
						return true;
					}
					
					
					if(arg1.equals("off")) {
						
						if(enableAutoTimeday == true) {
							
							sender.sendMessage(ChatColor.GOLD + "[AutoTimeday] " + ChatColor.WHITE + "turned " + ChatColor.RED + "off");
							enableAutoTimeday = false;
							
						} else {
							
							sender.sendMessage(ChatColor.GOLD + "[AutoTimeday] " + ChatColor.RED + "is already off");
						}
						
						return true;
					}
					return false;
				}
				// Reached when the argument count is not one: prints the version line and returns
				// false, so usage follows it.
				sender.sendMessage(defPluginMessage);
				return false;
			} else {
				
				sender.sendMessage(ChatColor.RED + "You've no permissions to perfom this.");
				sender.sendMessage(defPluginMessage);
				
				// Returns true so that no usage text follows the denial.
				return true;
			}
		}
		
		sender.sendMessage(defPluginMessage);
		
		return true;
	}

	private void loadConfig() {

		// Kept as strings to match the string values that autotimedayset writes.
		String defMinTicks = "0";
		String defMaxTicks = "12500";
		
		boolean defEnableOnStartup = false;
	
		getConfig().addDefault(minTicksPath, defMinTicks);
		getConfig().addDefault(maxTicksPath, defMaxTicks);
		getConfig().addDefault(enableOnStartupPath, defEnableOnStartup);
		// copyDefaults lets saveConfig write keys that are missing from the file while keeping
		// values already present.
		getConfig().options().copyDefaults(true);
		
		saveConfig();
		
		
	}
	
	private void loadCostumConfig() {
		
		// Reading the raw object through String.valueOf lets either a quoted string or a bare
		// number in the file parse.
		String minTicksRaw = String.valueOf(getConfig().get(minTicksPath));
		String maxTicksRaw = String.valueOf(getConfig().get(maxTicksPath));
		
		enableOnStartup = getConfig().getBoolean(enableOnStartupPath);
		
		minTicks =  Long.parseLong(minTicksRaw);
		maxTicks =  Long.parseLong(maxTicksRaw);
		
		log.info("[AutoTimeday] current minTicks = " + minTicks);
		log.info("[AutoTimeday] current maxTicks = " + maxTicks);
	}
	
	/**
	 * Accepts a decimal long from 0 to 24000 inclusive; e.g. "24000" passes, while "24001" and
	 * "-1" fail.
	 */
	public boolean checkInputLong(String input) {
		
		long longValue;
		try {
			longValue = Long.parseLong(input);
		} catch (NumberFormatException e) {
			// non-numeric input is rejected like an out-of-range value
			return false;
		}
		
		if(longValue < 0) {
			return false;
		} 
		if(longValue > 24000) {
			return false;
		}
		
		return true;
	}

}
