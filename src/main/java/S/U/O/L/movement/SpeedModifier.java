/*
 * Declares a movement-category module with only the base toggle and event-bus behaviour.
 */
package S.U.O.L.movement;

import app.core.Module;
import app.core.ModuleCategory;

public class SpeedModifier extends Module {
    public SpeedModifier() {
        super("SpeedModifier", "", 0, ModuleCategory.MOVEMENT, true);
    }
}
