// Stand-in for Minecraft 1.19.2: a player on the server. Chat and action-bar messages it is sent
// are kept in chat; client is the tied LocalPlayer when this player plays on this machine.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final int permissionLevel;
    public final List<Component> chat = new ArrayList<>();
    public LocalPlayer client;
    private final List<ServerPlayer> onlinePlayers;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel, List<ServerPlayer> onlinePlayers) {
        super(level, name);
        this.permissionLevel = permissionLevel;
        this.onlinePlayers = onlinePlayers;
    }

    // As in the game, a chat packet cannot carry a null message.
    @Override
    public void m_213846_(Component message) {
        chat.add(Objects.requireNonNull(message, "chat message"));
    }

    public void m_5661_(Component message, boolean actionBar) {
        m_213846_(message);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, permissionLevel, onlinePlayers);
    }
}
