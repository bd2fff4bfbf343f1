package uk.co.altemex.coin.client;

/**
 * The side of a container screen the wallet sits on.
 */
public enum WalletGuiAxis {
    LEFT, RIGHT, TOP, BOTTOM;

    /**
     * Reads back what toString wrote, ignoring case.
     */
    public static WalletGuiAxis getPosition(String name) {
        // An unknown name throws IllegalArgumentException, and null throws NullPointerException.
        return valueOf(name.toUpperCase());
    }
}
