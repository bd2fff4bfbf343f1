// Stand-in for Minecraft 1.19.2: a number for a loot roll, such as the roll count.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
    float getFloat(LootContext context);
}
