// Stand-in for Minecraft 1.19.2: a world's game rules. Only keepInventory is held, off as in a new
// world.
package net.minecraft.world.level;

import java.util.HashSet;
import java.util.Set;

public class GameRules {
    public static final Key<BooleanValue> f_46133_ = new Key<>("keepInventory");

    private final Set<Key<BooleanValue>> rulesOn = new HashSet<>();

    public boolean m_46207_(Key<BooleanValue> key) {
        return rulesOn.contains(key);
    }

    public void set(Key<BooleanValue> key, boolean value) {
        if (value) rulesOn.add(key); else rulesOn.remove(key);
    }

    public record Key<T>(String id) {
    }

    public static class BooleanValue {
    }
}
