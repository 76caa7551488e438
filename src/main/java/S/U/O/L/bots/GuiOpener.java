/*
 * Opens the marker screen when enabled, then switches the module straight back off, so every
 * enable acts as a one-shot action.
 */
package S.U.O.L.bots;

import app.core.Module;
import app.core.ModuleCategory;
import client.mod.gui.screen.marker.MarkerScreen;

public class GuiOpener extends Module {
    public GuiOpener() {
        super("GuiOpener", "", 0, ModuleCategory.BOTS, true);
    }

    @Override
    public void onEnable() {
        super.onEnable();
        mc.func_147108_a(MarkerScreen.instance);
        setEnabledAndRegister(false);
    }
}
