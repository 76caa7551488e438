// Stand-in for the game (LWJGL 2): only what the mod calls.
package org.lwjgl.input;

public final class Mouse {
    public static int eventDWheel;

    public static int getEventDWheel() {
        return eventDWheel;
    }
}
