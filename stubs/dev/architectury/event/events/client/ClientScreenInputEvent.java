// Stand-in for Architectury API 6.x: mouse and key input on a screen.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public interface ClientScreenInputEvent {
    Event<MouseClicked> MOUSE_CLICKED_PRE = new Event<>(MouseClicked.class);
    Event<KeyReleased> KEY_RELEASED_POST = new Event<>(KeyReleased.class);

    interface MouseClicked {
        EventResult mouseClicked(Minecraft client, Screen screen, double mouseX, double mouseY, int button);
    }

    interface KeyReleased {
        EventResult keyReleased(Minecraft client, Screen screen, int keyCode, int scanCode, int modifiers);
    }
}
