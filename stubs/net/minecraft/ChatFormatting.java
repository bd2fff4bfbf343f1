// Stand-in for Minecraft 1.19.2: chat formatting codes with their text colours.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only three of the game's formatting codes.
     */
    GRAY(0xAAAAAA), RED(0xFF5555), WHITE(0xFFFFFF);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer m_126665_() {
        return color;
    }
}
