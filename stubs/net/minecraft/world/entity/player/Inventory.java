// Stand-in for Minecraft 1.19.2: a player's 36 inventory slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    // Fills stacks of the same item up to 64, then empty slots; what fits leaves the given stack.
    public boolean add(ItemStack stack) {
        // Every item caps at 64 here; the game uses each item's own limit.
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack slot = items.get(i);
            if (slot.m_41619_()) items.set(i, slot = new ItemStack(stack.m_41720_(), 0));
            if (slot.m_41720_() == stack.m_41720_()) {
                int moved = Math.min(stack.m_41613_(), 64 - slot.m_41613_());
                slot.m_41764_(slot.m_41613_() + moved);
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }

    public int countItem(Item item) {
        return items.stream().filter(stack -> stack.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }
}
