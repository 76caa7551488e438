/*
 * Declares a client-category module with only the base toggle and event-bus behaviour.
 */
package app.combat;

import app.core.Module;
import app.core.ModuleCategory;

public class TaskRunner extends Module {
    public TaskRunner() {
        super("TaskRunner", "", 0, ModuleCategory.CLIENT, true);
    }
}
