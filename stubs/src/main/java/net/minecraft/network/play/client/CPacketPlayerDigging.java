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

    @Override
    public String toString() {
        return "dig " + action + " " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p() + " " + facing;
    }

    /**
     * Only two of the game's digging actions are defined here.
     */
    public enum Action {
        START_DESTROY_BLOCK, STOP_DESTROY_BLOCK
    }
}
