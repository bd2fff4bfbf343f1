// Stand-in for Minecraft 1.19.2: what dealt the killing damage; entity is null for e.g. a fall.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity entity;

    public DamageSource(String msgId, Entity entity) {
        this.msgId = msgId;
        this.entity = entity;
    }

    /**
     * Both getters return the one entity here; the game tells a projectile apart from its shooter.
     */
    public Entity m_7639_() {
        return entity;
    }

    public Entity m_7640_() {
        return entity;
    }

    @Override
    public String toString() {
        return msgId;
    }
}
