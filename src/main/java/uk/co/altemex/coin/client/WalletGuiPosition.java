package uk.co.altemex.coin.client;

/**
 * Where along its side the wallet sits: TOP to BOTTOM runs down a side, and left to right along the
 * top or bottom.
 */
public enum WalletGuiPosition {
    TOP, MIDDLE, BOTTOM;

    /**
     * Reads back what toString wrote, ignoring case.
     */
    public static WalletGuiPosition getPosition(String name) {
        // An unknown name throws IllegalArgumentException, and null throws NullPointerException.
        return valueOf(name.toUpperCase());
    }
}
