// Stand-in for Minecraft's Language: English texts from the loaded assets/*/lang/en_us.json files.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    public static void add(Map<String, String> texts) {
        TEXTS.putAll(texts);
    }

    public static String get(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
