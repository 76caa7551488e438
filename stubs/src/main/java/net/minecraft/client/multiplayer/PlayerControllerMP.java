// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import standin.Record;

public class PlayerControllerMP {
    /**
     * Records the click but moves no items and returns the empty stack; the game also applies the
     * click to the open container.
     */
    public ItemStack func_187098_a(int windowId, int slotId, int button, ClickType type, EntityPlayer player) {
        Record.add("click window=" + windowId + " slot=" + slotId + " button=" + button + " type=" + type);
        return ItemStack.field_190927_a;
    }

    public void func_187099_a(EntityPlayerSP player, WorldClient world, BlockPos pos, EnumFacing side, Vec3d vec, EnumHand hand) {
        Record.add("use block " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p());
    }

    public void func_187097_a(EntityPlayer player, Entity target, EnumHand hand) {
        Record.add("use entity " + target.func_145782_y());
    }
}
