// Stand-in for Minecraft 1.19.2: the contents of a text component, a literal or a translation key.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class ComponentContents {
    private final String text;
    private final boolean translatable;

    ComponentContents(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    String resolve() {
        return translatable ? Language.getOrDefault(text) : text;
    }

    @Override
    public String toString() {
        return translatable ? "translation{key='" + text + "'}" : "literal{" + text + "}";
    }
}
