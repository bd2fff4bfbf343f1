package uk.co.altemex.coin.entity;

/**
 * What MixinPlayer adds to every Player: the wallet and the auto-pickup flag.
 */
public interface PlayerEntityExtension {
    CoinData getCoinData();

    void setCoinData(CoinData coinData);

    /**
     * 1 means on and 0 means off, as SendAutoPickupPacket sends them.
     */
    void setAutoPickup(int autoPickup);

    boolean isAutoPickupEnabled();
}
