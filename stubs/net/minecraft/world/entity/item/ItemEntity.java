// Stand-in for Minecraft 1.19.2: an item stack lying in the world. A player touching it fires
// Architectury's pickup check and, unless that interrupts, takes the stack into the inventory.
package net.minecraft.world.entity.item;

import dev.architectury.event.events.common.PlayerEvent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, Vec3 position, ItemStack stack) {
        super(EntityType.ITEM, level);
        setPos(position);
        this.stack = stack;
    }

    public ItemStack getItem() {
        return stack;
    }

    public void playerTouch(Player player) {
        // No pickup-delay or owner check here, unlike the game.
        if (f_19853_.m_5776_() || isRemoved()) return;
        if (PlayerEvent.PICKUP_ITEM_PRE.invoker().canPickup(player, this, stack).interruptsFurtherEvaluation()) return;
        player.m_150109_().add(stack);
        if (stack.m_41619_()) m_142687_(RemovalReason.DISCARDED);
    }
}
