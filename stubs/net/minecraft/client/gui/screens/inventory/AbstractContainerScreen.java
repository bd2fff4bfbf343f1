// Stand-in for Minecraft 1.19.2: a screen showing a container, centred on a screen of the given size.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;

public abstract class AbstractContainerScreen extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97735_;
    protected int f_97736_;

    protected AbstractContainerScreen(int screenWidth, int screenHeight) {
        f_97735_ = (screenWidth - f_97726_) / 2;
        f_97736_ = (screenHeight - f_97727_) / 2;
    }
}
