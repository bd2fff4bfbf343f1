// Stand-in for Minecraft 1.19.2: the inventory-changed advancement trigger. The stand-in has no
// advancements, so triggering it grants nothing.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class InventoryChangeTrigger {
    public void m_43149_(ServerPlayer player, Inventory inventory, ItemStack stack) {
    }
}
