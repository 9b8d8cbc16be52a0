// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: an event whose outcome a listener can cancel.
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancelled);
}
