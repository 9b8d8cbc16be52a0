// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: declared for ItemBuilder.setBlockState, which no job calls.
package org.bukkit.block;

public interface BlockState {
}
