// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: declared with the members ItemBuilder calls, by no job.
package org.bukkit.inventory.meta;

import java.util.List;

public interface BookMeta extends ItemMeta {

    void setTitle(String title);

    void setAuthor(String author);

    void setPage(int page, String text);

    void setPages(List<String> pages);

    void setPages(String... pages);
}
