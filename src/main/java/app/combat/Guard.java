/*
 * Declares a client-category module with only the base toggle and event-bus behaviour.
 */
package app.combat;

import app.core.Module;
import app.core.ModuleCategory;

public class Guard extends Module {
    public Guard() {
        super("Guard", "", 0, ModuleCategory.CLIENT, true);
    }
}
