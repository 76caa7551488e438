// Stand-in for the game (Forge): only what the mod calls.
package net.minecraftforge.event.world;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ChunkDataEvent extends Event {
    public static class Load extends ChunkDataEvent {
    }
}
