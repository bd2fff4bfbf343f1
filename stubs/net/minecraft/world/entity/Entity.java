// Stand-in for Minecraft 1.19.2: the base of every entity, with its level, type, position, tags,
// save data and removal.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public Level f_19853_;
    private final EntityType<?> type;
    private final Set<String> tags = new HashSet<>();
    private Vec3 position = Vec3.ZERO;
    private boolean crouching;
    private RemovalReason removalReason;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public String m_20078_() {
        return type.canSerialize() ? type.id() : null;
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public void setPos(Vec3 position) {
        this.position = position;
    }

    /**
     * Gives the type id as literal text; the game gives a custom name if set, else the type's
     * translated name.
     */
    public Component m_7755_() {
        return Component.m_237113_(type.id());
    }

    public boolean m_6047_() {
        return crouching;
    }

    public void setShiftKeyDown(boolean crouching) {
        this.crouching = crouching;
    }

    public void m_213846_(Component message) {
    }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(f_19853_, position, stack);
        f_19853_.addFreshEntity(item);
        return item;
    }

    public void m_142687_(RemovalReason reason) {
        removalReason = reason;
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    /**
     * Saves only subclass data; the game also writes position, tags and other entity fields.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    public enum RemovalReason { KILLED, DISCARDED }
}
