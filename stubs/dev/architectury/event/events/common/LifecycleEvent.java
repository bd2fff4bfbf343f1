// Stand-in for Architectury API 6.x: fired once the registries are filled.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

public interface LifecycleEvent {
    Event<Runnable> SETUP = new Event<>(Runnable.class);
}
