// Stand-in for Minecraft 1.19.2: met when a player dealt the last damage.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootItemKilledByPlayerCondition {
    public static LootItemCondition.Builder m_81901_() {
        return () -> context -> context.hasParam(LootContextParams.f_81456_);
    }
}
