/*
 * Shift-clicks the crafting output out of the player's inventory screen or a crafting table screen
 * on each player tick while the module is enabled. The tick handler checks the open screen's
 * output slot, then calls hasMovableStack and isRenderStateInactive before sending one QUICK_MOVE
 * click on slot 0. A key-input handler keeps a separate flag that follows the enabled state.
 */
package module.inventory;

import app.core.Module;
import app.core.ModuleCategory;
import app.registry.UtilityMod;

import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class QuickMoveHandler extends Module {

    private boolean toggled = false;
    public static int counter;
    /**
     * Holds two entries filled by the static block below; the constructor passes index 1 and then
     * index 0 to the Module constructor.
     */
    private static final String[] names;

    static {
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = ';';
        int offset = -1;
        while (!packed.isEmpty()) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 60;
                        break;
                    case 1:
                        key = 42;
                        break;
                    case 2:
                        key = 34;
                        break;
                    case 3:
                        key = 47;
                        break;
                    case 4:
                        key = 111;
                        break;
                    case 5:
                        key = 64;
                        break;
                    default:
                        key = 50;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        names = decoded;
    }

    /**
     * The static initializer runs before any instance is built, so names is already filled here.
     */
    public QuickMoveHandler() {
        super(names[1], names[0], 0, ModuleCategory.PLAYER, true);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // Any key event while disabled clears the flag, so the next enable starts fresh; while
        // enabled, only the first key event sets it and later ones return early.
        if (!isEnabled()) {
            toggled = false;
            return;
        }
        if (toggled) {
            return;
        }
        toggled = true;
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (!isEnabled()) {
            return;
        }
        // survival inventory: shift-click the crafting result (slot 0) out when it is not empty
        if (mc.field_71462_r instanceof GuiInventory) {
            GuiInventory i = (GuiInventory) mc.field_71462_r;
            if (i.field_147002_h.field_75151_b.get(0).func_75211_c().func_77973_b() != Item.func_150899_d(0) && hasMovableStack() && isRenderStateInactive()) {
                // Sends a click on slot 0 of the open container's window id with button 0; because
                // this runs every tick, it repeats until one of the checks fails.
                mc.field_71442_b.func_187098_a(i.field_147002_h.field_75152_c, 0, 0, ClickType.QUICK_MOVE, mc.field_71439_g);
            }
        }
        if (mc.field_71462_r instanceof GuiCrafting) { // handle 3x3 crafting table same logic
            GuiCrafting c = (GuiCrafting) mc.field_71462_r;
            // The same three checks as the inventory branch, written as an early return: if any
            // one fails, no click is sent.
            if (c.field_147002_h.field_75151_b.get(0).func_75211_c().func_77973_b() == Item.func_150899_d(0) || !hasMovableStack() || !isRenderStateInactive()) {
                return;
            }
            mc.field_71442_b.func_187098_a(c.field_147002_h.field_75152_c, 0, 0, ClickType.QUICK_MOVE, mc.field_71439_g);
        }
    }

    // true if some main-inventory slot is empty or holds an unfilled stack of the first slot's item
    private boolean hasMovableStack() {
        // With no player, the loop is skipped and false is returned; otherwise the first
        // qualifying index of the 36 returns true.
        if (mc.field_71439_g != null) {
            for (int i = 0; i < 36; ++i) {
                ItemStack is = mc.field_71439_g.field_71071_by.field_70462_a.get(i);
                if (is.func_77973_b() == Item.func_150899_d(0)) {
                    return true;
                }
                // A partial stack counts only when its item matches the item at index 0 of the
                // same list and func_190916_E is below func_77976_d.
                if (is.func_77973_b() == mc.field_71439_g.field_71071_by.field_70462_a.get(0).func_77973_b() && is.func_190916_E() < is.func_77976_d()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isRenderStateInactive() {
        // The short-circuit keeps moduleManager from being read before UtilityMod.initialized is
        // set, and the click is allowed until then.
        return !UtilityMod.initialized || !UtilityMod.moduleManager.renderState.isEnabled();
    }
}
