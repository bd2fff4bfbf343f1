// Stand-in for Minecraft 1.19.2: a named tag compound of save data; here int values only.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Integer> ints = new HashMap<>();

    public void m_128405_(String key, int value) {
        ints.put(key, value);
    }

    public int m_128451_(String key) {
        return ints.getOrDefault(key, 0);
    }

    public boolean m_128441_(String key) {
        return ints.containsKey(key);
    }
}
