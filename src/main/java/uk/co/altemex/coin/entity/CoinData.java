package uk.co.altemex.coin.entity;

import net.minecraft.server.level.ServerPlayer;

import uk.co.altemex.coin.packet.PacketHandler;
import uk.co.altemex.coin.packet.SendCoinInventoryPacket;

/**
 * A player's wallet: one count per coin slot, copper 0 to topaz 16.
 */
public class CoinData {
    /**
     * There are 17 slots in CoinUtil's type order. A slot outside 0 to 16 throws.
     */
    private final int[] values = new int[17];

    public int getValue(int slot) {
        return values[slot];
    }

    public void setValue(int slot, int value) {
        values[slot] = value;
    }

    public void setAll(int... values) {
        // Exactly 17 values are copied. Fewer throws, and any extra are ignored.
        System.arraycopy(values, 0, this.values, 0, this.values.length);
    }

    /**
     * Sends the whole wallet to that player's client.
     */
    public void sendChangedData(ServerPlayer player) {
        PacketHandler.sendToClient(new SendCoinInventoryPacket(player), player);
    }
}
