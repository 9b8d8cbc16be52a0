// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: declared with the members ItemBuilder calls, by no job.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface PotionMeta extends ItemMeta {

    void setMainEffect(PotionEffectType type);

    void addCustomEffect(PotionEffect effect, boolean overwrite);

    void removeCustomEffect(PotionEffectType type);
}
