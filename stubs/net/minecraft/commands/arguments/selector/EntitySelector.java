// Stand-in for Minecraft 1.19.2: a parsed entity selector; here only a player name.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntitySelector {
    private final String playerName;

    public EntitySelector(String playerName) {
        this.playerName = playerName;
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        for (ServerPlayer player : source.getOnlinePlayers()) {
            // Names must match exactly in this stub, where the game's player lookup ignores case.
            if (player.m_7755_().getString().equals(playerName)) return player;
        }
        throw new CommandSyntaxException("No player was found");
    }
}
