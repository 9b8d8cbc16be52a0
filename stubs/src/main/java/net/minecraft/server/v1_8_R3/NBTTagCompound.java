// Stand-in for the Minecraft 1.8.8 server classes (v1_8_R3), which no reachable registry serves: named NBT values.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {

    private final Map<String, NBTBase> map = new HashMap<>();

    public void set(String key, NBTBase value) {
        map.put(key, value);
    }

    /** Empty for a missing or non-text key. */
    public String getString(String key) {
        NBTBase value = map.get(key);
        return value instanceof NBTTagString ? ((NBTTagString) value).data : "";
    }

    /** Text values are never changed, so they are shared. */
    public NBTTagCompound copy() {
        NBTTagCompound copy = new NBTTagCompound();
        copy.map.putAll(map);
        return copy;
    }
}
