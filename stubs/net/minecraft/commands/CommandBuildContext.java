// Stand-in for Minecraft 1.19.2: the registry access handed to command registration.
package net.minecraft.commands;

public class CommandBuildContext {
}
