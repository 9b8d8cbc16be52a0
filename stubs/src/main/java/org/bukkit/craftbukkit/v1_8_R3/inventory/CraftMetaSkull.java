// Stand-in for CraftBukkit 1.8.8 (v1_8_R3), which no reachable registry serves: the skull meta whose profile field ItemBuilder.setSkullTexture sets; no job uses it.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import com.mojang.authlib.GameProfile;

public class CraftMetaSkull {

    private GameProfile profile;
}
