// Stand-in for the Minecraft 1.8.8 server classes (v1_8_R3), which no reachable registry serves: a value in an NBT compound.
package net.minecraft.server.v1_8_R3;

public abstract class NBTBase {
}
