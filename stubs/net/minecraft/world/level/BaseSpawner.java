// Stand-in for Minecraft 1.19.2: a mob spawner's logic.
package net.minecraft.world.level;

public class BaseSpawner {
}
