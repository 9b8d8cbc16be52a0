// Stand-in for the Minecraft 1.8.8 server classes (v1_8_R3), which no reachable registry serves: looked up by name in ItemBuilder's static block; no job uses it.
package net.minecraft.server.v1_8_R3;

public class BlockPosition {
}
