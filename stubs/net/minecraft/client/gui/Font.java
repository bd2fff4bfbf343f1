// Stand-in for Minecraft 1.19.2: the text renderer. Every character is 6 pixels wide; each string
// drawn is recorded on the PoseStack.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public class Font {
    public int m_92895_(String text) {
        return 6 * text.length();
    }

    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
        poseStack.drawn.add("text '" + text + "' at " + (int) x + "," + (int) y);
        return (int) x + m_92895_(text);
    }
}
