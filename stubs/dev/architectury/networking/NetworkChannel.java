// Stand-in for Architectury API 6.x: a packet channel. Client and integrated server share one JVM,
// so sending encodes the message into a FriendlyByteBuf, decodes it again and hands it to the
// handler with the receiving side's player; a player with no client here receives nothing.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class NetworkChannel {
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    private record Codec<T>(BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
                            BiConsumer<T, Supplier<NetworkManager.PacketContext>> handler) {
    }

    private record Context(Player player) implements NetworkManager.PacketContext {
        @Override
        public Player getPlayer() {
            return player;
        }

        /**
         * Runs the task at once on the calling thread, unlike Architectury, which hands it to the
         * game thread.
         */
        @Override
        public void queue(Runnable task) {
            task.run();
        }
    }

    public static NetworkChannel create(ResourceLocation id) {
        return new NetworkChannel();
    }

    public <T> void register(Class<T> type, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
                             BiConsumer<T, Supplier<NetworkManager.PacketContext>> handler) {
        codecs.put(type, new Codec<>(encoder, decoder, handler));
    }

    public <T> void sendToServer(T message) {
        deliver(message, Minecraft.m_91087_().f_91074_.serverPlayer);
    }

    public <T> void sendToPlayer(ServerPlayer player, T message) {
        if (player.client != null) deliver(message, player.client);
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(T message, Player receiver) {
        Codec<T> codec = (Codec<T>) codecs.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encoder().accept(message, buf);
        T decoded = codec.decoder().apply(buf);
        Context context = new Context(receiver);
        codec.handler().accept(decoded, () -> context);
    }
}
