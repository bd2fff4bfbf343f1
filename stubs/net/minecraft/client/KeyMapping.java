// Stand-in for Minecraft 1.19.2: a named key binding.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final InputConstants.Type type;
    private final int key;

    /**
     * The name and category are dropped here, though the game's KeyMapping keeps both.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.type = type;
        this.key = key;
    }

    public boolean m_90832_(int keyCode, int scanCode) {
        return type == InputConstants.Type.KEYSYM ? keyCode == key : scanCode == key;
    }
}
