// Stand-in for Minecraft 1.19.2: the level's random source.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }
}
