// Stand-in for Minecraft 1.19.2: the client. It joins a player to the integrated server, holds
// the open screen, and turns the host's clicks, key releases and frames into Architectury's
// client events, as the game's input and render loop would.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.event.events.client.ClientScreenInputEvent;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    public Screen screen;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public LocalPlayer joinWorld(MinecraftServer server, String name, int permissionLevel) {
        ServerPlayer serverPlayer = server.addPlayer(name, permissionLevel);
        f_91074_ = new LocalPlayer(serverPlayer);
        server.placeNewPlayer(serverPlayer);
        ClientPlayerEvent.CLIENT_PLAYER_JOIN.invoker().join(f_91074_);
        return f_91074_;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        ClientScreenInputEvent.MOUSE_CLICKED_PRE.invoker().mouseClicked(this, screen, mouseX, mouseY, button);
    }

    public void keyReleased(int keyCode, int scanCode) {
        // Modifier flags are always 0 here; the game passes the held modifier keys.
        ClientScreenInputEvent.KEY_RELEASED_POST.invoker().keyReleased(this, screen, keyCode, scanCode, 0);
    }

    public PoseStack render(int mouseX, int mouseY) {
        PoseStack poseStack = new PoseStack();
        ClientGuiEvent.RENDER_POST.invoker().render(screen, poseStack, mouseX, mouseY, 0);
        return poseStack;
    }
}
