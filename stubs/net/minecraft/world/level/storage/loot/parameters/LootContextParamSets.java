// Stand-in for Minecraft 1.19.2: the parameter set of an entity's loot.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public class LootContextParamSets {
    /**
     * This set lists only the required params; Minecraft's entity set also allows the killer,
     * direct killer and last damaging player.
     */
    public static final LootContextParamSet f_81415_ = new LootContextParamSet(Set.of(
            LootContextParams.f_81455_, LootContextParams.f_81460_, LootContextParams.f_81457_));
}
