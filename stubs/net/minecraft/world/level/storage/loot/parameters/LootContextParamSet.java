// Stand-in for Minecraft 1.19.2: the parameters a kind of loot context must have.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public record LootContextParamSet(Set<LootContextParam<?>> required) {
}
