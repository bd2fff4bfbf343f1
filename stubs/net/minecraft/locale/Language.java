// Stand-in for Minecraft 1.19.2: the English translations, read from each namespace's
// assets/<namespace>/lang/en_us.json (the namespace is a key's second part, as in item.<ns>.x).
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, Map<String, String>> BY_NAMESPACE = new HashMap<>();

    public static String getOrDefault(String key) {
        String[] parts = key.split("\\.");
        // A key like gui.done reads the wrong file and returns itself, where the game merges all
        // files.
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        return BY_NAMESPACE.computeIfAbsent(namespace, Language::load).getOrDefault(key, key);
    }

    private static Map<String, String> load(String namespace) {
        InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return Map.of();
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
    }
}
