// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import standin.Record;

public class WorldClient extends World {
    public void func_72882_A() {
        Record.add("disconnect");
    }
}
