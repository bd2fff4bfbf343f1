// Stand-in for Minecraft 1.19.2 (Blaze3D): render state calls. The stand-in has no renderer, so
// they do nothing; what is drawn is recorded on the PoseStack instead.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void m_69478_() {
    }

    public static void m_157429_(float red, float green, float blue, float alpha) {
    }

    public static void m_157456_(int unit, ResourceLocation texture) {
    }

    public static void m_69461_() {
    }
}
