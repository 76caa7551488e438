// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;

public class EntityMooshroom extends EntityAgeable {
}
