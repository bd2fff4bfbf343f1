// Stand-in for Minecraft 1.19.2: texture drawing. Each blit is recorded on the PoseStack.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiComponent {
    public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        poseStack.drawn.add("blit " + x + "," + y + " " + width + "x" + height + " from " + (int) u + "," + (int) v);
    }
}
