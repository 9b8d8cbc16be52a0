// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: a plugin's main class, with the commands its plugin.yml names.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private String name;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private boolean enabled;

    /** Called by the server stand-in as it loads the plugin. */
    public final void init(String name, Iterable<String> commandNames) {
        this.name = name;
        for (String command : commandNames) {
            commands.put(command.toLowerCase(), new PluginCommand(command));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isNaggable() {
        return false;
    }

    /** Any letter case; null for a command the plugin.yml does not name. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Runs onEnable or onDisable when the state changes. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }
}
