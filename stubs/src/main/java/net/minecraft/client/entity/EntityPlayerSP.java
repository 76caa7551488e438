// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovementInput;
import net.minecraft.util.text.ITextComponent;
import standin.Record;

public class EntityPlayerSP extends EntityPlayer {
    public NetHandlerPlayClient field_71174_a = new NetHandlerPlayClient();
    public MovementInput field_71158_b = new MovementInput();

    public void func_71165_d(String message) {
        Record.add("chat " + message);
    }

    public void func_145747_a(ITextComponent component) {
        Record.add("message " + component.func_150260_c());
    }

    /**
     * Sends no close-window packet, unlike the game, which tells the server first.
     */
    public void func_71053_j() {
        field_71070_bA = field_71069_bz;
        Minecraft.func_71410_x().func_147108_a(null);
    }
}
