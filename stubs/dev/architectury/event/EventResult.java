// Stand-in for Architectury API 6.x: a listener's answer: pass on, or stop the rest.
package dev.architectury.event;

public class EventResult {
    private static final EventResult PASS = new EventResult(false);
    private static final EventResult TRUE = new EventResult(true);

    private final boolean interrupts;

    private EventResult(boolean interrupts) {
        this.interrupts = interrupts;
    }

    public static EventResult pass() {
        return PASS;
    }

    public static EventResult interruptTrue() {
        return TRUE;
    }

    public boolean interruptsFurtherEvaluation() {
        return interrupts;
    }
}
