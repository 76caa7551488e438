// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.network.play.client;

import net.minecraft.entity.Entity;
import net.minecraft.network.Packet;

public class CPacketUseEntity implements Packet<Object> {
    private final int entityId;

    public CPacketUseEntity(Entity entity) {
        entityId = entity.func_145782_y();
    }

    /** The constructor with the entity alone is the attack. */
    @Override
    public String toString() {
        return "use-entity ATTACK " + entityId;
    }
}
