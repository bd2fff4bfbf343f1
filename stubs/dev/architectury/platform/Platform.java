// Stand-in for Architectury API 6.x: the game's folders; the game runs in the working directory.
package dev.architectury.platform;

import java.nio.file.Path;

public class Platform {
    /**
     * A fixed relative path here; Architectury asks the loader.
     */
    public static Path getConfigFolder() {
        return Path.of("config");
    }
}
