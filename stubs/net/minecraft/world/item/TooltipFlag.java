// Stand-in for Minecraft 1.19.2: whether advanced tooltips are on.
package net.minecraft.world.item;

public enum TooltipFlag { NORMAL, ADVANCED }
