// Stand-in for Minecraft's Component: a translated text.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public record Component(String key) {
    public static Component translatable(String key) {
        return new Component(key);
    }

    public String getString() {
        return Language.get(key);
    }
}
