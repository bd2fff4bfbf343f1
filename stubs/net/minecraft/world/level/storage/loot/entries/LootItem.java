// Stand-in for Minecraft 1.19.2: a loot entry giving one item, picked by its weight.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.level.ItemLike;

public record LootItem(ItemLike item, int weight) {
    public static Builder m_79579_(ItemLike item) {
        return new Builder(item);
    }

    public static class Builder {
        private final ItemLike item;
        private int weight = 1;

        private Builder(ItemLike item) {
            this.item = item;
        }

        public Builder m_79707_(int weight) {
            this.weight = weight;
            return this;
        }

        public LootItem build() {
            return new LootItem(item, weight);
        }
    }
}
