// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: declared with the members ItemBuilder calls, by no job.
package org.bukkit.inventory.meta;

public interface MapMeta extends ItemMeta {

    void setScaling(boolean scaling);
}
