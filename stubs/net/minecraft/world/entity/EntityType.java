// Stand-in for Minecraft 1.19.2: a kind of entity, with its id, category and maximum health.
package net.minecraft.world.entity;

/**
 * The game keeps maximum health in entity attributes, not on the type.
 */
public record EntityType<T extends Entity>(String id, MobCategory category, float maxHealth, boolean canSerialize) {
    public static final EntityType<Mob> ZOMBIE = new EntityType<>("minecraft:zombie", MobCategory.MONSTER, 20, true);
    public static final EntityType<Mob> COW = new EntityType<>("minecraft:cow", MobCategory.CREATURE, 10, true);
    public static final EntityType<Mob> WITHER = new EntityType<>("minecraft:wither", MobCategory.MONSTER, 300, true);
    public static final EntityType<Entity> PLAYER = new EntityType<>("minecraft:player", MobCategory.MISC, 20, false);
    public static final EntityType<Entity> ITEM = new EntityType<>("minecraft:item", MobCategory.MISC, 0, true);

    public MobCategory m_20674_() {
        return category;
    }
}
