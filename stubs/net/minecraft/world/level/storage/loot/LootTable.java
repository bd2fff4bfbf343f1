// Stand-in for Minecraft 1.19.2: a loot table; rolling it rolls each pool.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public record LootTable(List<LootPool> pools) {
    public static Builder m_79147_() {
        return new Builder();
    }

    public ObjectArrayList<ItemStack> m_230922_(LootContext context) {
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        // Keeps stacks whole; the game splits any stack larger than its maximum stack size.
        pools.forEach(pool -> pool.addRandomItems(items::add, context));
        return items;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public LootTable m_79167_() {
            return new LootTable(pools);
        }
    }
}
