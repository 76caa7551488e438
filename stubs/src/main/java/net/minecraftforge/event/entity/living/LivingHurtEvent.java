// Stand-in for the game (Forge): only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class LivingHurtEvent extends Event {
}
