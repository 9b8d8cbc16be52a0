// Stand-in for the Bukkit API of Spigot 1.8.8, which no reachable registry serves: the item types the plugin names, with their numeric ids.
package org.bukkit;

public enum Material {
    AIR(0), CHEST(54), BARRIER(166), GOLD_PICKAXE(285), FEATHER(288), CHAINMAIL_CHESTPLATE(303), IRON_BOOTS(309),
    DIAMOND_HELMET(310), DIAMOND_BOOTS(313), INK_SACK(351), BONE(352), COOKED_BEEF(364), POTION(373), EXP_BOTTLE(384);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) return material;
        }
        return null;
    }
}
