/*
 * Moves an item stack from one slot to another by issuing simulated slot clicks, one click per
 * step, spread across the client player's ticks. A begin or queue method records the two slots and
 * the kind of screen, then sets the step counter to 0. onPlayerTick then advances the move through
 * pick-up, place and an optional put-back, pausing between clicks by counting ticks against delay.
 * The state, slot and delay fields are shared between the starters and the tick handler. A move
 * that finishes, throws or finds its chest closed calls reset to return to idle.
 */
package S.U.P.inventory;

import app.registry.UtilityMod;
import app.files.EventLog;

import java.util.Arrays;

import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.gui.inventory.GuiShulkerBox;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.PlayerTickEvent;

public class ItemAutoMover
{
    /**
     * Chosen when a move starts and decides which helper class performs the clicks; it stays fixed
     * for the whole move even if the open screen changes meanwhile.
     */
    ScreenType screenType = ScreenType.PLAYER;
    /**
     * When true, the crafting, shulker, villager and player branches end the move after the target
     * click even if the target held items; reset clears it.
     */
    boolean skipPutBack = false;
    // -1 idle, 0 pick up from source, 1 click target, 2 put the rest back into the source
    int state = -1;
    /**
     * Slot numbers are handed unchanged to the helper for the chosen screen, so their numbering
     * follows that helper; both keep their last values after reset.
     */
    public int fromSlot = -1;
    public int toSlot = -1;
    int delay = 6;
    /**
     * Counts ticks since the last click; while idle it climbs to delay and stops there, so a
     * freshly started move normally takes its first click on the very next end-of-tick.
     */
    int tickCount = 0;

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent event)
    {
        // Only the END phase for the client's own player is handled, so each client tick advances
        // the move at most once.
        if (event.phase != TickEvent.Phase.END || event.player != UtilityMod.mc.field_71439_g) {
            return;
        }
        if (this.state == -1) {
            if (this.tickCount < this.delay) {
                ++this.tickCount;
            }
            return;
        }

        // Clicks are spaced delay + 1 ticks apart: with delay 6, a click sets tickCount to 0, the
        // next six ticks raise it to 6, and the seventh tick clicks again.
        if (this.tickCount >= this.delay) {
            this.tickCount = 0;

            try {
                if (this.screenType == ScreenType.PLAYER) {
                    switch (this.state) {
                            case 0: {
                                InventoryUtil.pickupSlot(this.fromSlot);
                                this.state = 1;
                                break;
                            }
                            case 2: {
                                InventoryUtil.pickupSlot(this.fromSlot);
                                this.reset();
                                break;
                            }
                            case 1: {
                                // The target is inspected before it is clicked, so this sees what
                                // was there before placing; an item other than id 0 (empty) means
                                // the cursor may still hold a stack afterwards, which step 2
                                // returns to the source.
                                if (InventoryUtil.getSlotStack(this.toSlot).func_77973_b() != Item.func_150899_d(0) && !this.skipPutBack) {
                                    this.state = 2;
                                } else {
                                    this.reset();
                                }
                                // The same target click runs in both branches; only the next state
                                // differs, and after a reset this is the last click of the move.
                                InventoryUtil.pickupSlot(this.toSlot);
                                break;
                            }
                    }

                } else if (this.screenType == ScreenType.CHEST) {
                    // Before every chest step the open screen is rechecked; if the chest was
                    // closed or replaced, the move is abandoned and the reason logged with the
                    // screen label.
                    if (!((Object)UtilityMod.mc.field_71462_r instanceof GuiChest)) {
                        this.reset();
                        if (UtilityMod.mc.field_71462_r == null) {
                            EventLog.writeLog(ItemAutoMover.messages[4] + this.screenType.label);
                            return;
                        }
                        EventLog.writeLog(ItemAutoMover.messages[0] + ((Object)UtilityMod.mc.field_71462_r).toString() + ItemAutoMover.messages[7] + this.screenType.label);
                        return;
                    }
                    switch (this.state) {
                            case 0: {
                                ChestGui.pickUpChestSlot(this.fromSlot);
                                this.state = 1;
                                break;
                            }
                            case 2: {
                                ChestGui.pickUpChestSlot(this.fromSlot);
                                this.reset();
                                break;
                            }
                            case 1: {
                                // In the chest branch the put-back step depends only on whether
                                // the target held an item before the click.
                                if (ChestGui.getChestStack(this.toSlot).func_77973_b() == Item.func_150899_d(0)) {
                                    this.reset();
                                } else {
                                    this.state = 2;
                                }
                                ChestGui.pickUpChestSlot(this.toSlot);
                                break;
                            }
                    }

                } else if (this.screenType == ScreenType.CRAFTING) {
                    // Crafting, shulker and villager moves follow the same three steps through
                    // their own helpers, without rechecking which screen is open.
                    switch (this.state) {
                            case 0: {
                                CraftingGui.clickCraftingSlot(this.fromSlot);
                                this.state = 1;
                                break;
                            }
                            case 2: {
                                CraftingGui.clickCraftingSlot(this.fromSlot);
                                this.reset();
                                break;
                            }
                            case 1: {
                                if (CraftingGui.getCraftingStack(this.toSlot).func_77973_b() != Item.func_150899_d(0) && !this.skipPutBack) {
                                    this.state = 2;
                                } else {
                                    this.reset();
                                }
                                CraftingGui.clickCraftingSlot(this.toSlot);
                                break;
                            }
                    }

                } else if (this.screenType == ScreenType.SHULKER) {
                    switch (this.state) {
                            case 0: {
                                ShulkerUtils.pickupSlot(this.fromSlot);
                                this.state = 1;
                                break;
                            }
                            case 2: {
                                ShulkerUtils.pickupSlot(this.fromSlot);
                                this.reset();
                                break;
                            }
                            case 1: {
                                if (ShulkerUtils.getSlotStack(this.toSlot).func_77973_b() != Item.func_150899_d(0) && !this.skipPutBack) {
                                    this.state = 2;
                                } else {
                                    this.reset();
                                }
                                ShulkerUtils.pickupSlot(this.toSlot);
                                break;
                            }
                    }

                } else if (this.screenType == ScreenType.VILLAGER) {
                    switch (this.state) {
                            case 0: {
                                InventoryHelper.pickupSlot(this.fromSlot);
                                this.state = 1;
                                break;
                            }
                            case 2: {
                                InventoryHelper.pickupSlot(this.fromSlot);
                                this.reset();
                                break;
                            }
                            case 1: {
                                if (InventoryHelper.getSlotStack(this.toSlot).func_77973_b() != Item.func_150899_d(0) && !this.skipPutBack) {
                                    this.state = 2;
                                } else {
                                    this.reset();
                                }
                                InventoryHelper.pickupSlot(this.toSlot);
                                break;
                            }
                    }
                }
            } catch (Exception e) {
                // The failure is logged with state, slots, screen label and stack trace only once
                // UtilityMod reports it is initialized; the move is reset either way, so a failing
                // step is not retried on later ticks.
                if (UtilityMod.initialized) {
                    EventLog.writeLog(ItemAutoMover.messages[2] + e.getMessage() + ItemAutoMover.messages[6] + this.state + ItemAutoMover.messages[1] + this.fromSlot + ItemAutoMover.messages[8] + this.toSlot + ItemAutoMover.messages[3] + this.screenType.label + ItemAutoMover.messages[5] + Arrays.toString(e.getStackTrace()));
                }
                this.reset();
            }
        }
        else {
            ++this.tickCount;
        }
    }

    public void scheduleMove(final int fromSlot, final int toSlot, final int delay) {
        // Sets the no-put-back flag and the delay before starting, so the move ends after the
        // target click.
        this.skipPutBack = true;
        this.queueMoveWithDelay(fromSlot, toSlot, delay);
    }

    public void queueMove(final int fromSlot, final int toSlot) {
        // Like scheduleMove, but keeps whatever delay is currently set.
        this.skipPutBack = true;
        this.beginInCurrentScreen(fromSlot, toSlot);
    }

    public void queueMoveWithDelay(final int fromSlot, final int toSlot, final int delay) {
        // The delay is stored even when the start below is refused, so it then applies to the next
        // move that does start; the put-back flag is left as it is.
        this.delay = delay;
        this.beginInCurrentScreen(fromSlot, toSlot);
    }

    public void beginInCurrentScreen(final int fromSlot, final int toSlot) {
        // A move already in progress makes this return without recording anything, so calls are
        // dropped rather than queued.
        if (this.state != -1) {
            return;
        }

        // With no screen open, or the player inventory open, player-inventory slots are used; any
        // screen type not listed here leaves the mover idle.
        if (UtilityMod.mc.field_71462_r == null) {
            this.screenType = ScreenType.PLAYER;
        }
        else if ((Object)UtilityMod.mc.field_71462_r instanceof GuiInventory) {
            this.screenType = ScreenType.PLAYER;
        }
        else if ((Object)UtilityMod.mc.field_71462_r instanceof GuiChest) {
            this.screenType = ScreenType.CHEST;
        }
        else if ((Object)UtilityMod.mc.field_71462_r instanceof GuiCrafting) {
            this.screenType = ScreenType.CRAFTING;
        }
        else if ((Object)UtilityMod.mc.field_71462_r instanceof GuiShulkerBox) {
            this.screenType = ScreenType.SHULKER;
        }
        else {
            if (!((Object)UtilityMod.mc.field_71462_r instanceof GuiMerchant)) {
                return;
            }
            this.screenType = ScreenType.VILLAGER;
        }

        this.fromSlot = fromSlot;
        this.toSlot = toSlot;
        // State 0 makes the next eligible tick click fromSlot.
        this.state = 0;
    }

    public void beginFromPlayer(final int fromSlot, final int toSlot) {
        if (this.state != -1) {
            return;
        }
        // Forces player-inventory handling regardless of which screen is open.
        this.screenType = ScreenType.PLAYER;
        this.fromSlot = fromSlot;
        this.toSlot = toSlot;
        this.state = 0;
    }

    public void beginFromChest(final int fromSlot, final int toSlot) {
        if (this.state != -1) {
            return;
        }
        // Forces chest handling; the first tick still checks that a chest screen is open and
        // resets otherwise.
        this.screenType = ScreenType.CHEST;
        this.fromSlot = fromSlot;
        this.toSlot = toSlot;
        this.state = 0;
    }

    public int getDelay() {
        return this.delay;
    }

    public void setDelay(final int delay) {
        this.delay = delay;
    }

    public void resetDelay() {
        // Restores 7 ticks, which differs from the initial 6, so the first move of a new mover
        // runs one tick per step faster than moves after any reset.
        this.delay = 7;
    }

    public boolean isActive() {
        // True from the moment a move starts until reset puts state back to -1.
        return this.state != -1 & true;
    }

    public void reset() {
        // Only delay, the put-back flag and state change; fromSlot and toSlot are left as they
        // were.
        this.resetDelay();
        this.skipPutBack = false;
        this.state = -1;
    }

    // Decodes the message table from two length-prefixed encoded strings
    private static String[] runInit() {
        // Nine entries, covering the indices 0 to 8 read by the log calls above; prefilled so an
        // index the loop does not reach holds a string, not null.
        final String[] array = new String[9];
        java.util.Arrays.fill(array, "");
        int i = 0;
        String s = "";
        int length = s.length();
        char c = '\"';
        int n = -1;
        int n2 = -1;
        while (!s.isEmpty()) {
            ++n;
            // The first chunk length is preset; each later length is read from the character just
            // after the previous chunk, and each chunk's characters are XORed with a key that
            // repeats every 7 positions.
            final char[] array2 = s.substring(n, n + c).toCharArray();
            for (int j = 0; j < array2.length; ++j) {
                final int key;
                switch (j % 7) {
                    case 0:
                        key = 61;
                        break;
                    case 1:
                        key = 43;
                        break;
                    case 2:
                        key = 84;
                        break;
                    case 3:
                        key = 10;
                        break;
                    case 4:
                        key = 12;
                        break;
                    case 5:
                        key = 48;
                        break;
                    default:
                        key = 64;
                        break;
                }
                array2[j] ^= key;
            }
            array[i++] = new String(array2).intern();
            if ((n += c) < length) {
                c = s.charAt(n);
                continue;
            }
            // After the second string is used up, n2 is 0 and the method returns; otherwise it
            // switches to the second string and restarts chunk reading from its start.
            if (n2 == 0) {
                return array;
            }
            s = "";
            length = s.length();
            c = '\b';
            n = -1;
            n2 = 0;
        }
        return array;
    }

    static {
        // Runs once at class load, before any log call can read messages.
        messages = runInit();
    }
    private static final String[] messages;
}
