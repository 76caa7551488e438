// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.init;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;

public class Blocks {
    public static final Map<Integer, Block> REGISTRY = new HashMap<>();
    public static final Block field_150350_a = new Block(0, "Air");
    public static final Block field_150462_ai = new Block(58, "Crafting Table");
}
