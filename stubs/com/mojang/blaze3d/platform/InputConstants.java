// Stand-in for Minecraft 1.19.2 (Blaze3D): input kinds of a key binding.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
