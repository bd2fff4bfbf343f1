/*
 * Registers the five packet classes on one channel named dotcoinmod:main, each with its encode
 * method, its buffer constructor as the decoder and its apply method as the handler. It also wraps
 * the two directions: sendToServer from the client, and sendToClient to one chosen player.
 */
package uk.co.altemex.coin.packet;

import dev.architectury.networking.NetworkChannel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * The mod's one packet channel between the client and the server.
 */
public class PacketHandler {
    private static final NetworkChannel CHANNEL = NetworkChannel.create(new ResourceLocation("dotcoinmod", "main"));

    /**
     * DCM.init calls this on both sides, so both ends know the same packet classes on this
     * channel.
     */
    public static void register() {
        CHANNEL.register(SendServerCoinConfigPacket.class, SendServerCoinConfigPacket::encode, SendServerCoinConfigPacket::new, SendServerCoinConfigPacket::apply);
        CHANNEL.register(SendCoinInventoryPacket.class, SendCoinInventoryPacket::encode, SendCoinInventoryPacket::new, SendCoinInventoryPacket::apply);
        CHANNEL.register(SendAutoPickupPacket.class, SendAutoPickupPacket::encode, SendAutoPickupPacket::new, SendAutoPickupPacket::apply);
        CHANNEL.register(SendCoinDepositPacket.class, SendCoinDepositPacket::encode, SendCoinDepositPacket::new, SendCoinDepositPacket::apply);
        CHANNEL.register(SendCoinWithdrawPacket.class, SendCoinWithdrawPacket::encode, SendCoinWithdrawPacket::new, SendCoinWithdrawPacket::apply);
    }

    public static void sendToServer(Object message) {
        CHANNEL.sendToServer(message);
    }

    public static void sendToClient(Object message, ServerPlayer player) {
        CHANNEL.sendToPlayer(player, message);
    }
}
