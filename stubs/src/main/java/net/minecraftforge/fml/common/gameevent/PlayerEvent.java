// Stand-in for the game (Forge): only what the mod calls.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerEvent extends Event {
    public static class PlayerLoggedInEvent extends PlayerEvent {
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
    }

    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        public final int toDim;

        /**
         * Carries no player or fromDim, unlike Forge's.
         */
        public PlayerChangedDimensionEvent(int toDim) {
            this.toDim = toDim;
        }
    }
}
