// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class CPacketPlayerDigging implements Packet<Object> {
    private final Action action;
    private final BlockPos pos;
    private final EnumFacing facing;

    public CPacketPlayerDigging(Action action, BlockPos pos, EnumFacing facing) {
        this.action = action;
        this.pos = pos;
        this.facing = facing;
    }

    public enum Action {
        START_DESTROY_BLOCK, STOP_DESTROY_BLOCK
    }
}
