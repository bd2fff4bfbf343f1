// Stand-in for Minecraft 1.19.2: a player, with a name, an inventory, an open container menu and
// save data. Dropped items land in the level at the player.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public AbstractContainerMenu f_36096_ = new AbstractContainerMenu();
    private final Inventory inventory = new Inventory();
    private final String name;
    private int selectedSlot;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    // The stand-in has no potion effects or enchanted gear, so luck stays 0.
    public float m_36336_() {
        return 0;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrower) {
        return m_19983_(stack);
    }

    @Override
    protected void dropEquipment() {
        // keepInventory is not read here; in the game nothing drops while it is on.
        for (int i = 0; i < inventory.items.size(); i++) {
            m_7197_(inventory.items.set(i, ItemStack.f_41583_), true, false);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        tag.m_128405_("SelectedItemSlot", selectedSlot);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        selectedSlot = tag.m_128451_("SelectedItemSlot");
    }
}
