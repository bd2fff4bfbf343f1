// Stand-in for Architectury API 6.x: fired after a screen is drawn.
package dev.architectury.event.events.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.event.Event;

import net.minecraft.client.gui.screens.Screen;

public interface ClientGuiEvent {
    Event<ScreenRenderPost> RENDER_POST = new Event<>(ScreenRenderPost.class);

    interface ScreenRenderPost {
        void render(Screen screen, PoseStack matrices, int mouseX, int mouseY, float delta);
    }
}
