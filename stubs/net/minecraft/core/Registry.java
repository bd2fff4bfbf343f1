// Stand-in for Minecraft 1.19.2: the game registry; here only items, each with its id.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Only the item registry exists, and ids map from value to id only, with no lookup by id.
 */
public class Registry<T> {
    public static final ResourceKey<Registry<Item>> f_122904_ = new ResourceKey<>(new ResourceLocation("minecraft", "item"));
    public static final Registry<Item> ITEM = new Registry<>();

    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<Registry<T>> key) {
        if ((Object) key != f_122904_) throw new IllegalArgumentException("No stand-in registry " + key.m_135782_());
        return (Registry<T>) ITEM;
    }

    public void register(ResourceLocation id, T value) {
        keys.put(value, id);
    }

    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }
}
