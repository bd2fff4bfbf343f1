// Stand-in for Minecraft 1.19.2: a pool of weighted entries. When its conditions hold it is rolled
// the given number of times; each roll picks one entry by weight (entries weighing 0 or less are
// left out) and applies the pool's functions to the stack.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.LootingEnchantFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record LootPool(NumberProvider rolls, List<LootItemCondition> conditions, List<LootItem> entries,
                       List<BiFunction<ItemStack, LootContext, ItemStack>> functions) {
    public static Builder m_79043_() {
        return new Builder();
    }

    void addRandomItems(Consumer<ItemStack> output, LootContext context) {
        if (!conditions.stream().allMatch(condition -> condition.test(context))) return;
        List<LootItem> candidates = entries.stream().filter(entry -> entry.weight() > 0).toList();
        int totalWeight = candidates.stream().mapToInt(LootItem::weight).sum();
        // Truncates the roll count, unlike the game, which rounds it, so 1.7 rolls once here and
        // twice there; no bonus rolls for luck are added.
        for (int roll = (int) rolls.getFloat(context); roll > 0 && totalWeight > 0; roll--) {
            int pick = context.getRandom().m_188503_(totalWeight);
            for (LootItem entry : candidates) {
                pick -= entry.weight();
                if (pick < 0) {
                    ItemStack stack = new ItemStack(entry.item());
                    for (BiFunction<ItemStack, LootContext, ItemStack> function : functions) stack = function.apply(stack, context);
                    output.accept(stack);
                    break;
                }
            }
        }
    }

    public static class Builder {
        private NumberProvider rolls;
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItem> entries = new ArrayList<>();
        private final List<BiFunction<ItemStack, LootContext, ItemStack>> functions = new ArrayList<>();

        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        public Builder m_79076_(LootItem.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        public Builder m_79078_(LootingEnchantFunction.Builder function) {
            functions.add(function.build());
            return this;
        }

        LootPool build() {
            return new LootPool(rolls, conditions, entries, functions);
        }
    }
}
