// Stand-in for Minecraft 1.19.2: chat text.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(new ComponentContents(text, false));
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(new ComponentContents(key, true));
    }

    ComponentContents m_214077_();

    String getString();
}
