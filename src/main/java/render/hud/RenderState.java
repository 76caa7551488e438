/*
 * Keeps the positions of blocks within 3.5 of the client player, rescanned by BlockScanner on each
 * player tick event it receives and emptied on disable, for readers of getBlockPositions.
 */
package render.hud;

import app.core.Module;
import app.core.ModuleCategory;
import app.node.api.BoolOption;
import world.blockscan.BlockScanner;

import java.util.ArrayList;

import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.PlayerTickEvent;

public class RenderState extends Module {
    public BoolOption hudSettings;
    private ArrayList blockPositions = new ArrayList();

    public RenderState() {
        super("RenderState", "", 0, ModuleCategory.WORLD, true);
        hudSettings = addBooleanSetting(null, "hudSettings", "", true);
    }

    @Override
    public void onDisable() {
        super.onDisable();
        blockPositions.clear();
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent event) {
        if (mc.field_71439_g == null) {
            return;
        }

        // No phase or player filter is applied, so every delivered PlayerTickEvent rescans; the
        // list is replaced, not updated in place.
        blockPositions = BlockScanner.getBlocksNear(Double.valueOf(3.5D));
    }

    public ArrayList getBlockPositions() {
        return blockPositions;
    }
}
