// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: an item's name, lore, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {

    String getDisplayName();

    void setDisplayName(String name);

    List<String> getLore();

    void setLore(List<String> lore);

    boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

    boolean removeEnchant(Enchantment enchantment);

    void addItemFlags(ItemFlag... flags);

    void removeItemFlags(ItemFlag... flags);

    Spigot spigot();

    class Spigot {

        public void setUnbreakable(boolean unbreakable) {
            throw new UnsupportedOperationException("Not supported by this meta");
        }
    }
}
