// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: declared with the members ItemBuilder calls, by no job.
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.DyeColor;
import org.bukkit.block.banner.Pattern;

public interface BannerMeta extends ItemMeta {

    void setBaseColor(DyeColor color);

    void setPattern(int index, Pattern pattern);

    void setPatterns(List<Pattern> patterns);
}
