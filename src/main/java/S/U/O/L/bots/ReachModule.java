/*
 * Declares a bots-category module with only the base toggle and event-bus behaviour.
 */
package S.U.O.L.bots;

import app.core.Module;
import app.core.ModuleCategory;

public class ReachModule extends Module {
    public ReachModule() {
        super("ReachModule", "", 0, ModuleCategory.BOTS, true);
    }
}
