// Stand-in for Minecraft 1.19.2: the integrated server. It holds the overworld and the players,
// builds its commands when it starts, and fires Architectury's join and clone events where the
// game would.
package net.minecraft.server;

import dev.architectury.event.events.common.PlayerEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public final ServerLevel overworld = new ServerLevel(Level.OVERWORLD);
    public final List<ServerPlayer> players = new ArrayList<>();
    private Commands commands;

    public void start() {
        commands = new Commands(Commands.CommandSelection.INTEGRATED);
    }

    public Commands getCommands() {
        return commands;
    }

    public ServerPlayer addPlayer(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(overworld, name, permissionLevel, players);
        players.add(player);
        return player;
    }

    public void placeNewPlayer(ServerPlayer player) {
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
    }

    public ServerPlayer join(String name, int permissionLevel) {
        ServerPlayer player = addPlayer(name, permissionLevel);
        placeNewPlayer(player);
        return player;
    }

    public ServerPlayer respawn(ServerPlayer oldPlayer) {
        // Always respawns in the overworld, unlike the game, which uses the player's respawn
        // dimension.
        ServerPlayer newPlayer = new ServerPlayer(overworld, oldPlayer.m_7755_().getString(), oldPlayer.permissionLevel, players);
        players.set(players.indexOf(oldPlayer), newPlayer);
        // Always passes false here, which the game passes as true when the player leaves the End.
        PlayerEvent.PLAYER_CLONE.invoker().clone(oldPlayer, newPlayer, false);
        if (oldPlayer.client != null) {
            Minecraft.m_91087_().f_91074_ = new LocalPlayer(newPlayer);
        }
        return newPlayer;
    }
}
