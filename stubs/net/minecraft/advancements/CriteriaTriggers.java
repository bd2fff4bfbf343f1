// Stand-in for Minecraft 1.19.2: the advancement triggers the mod fires.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;

public class CriteriaTriggers {
    public static final InventoryChangeTrigger f_10571_ = new InventoryChangeTrigger();
}
