// Stand-in for Minecraft 1.19.2: the client's player. Client and integrated server share one JVM,
// so it is tied to its ServerPlayer and shares its container menu, standing in for the game's
// container sync.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        super(new Level(serverPlayer.f_19853_.m_46472_(), true), serverPlayer.m_7755_().getString());
        this.serverPlayer = serverPlayer;
        this.f_36096_ = serverPlayer.f_36096_;
        serverPlayer.client = this;
    }
}
