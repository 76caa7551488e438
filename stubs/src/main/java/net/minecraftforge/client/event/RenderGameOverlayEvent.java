// Stand-in for the game (Forge): only what the mod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    private final ElementType type;

    public RenderGameOverlayEvent(ElementType type) {
        this.type = type;
    }

    public ElementType getType() {
        return type;
    }

    public enum ElementType {
        TEXT
    }

    /** Posted for the overlay's text element. */
    public static class Text extends RenderGameOverlayEvent {
        public Text() {
            super(ElementType.TEXT);
        }
    }
}
