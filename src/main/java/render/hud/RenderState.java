package render.hud;

import app.core.Module;
import app.core.ModuleCategory;
import app.node.api.BoolOption;

import java.util.ArrayList;

public class RenderState extends Module {
    public BoolOption hudSettings;
    private ArrayList blockPositions = new ArrayList();

    public RenderState() {
        super("RenderState", "", 0, ModuleCategory.WORLD, true);
        hudSettings = addBooleanSetting(null, "hudSettings", "", true);
    }

    public ArrayList getBlockPositions() {
        return blockPositions;
    }
}
