// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: whoever sends a command: a player or the console.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
