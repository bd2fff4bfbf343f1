// Stand-in for Minecraft 1.19.2: who runs a command, with the permission level; messages go to
// the entity's chat.
package net.minecraft.commands;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    private final int permissionLevel;
    private final List<ServerPlayer> players;

    public CommandSourceStack(Entity entity, int permissionLevel, List<ServerPlayer> players) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.players = players;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Entity m_81373_() {
        return entity;
    }

    public List<ServerPlayer> getOnlinePlayers() {
        return players;
    }

    /**
     * The failure is sent unstyled, where the game colours failures red.
     */
    public void m_81352_(Component message) {
        if (entity != null) entity.m_213846_(message);
    }

    /**
     * allowLogging is ignored, where the game also informs operators.
     */
    public void m_81354_(Component message, boolean allowLogging) {
        if (entity != null) entity.m_213846_(message);
    }
}
