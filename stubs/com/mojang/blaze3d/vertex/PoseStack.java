// Stand-in for Minecraft 1.19.2 (Blaze3D): the matrix stack handed to drawing code. With no
// renderer, it records each blit and string drawn through it, one line each.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class PoseStack {
    public final List<String> drawn = new ArrayList<>();
}
