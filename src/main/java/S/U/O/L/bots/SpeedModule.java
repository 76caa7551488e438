/*
 * Declares a bots-category module with only the base toggle and event-bus behaviour.
 */
package S.U.O.L.bots;

import app.core.Module;
import app.core.ModuleCategory;

public class SpeedModule extends Module {
    public SpeedModule() {
        super("SpeedModule", "", 0, ModuleCategory.BOTS, true);
    }
}
