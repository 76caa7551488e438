// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.network;

import net.minecraft.network.Packet;
import standin.Record;

public class NetHandlerPlayClient {
    public void func_147297_a(Packet<?> packet) {
        Record.add("packet " + packet);
    }
}
