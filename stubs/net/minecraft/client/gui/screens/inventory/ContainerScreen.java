// Stand-in for Minecraft 1.19.2: the chest screen.
package net.minecraft.client.gui.screens.inventory;

public class ContainerScreen extends AbstractContainerScreen {
    public ContainerScreen(int screenWidth, int screenHeight) {
        super(screenWidth, screenHeight);
    }
}
