// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: a command by its name.
package org.bukkit.command;

public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }
}
