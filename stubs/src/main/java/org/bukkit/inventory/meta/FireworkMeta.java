// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: declared with the members ItemBuilder calls, by no job.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {

    void setPower(int power);

    void addEffect(FireworkEffect effect);

    void removeEffect(int index);

    void addEffects(FireworkEffect... effects);

    void addEffects(Iterable<FireworkEffect> effects);
}
