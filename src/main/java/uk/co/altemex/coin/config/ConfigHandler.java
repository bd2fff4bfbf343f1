/*
 * Keeps the mod's settings in dotcoinmod.json in the platform's config folder, as pretty-printed
 * JSON through one Gson instance. load writes a default ModConfig when the file is absent and then
 * reads the file back, so the defaults go through the same parse as a user's file, while save
 * writes whatever DCM.modConfig holds. Any IO failure is rethrown unchecked.
 */
package uk.co.altemex.coin.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import uk.co.altemex.coin.DCM;

/**
 * Reads and writes the config file, config/dotcoinmod.json in the game folder.
 */
public class ConfigHandler {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Resolved again on each call.
     */
    private static Path file() {
        return Platform.getConfigFolder().resolve("dotcoinmod.json");
    }

    /**
     * Loads the file, writing the defaults first when it is absent.
     */
    public static ModConfig load() {
        if (!Files.exists(file())) {
            write(new ModConfig());
        }
        try (Reader reader = Files.newBufferedReader(file())) {
            return GSON.fromJson(reader, ModConfig.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void save() {
        write(DCM.modConfig);
    }

    private static void write(ModConfig config) {
        try {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), GSON.toJson(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
