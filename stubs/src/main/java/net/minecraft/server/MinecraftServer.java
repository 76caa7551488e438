// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.WorldServer;

public class MinecraftServer {
    public final Map<Integer, WorldServer> worlds = new HashMap<>();

    public WorldServer func_71218_a(int dimension) {
        return worlds.get(dimension);
    }
}
