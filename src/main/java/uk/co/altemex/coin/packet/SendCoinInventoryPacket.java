/*
 * Carries a snapshot of all 17 wallet counts from a player's CoinData to that player's client,
 * which copies them into CoinUtil's static client fields. The server builds it from the player;
 * encode writes the counts as ints in slot order, and the buffer constructor reads them back in
 * that same order. apply queues the copy through the packet context. The whole wallet goes out
 * every time, not only the slot that changed.
 */
package uk.co.altemex.coin.packet;

import dev.architectury.networking.NetworkManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.entity.CoinData;
import uk.co.altemex.coin.entity.PlayerEntityExtension;

/**
 * Server to client: the player's whole wallet, for the client's counts.
 */
public class SendCoinInventoryPacket {
    /**
     * Sized to CoinData's 17 slots; both constructors fill every entry, so an encoded packet is
     * always 17 four-byte ints, 68 bytes.
     */
    private final int[] values = new int[17];

    public SendCoinInventoryPacket(ServerPlayer player) {
        CoinData coins = ((PlayerEntityExtension) player).getCoinData();
        for (int i = 0; i < values.length; i++) {
            values[i] = coins.getValue(i);
        }
    }

    public SendCoinInventoryPacket(FriendlyByteBuf buf) {
        for (int i = 0; i < values.length; i++) {
            values[i] = buf.readInt();
        }
    }

    public void encode(FriendlyByteBuf buf) {
        for (int value : values) {
            buf.writeInt(value);
        }
    }

    public void apply(Supplier<NetworkManager.PacketContext> context) {
        context.get().queue(() -> {
            // Index 4 is the token, so copper 0 through platinum 3 are followed by tin at 5,
            // matching CoinUtil's slot order.
            CoinUtil.copperCoinClient = values[0];
            CoinUtil.ironCoinClient = values[1];
            CoinUtil.goldCoinClient = values[2];
            CoinUtil.platinumCoinClient = values[3];
            CoinUtil.tokenClient = values[4];
            CoinUtil.tinCoinClient = values[5];
            CoinUtil.nickelCoinClient = values[6];
            CoinUtil.silverCoinClient = values[7];
            CoinUtil.steelCoinClient = values[8];
            CoinUtil.bronzeCoinClient = values[9];
            CoinUtil.brassCoinClient = values[10];
            CoinUtil.osmiumCoinClient = values[11];
            CoinUtil.diamondCoinClient = values[12];
            CoinUtil.emeraldCoinClient = values[13];
            CoinUtil.rubyCoinClient = values[14];
            CoinUtil.sapphireCoinClient = values[15];
            CoinUtil.topazCoinClient = values[16];
        });
    }
}
