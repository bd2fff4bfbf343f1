// Stand-in for Minecraft 1.19.2: an item. Its description id comes from its registry id, as
// item.<namespace>.<path>.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    public Item(Properties properties) {
    }

    public String m_5524_() {
        return "item." + Registry.ITEM.getKey(this).toString().replace(':', '.');
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public static class Properties {
        // The stand-in has no creative inventory, so the tab is not kept.
        public Properties m_41491_(CreativeModeTab tab) {
            return this;
        }
    }
}
