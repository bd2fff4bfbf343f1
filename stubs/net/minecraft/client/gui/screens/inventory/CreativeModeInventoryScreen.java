// Stand-in for Minecraft 1.19.2: the creative inventory screen.
package net.minecraft.client.gui.screens.inventory;

public class CreativeModeInventoryScreen extends AbstractContainerScreen {
    public CreativeModeInventoryScreen(int screenWidth, int screenHeight) {
        super(screenWidth, screenHeight);
    }
}
