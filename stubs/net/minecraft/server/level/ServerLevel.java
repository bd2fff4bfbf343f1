// Stand-in for Minecraft 1.19.2: a server-side level. Spawning a mob fires Architectury's spawn
// check first, as the game does.
package net.minecraft.server.level;

import dev.architectury.event.events.common.EntityEvent;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    public boolean spawn(LivingEntity entity, MobSpawnType type) {
        Vec3 pos = entity.m_20182_();
        BaseSpawner spawner = type == MobSpawnType.SPAWNER ? new BaseSpawner() : null;
        // The check's result is ignored here, while in the game a denial blocks the spawn.
        EntityEvent.LIVING_CHECK_SPAWN.invoker().canSpawn(entity, this, pos.x(), pos.y(), pos.z(), type, spawner);
        return addFreshEntity(entity);
    }
}
