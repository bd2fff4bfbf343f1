// Stand-in for Architectury API 6.x: what a packet handler is told about the packet.
package dev.architectury.networking;

import net.minecraft.world.entity.player.Player;

public class NetworkManager {
    public interface PacketContext {
        Player getPlayer();

        void queue(Runnable task);
    }
}
