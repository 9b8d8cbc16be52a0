// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: an event handed to the listeners. The cancelled state serves the events that are Cancellable.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
