// Stand-in for Minecraft 1.19.2: a fixed number.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

/**
 * Lacks getType, which Minecraft's NumberProvider requires.
 */
public record ConstantValue(float value) implements NumberProvider {
    public static ConstantValue m_165692_(float value) {
        return new ConstantValue(value);
    }

    @Override
    public float getFloat(LootContext context) {
        return value;
    }
}
