package uk.co.altemex.coin.packet;

import dev.architectury.networking.NetworkManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.item.BasicCoin;

/**
 * Client to server: puts the coins on the player's cursor into that coin's wallet slot.
 */
public class SendCoinDepositPacket {
    private final int currencyId;
    private final int count;

    public SendCoinDepositPacket(int currencyId, int count) {
        this.currencyId = currencyId;
        this.count = count;
    }

    public SendCoinDepositPacket(FriendlyByteBuf buf) {
        // The read order must match encode: currency id first, then count.
        currencyId = buf.readInt();
        count = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(currencyId);
        buf.writeInt(count);
    }

    public void apply(Supplier<NetworkManager.PacketContext> context) {
        context.get().queue(() -> {
            ServerPlayer player = (ServerPlayer) context.get().getPlayer();
            ItemStack carried = player.f_36096_.m_142621_();
            // Only what the server sees on the cursor, and only of this coin, is deposited.
            if (carried.m_41720_() instanceof BasicCoin coin && coin.currencyId == currencyId) {
                // The client's count is capped at what the cursor holds. Asking for 64 with 10
                // held deposits 10.
                int deposited = Math.min(count, carried.m_41613_());
                carried.m_41774_(deposited);
                // currencyId equals the carried coin's id, checked above.
                CoinUtil.depositCoins(player, currencyId, deposited);
            }
        });
    }
}
