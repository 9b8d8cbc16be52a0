// Stand-in for the Minecraft 1.8.8 server classes (v1_8_R3), which no reachable registry serves: an NBT text value.
package net.minecraft.server.v1_8_R3;

public class NBTTagString extends NBTBase {

    final String data;

    public NBTTagString(String data) {
        this.data = data;
    }
}
