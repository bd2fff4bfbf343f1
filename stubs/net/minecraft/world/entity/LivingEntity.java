// Stand-in for Minecraft 1.19.2: an entity with health and hands. Dying drops its equipment, as
// in the game.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public float m_21233_() {
        return m_6095_().maxHealth();
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    /**
     * Drops only equipment and removes at once; the game also drops loot and removes after the
     * death animation.
     */
    public void die(DamageSource source) {
        dropEquipment();
        m_142687_(RemovalReason.KILLED);
    }

    protected void dropEquipment() {
    }
}
