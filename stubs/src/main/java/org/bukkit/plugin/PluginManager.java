/* Stand-in for the Bukkit API: the server's permissions and event handlers. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Permission> permissions = new ArrayList<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

	public void addPermission(Permission permission) {
		permissions.add(permission);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(Map.entry(listener, method));
			}
		}
	}

	/** Hands the event to each registered handler that takes it. */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				handler.getValue().invoke(handler.getKey(), event);
			}
		}
	}
}
