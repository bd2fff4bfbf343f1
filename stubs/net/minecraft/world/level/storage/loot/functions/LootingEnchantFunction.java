// Stand-in for Minecraft 1.19.2: adds items for the killer's looting level, up to a limit. The
// stand-in has no enchantments, so the looting level is 0 and it adds nothing; the limit still
// caps the count.
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.BiFunction;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootingEnchantFunction {
    public static Builder m_165229_(NumberProvider perLevel) {
        return new Builder(perLevel);
    }

    public static class Builder {
        private final NumberProvider perLevel;
        private int limit;

        private Builder(NumberProvider perLevel) {
            this.perLevel = perLevel;
        }

        public Builder m_80806_(int limit) {
            this.limit = limit;
            return this;
        }

        public BiFunction<ItemStack, LootContext, ItemStack> build() {
            int lootingLevel = 0;
            return (stack, context) -> {
                stack.m_41764_(stack.m_41613_() + Math.round(lootingLevel * perLevel.getFloat(context)));
                if (limit > 0 && stack.m_41613_() > limit) stack.m_41764_(limit);
                return stack;
            };
        }
    }
}
