// Stand-in for Minecraft 1.19.2: read and write access to a level.
package net.minecraft.world.level;

public interface LevelAccessor {
}
