// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: runs a plugin command.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
