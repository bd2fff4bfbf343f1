/*
 * Carries a currency id and an amount from client to server and applies them in a task queued on
 * the server, moving coins from the player's CoinData into a stack made by
 * CoinUtil.generateCoinStack. The buffer constructor reads the two ints in the same order that
 * encode writes them.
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
 * Client to server: takes up to the amount of a coin from the wallet onto the player's empty
 * cursor.
 */
public class SendCoinWithdrawPacket {
    private final int currencyId;
    private final int amount;

    public SendCoinWithdrawPacket(int currencyId, int amount) {
        this.currencyId = currencyId;
        this.amount = amount;
    }

    public SendCoinWithdrawPacket(FriendlyByteBuf buf) {
        currencyId = buf.readInt();
        amount = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(currencyId);
        buf.writeInt(amount);
    }

    public void apply(Supplier<NetworkManager.PacketContext> context) {
        context.get().queue(() -> {
            ServerPlayer player = (ServerPlayer) context.get().getPlayer();
            CoinData coins = ((PlayerEntityExtension) player).getCoinData();
            // Clamps the request to the balance: asking for 50 with 30 held withdraws 30. A zero
            // balance or a non-positive amount gives withdrawn <= 0, so nothing changes.
            int withdrawn = Math.min(amount, coins.getValue(currencyId));
            // Both checks must pass before anything is written, so when m_41619_ is false for the
            // f_36096_.m_142621_() stack the wallet stays as it was.
            if (withdrawn > 0 && player.f_36096_.m_142621_().m_41619_()) {
                coins.setValue(currencyId, coins.getValue(currencyId) - withdrawn);
                player.f_36096_.m_142503_(CoinUtil.generateCoinStack(currencyId, withdrawn));
                // Sends the new balance to the player's client after the change has been made.
                coins.sendChangedData(player);
            }
        });
    }
}
