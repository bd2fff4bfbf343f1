// Stand-in for Minecraft 1.19.2: a named, typed loot parameter.
package net.minecraft.world.level.storage.loot.parameters;

/**
 * Unlike Minecraft, where toString wraps the name in angle brackets, this stub returns it bare.
 */
public class LootContextParam<T> {
    private final String name;

    public LootContextParam(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
