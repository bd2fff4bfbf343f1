/*
 * Carries the server's conversion rate, its conversion order, sixteen coin-disabled flags and two
 * switches to the client. A task queued on the client writes them into ModItems and DCM.modConfig,
 * then rebuilds CoinScreenOverlay. The buffer constructor reads in exactly the order encode
 * writes: the rate, the order length, each string, the 16 flags, walletEnabled and then
 * serverAllowAutoPickup. The flag count is never sent, so both sides rely on the array holding 16
 * entries.
 */
package uk.co.altemex.coin.packet;

import dev.architectury.networking.NetworkManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.client.CoinScreenOverlay;
import uk.co.altemex.coin.item.ModItems;

/**
 * Server to client: the server's coin settings, which the client follows while it plays there.
 */
public class SendServerCoinConfigPacket {
    private final int conversionRate;
    /**
     * Sent with a length prefix, so an empty array is written as the single int 0.
     */
    private final String[] coinConversionOrder;
    // Copper to topaz, with no token, as ModItems.updateDisabledCoins takes them.
    private final boolean[] disabled;
    private final boolean walletEnabled;
    private final boolean serverAllowAutoPickup;

    public SendServerCoinConfigPacket(int conversionRate, String[] coinConversionOrder, boolean copper, boolean iron, boolean gold,
                                      boolean platinum, boolean tin, boolean nickel, boolean silver, boolean steel, boolean bronze,
                                      boolean brass, boolean osmium, boolean diamond, boolean emerald, boolean ruby, boolean sapphire,
                                      boolean topaz, boolean walletEnabled, boolean serverAllowAutoPickup) {
        this.conversionRate = conversionRate;
        this.coinConversionOrder = coinConversionOrder;
        // The index order set here fixes what each d[i] means in apply: index 4 is tin and index
        // 15 is topaz.
        this.disabled = new boolean[]{copper, iron, gold, platinum, tin, nickel, silver, steel, bronze, brass, osmium,
                diamond, emerald, ruby, sapphire, topaz};
        this.walletEnabled = walletEnabled;
        this.serverAllowAutoPickup = serverAllowAutoPickup;
    }

    public SendServerCoinConfigPacket(FriendlyByteBuf buf) {
        conversionRate = buf.readInt();
        coinConversionOrder = new String[buf.readInt()];
        for (int i = 0; i < coinConversionOrder.length; i++) {
            coinConversionOrder[i] = buf.m_130277_();
        }
        // Fixed at 16 to match the array built by the other constructor. A different count on the
        // wire would shift walletEnabled and serverAllowAutoPickup out of place.
        disabled = new boolean[16];
        for (int i = 0; i < disabled.length; i++) {
            disabled[i] = buf.readBoolean();
        }
        walletEnabled = buf.readBoolean();
        serverAllowAutoPickup = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(conversionRate);
        buf.writeInt(coinConversionOrder.length);
        for (String coin : coinConversionOrder) {
            buf.m_130070_(coin);
        }
        for (boolean flag : disabled) {
            buf.writeBoolean(flag);
        }
        buf.writeBoolean(walletEnabled);
        buf.writeBoolean(serverAllowAutoPickup);
    }

    public void apply(Supplier<NetworkManager.PacketContext> context) {
        context.get().queue(() -> {
            boolean[] d = disabled;
            // Passes the flags by position, so the constructor's order is the order ModItems
            // receives them in.
            ModItems.updateDisabledCoins(d[0], d[1], d[2], d[3], d[4], d[5], d[6], d[7], d[8], d[9], d[10], d[11], d[12], d[13], d[14], d[15]);
            ModItems.updateCoinConversions(conversionRate, coinConversionOrder);
            // Assigns straight into the shared DCM.modConfig, replacing whatever the client held
            // for these two settings.
            DCM.modConfig.gui.walletEnabled = walletEnabled;
            DCM.modConfig.loot.serverAllowAutoPickup = serverAllowAutoPickup;
            // The wallet shows one slot per enabled coin, so it is laid out again.
            CoinScreenOverlay.build();
        });
    }
}
