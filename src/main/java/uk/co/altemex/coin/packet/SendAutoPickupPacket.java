package uk.co.altemex.coin.packet;

import dev.architectury.networking.NetworkManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;

import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.entity.PlayerEntityExtension;

/**
 * Client to server: whether the player wants coins picked up into the wallet. The server turns it
 * on only where its own config allows auto-pickup.
 */
public class SendAutoPickupPacket {
    private final boolean autoPickup;

    public SendAutoPickupPacket(boolean autoPickup) {
        this.autoPickup = autoPickup;
    }

    public SendAutoPickupPacket(FriendlyByteBuf buf) {
        autoPickup = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(autoPickup);
    }

    public void apply(Supplier<NetworkManager.PacketContext> context) {
        // Queued onto the game thread. A request to turn auto-pickup on is stored as 0 while the
        // server disallows it.
        context.get().queue(() -> ((PlayerEntityExtension) context.get().getPlayer())
                .setAutoPickup(autoPickup && DCM.modConfig.loot.serverAllowAutoPickup ? 1 : 0));
    }
}
