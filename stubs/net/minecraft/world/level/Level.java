// Stand-in for Minecraft 1.19.2: a dimension's world, holding its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    private final ResourceKey<Level> dimension;
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /**
     * Adds any entity, even one already added, unlike the game's server level, which rejects an
     * entity whose UUID is present.
     */
    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities.stream().filter(entity -> !entity.isRemoved()).toList();
    }
}
