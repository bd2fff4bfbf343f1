package uk.co.altemex.coin.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads a container screen's position and size, which the screen keeps protected.
 */
@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {
    /**
     * Each accessor target must name the field exactly, or applying the mixin fails.
     */
    @Accessor("f_97735_")
    int getLeftPos();

    @Accessor("f_97736_")
    int getTopPos();

    @Accessor("f_97726_")
    int getImageWidth();

    @Accessor("f_97727_")
    int getImageHeight();
}
