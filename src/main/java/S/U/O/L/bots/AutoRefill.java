/*
 * Runs a client-side bot for the local player as a four-step state machine advanced once per
 * player tick. Step 0 waits while selected dropped items pile up. Step 1 follows the largest
 * dropped stack. Step 2 heads to a saved block position once the inventory is full. Step 3
 * right-clicks each matching block within the set radius and moves selected stacks into each chest
 * that opens. Items are matched by display name against the filter selection, which is copied into
 * itemNames every tick. Step changes send chat lines, some carrying formatted coordinates, and
 * progress is judged from distance, horizontal motion, inventory contents and dropped-item counts.
 */
package S.U.O.L.bots;

import app.registry.UtilityMod;
import app.core.Module;
import app.core.ModuleCategory;
import app.node.api.BoolOption;
import app.node.api.FolderSelection;
import app.node.api.IntOption;
import app.node.api.SavedPosition;
import app.chat.util.ChatMessenger;
import app.chat.util.CoordinateFormat;
import S.U.P.distance.DistanceUtil;
import S.U.P.distance.Rotator;
import S.U.P.inventory.ChestGui;
import S.U.P.inventory.InventoryUtil;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class AutoRefill extends Module {
   /**
    * Option list offered by itemFilter, passed alongside secondaryItems when the setting is
    * created.
    */
   private ArrayList primaryItems;
   private ArrayList secondaryItems;
   public BoolOption textOverlay;
   public SavedPosition positionTracker;
   public FolderSelection itemFilter;
   public IntOption radiusSetting;
   public IntOption stepDelaySetting;
   private ArrayList itemNames;
   /**
    * Re-entry guard for onPlayerTick: set on entry and cleared at the end, so a nested tick call
    * returns at once.
    */
   private boolean busy;
   /**
    * When true, the current step resends its chat lines on its next tick. Each step change,
    * enable, login and the idle counter set it.
    */
   private boolean needsRefresh;
   /**
    * Current step: 0 waiting, 1 following dropped items, 2 heading to the saved position, 3
    * working through nearby blocks. The overlay shows a label per value.
    */
   private int state;
   /**
    * Block positions collected when entering step 3. index is the next one to right-click.
    */
   private ArrayList pendingPositions;
   private int index;
   /**
    * Stuck counters: both grow only while the player has no horizontal motion outside step 3, and
    * both reset as soon as it moves.
    */
   private int idleTicks;
   private int waitTicks;
   /**
    * Shared by every checkDelay call, so chest clicks, block clicks and screen closing all draw on
    * one countdown.
    */
   private int delayCounter;
   /**
    * Last dropped-item position announced in step 1, so the chat line is resent only when the
    * target moves.
    */
   private BlockPos lastPos;
   /**
    * True while a stack picked up from the player section is held on the cursor, waiting to be put
    * into an empty chest slot.
    */
   private boolean placing;
   private static final String[] STRINGS;

   static {
      // Every slot is filled first so entries the loop does not reach are never null. Each chunk's
      // characters are XORed with a key that cycles every seven positions, and the character after
      // a chunk gives the next chunk's length.
      String[] decoded = new String[46];
      java.util.Arrays.fill(decoded, "");
      int count = 0;
      String source = "";
      int length = "".length();
      char chunkLength = 5;
      int offset = -1;

      outer:
      while (!source.isEmpty()) {
         ++offset;
         String chunk = source.substring(offset, offset + chunkLength);
         int pass = -1;

         while (true) {
            char[] chars = chunk.toCharArray();

            for (int j = 0; j < chars.length; ++j) {
               int key;
               switch (j % 7) {
               case 0:
                  key = 79;
                  break;
               case 1:
                  key = 5;
                  break;
               case 2:
                  key = 4;
                  break;
               case 3:
                  key = 63;
                  break;
               case 4:
                  key = 117;
                  break;
               case 5:
                  key = 19;
                  break;
               default:
                  key = 125;
                  break;
               }

               chars[j] = (char) (chars[j] ^ key);
            }

            String value = new String(chars).intern();
            switch (pass) {
            case 0:
               decoded[count++] = value;
               if ((offset += chunkLength) < length) {
                  chunkLength = source.charAt(offset);
                  break;
               }

               break outer;
            default:
               decoded[count++] = value;
               if ((offset += chunkLength) < length) {
                  chunkLength = source.charAt(offset);
                  continue outer;
               }

               source = "";
               length = "".length();
               chunkLength = 6;
               offset = -1;
               break;
            }

            ++offset;
            chunk = source.substring(offset, offset + chunkLength);
            pass = 0;
         }
      }

      STRINGS = decoded;
   }

   public AutoRefill() {
      super(STRINGS[21], STRINGS[24], 0, ModuleCategory.BOTS, true);
      this.primaryItems = new ArrayList(Arrays.asList(new String[]{STRINGS[42], STRINGS[44], STRINGS[1], STRINGS[3], STRINGS[29], STRINGS[7], STRINGS[13], STRINGS[20], STRINGS[43]}));
      this.secondaryItems = new ArrayList(Arrays.asList(new String[]{STRINGS[14], STRINGS[2], STRINGS[32], STRINGS[30], STRINGS[27], STRINGS[12], STRINGS[15], STRINGS[4], STRINGS[22]}));
      this.textOverlay = this.addBooleanSetting(null, STRINGS[41], STRINGS[8], true);
      this.positionTracker = this.addBlockPosSetting(null, STRINGS[25], STRINGS[40], 0, 0, 0);
      this.itemFilter = this.addListSetting(null, STRINGS[33], STRINGS[35], this.primaryItems, this.secondaryItems);
      // Stored in hundredths of a block: the default 350 gives a 3.5-block radius through
      // getRadius, and the maximum 700 gives 7.0.
      this.radiusSetting = this.addNumberSetting(null, STRINGS[31], STRINGS[6], 350, 0, 700);
      // Passed to checkDelay, so the default 17 allows one chest or block action every 18 ticks.
      this.stepDelaySetting = this.addNumberSetting(null, STRINGS[38], STRINGS[18], 17, 0, 40);
      this.itemNames = new ArrayList();
      this.busy = false;
      this.needsRefresh = true;
      this.state = 0;
      this.pendingPositions = new ArrayList();
      this.index = 0;
      this.idleTicks = 0;
      this.waitTicks = 0;
      this.delayCounter = 0;
      this.lastPos = new BlockPos(0, 0, 0);
      this.placing = false;
   }

   @SubscribeEvent
   public void onPlayerTick(TickEvent.PlayerTickEvent event) {
      // Player ticks fire for every player entity, so only the END phase of the local player's own
      // tick is handled.
      if (event.phase != TickEvent.Phase.END || event.player != this.mc.field_71439_g) {
         return;
      }

      if (!this.isEnabled()) {
         return;
      }

      if (this.mc.field_71439_g == null) {
         return;
      }

      if (this.busy) {
         return;
      }

      this.busy = true;
      // Refreshed every tick so filter changes take effect immediately in every helper that reads
      // itemNames.
      this.itemNames = this.itemFilter.getSelected();

      // Moving or working through the block list resets the stuck-detection counters
      if (this.mc.field_71439_g.field_70159_w != 0.0D || this.mc.field_71439_g.field_70179_y != 0.0D || this.state == 3) {
         this.idleTicks = 0;
         this.waitTicks = 0;
      } else {
         // After about 1001 still ticks in step 0 or 1, clicks the first empty main-inventory slot
         // by its container index, then restarts the count.
         if (this.waitTicks > 1000) {
            if (this.state == 1 || this.state == 0) {
               ChatMessenger.sendChatMessage(STRINGS[16] + this.findItemSlot(Item.func_150899_d(0)) + STRINGS[11]);
               this.clickSlot(this.mc.field_71439_g.field_71069_bz.field_75152_c, InventoryUtil.toContainerSlot(this.findItemSlot(Item.func_150899_d(0))), ClickType.PICKUP);
            }

            this.waitTicks = 0;
         } else {
            ++this.waitTicks;
         }

         // After about 501 still ticks, forces the current step to resend its chat lines.
         if (this.idleTicks > 500) {
            this.idleTicks = 0;
            ChatMessenger.sendChatMessage(STRINGS[45]);
            this.needsRefresh = true;
         } else {
            ++this.idleTicks;
         }
      }

      switch (this.state) {
      case 0:
         // Sends the two chat lines once per entry into step 0, not every tick.
         if (this.needsRefresh) {
            this.needsRefresh = false;
            this.mc.field_71439_g.func_71165_d(STRINGS[36]);
            this.mc.field_71439_g.func_71165_d(STRINGS[0]);
         }

         // The 400 threshold to start following and the 60 threshold in step 1 to stop leave a
         // gap, so the bot does not flip between steps 0 and 1 as the count hovers.
         if (this.countFilteredItems() > 400) {
            this.state = 1;
            this.needsRefresh = true;
         }

         // Checked after the count test, so a full inventory wins and goes straight to step 2 even
         // when the count also passed 400.
         if (this.isInventoryFull()) {
            this.state = 2;
            this.needsRefresh = true;
         }
         break;
      case 1:
         // Each call rescans all loaded entities. The result can change between calls within this
         // tick, but the first null check decides the branch.
         BlockPos itemPos = this.findFilteredItemPos();
         if (itemPos == null) {
            this.state = 0;
            this.needsRefresh = true;
         } else {
            itemPos = this.findFilteredItemPos();
            // Compares coordinates one by one against lastPos. A change such as (10,64,5) to
            // (11,64,5) resends the line with the new offset, as does a pending refresh.
            if (itemPos.func_177958_n() != this.lastPos.func_177958_n() || this.findFilteredItemPos().func_177956_o() != this.lastPos.func_177956_o() || this.findFilteredItemPos().func_177952_p() != this.lastPos.func_177952_p() || this.needsRefresh) {
               this.needsRefresh = false;
               this.lastPos = this.findFilteredItemPos();
               this.mc.field_71439_g.func_71165_d(STRINGS[36]);
               this.mc.field_71439_g.func_71165_d(STRINGS[17] + CoordinateFormat.formatBlockOffset(this.lastPos));
            }
         }

         if (this.countFilteredItems() < 60) {
            this.state = 0;
            this.needsRefresh = true;
         }

         if (this.isInventoryFull()) {
            this.state = 2;
            this.needsRefresh = true;
         }
         break;
      case 2:
         if (this.needsRefresh) {
            this.needsRefresh = false;
            // Read from the saved-position setting every time, so editing it while the bot travels
            // redirects only after the next refresh.
            BlockPos trackedPos = this.getTrackedPos();
            this.mc.field_71439_g.func_71165_d(STRINGS[36]);
            this.mc.field_71439_g.func_71165_d(STRINGS[28] + CoordinateFormat.formatOffsetXYZ(trackedPos.func_177958_n(), trackedPos.func_177956_o(), trackedPos.func_177952_p()));
         }

         // Once standing still near the saved position, collect the target blocks around it
         if (DistanceUtil.distanceToBlock(this.getTrackedPos()) < 2.0D && this.mc.field_71439_g.field_70159_w == 0.0D && this.mc.field_71439_g.field_70179_y == 0.0D) {
            this.state = 3;
            this.needsRefresh = true;
            // The block list is fixed here from the player's position on arrival and is not
            // rebuilt during step 3.
            this.pendingPositions = this.findBlocksAround(this.getRadius());
            this.index = 0;
         }
         break;
      case 3:
         // Keeps working while selected stacks remain or a stack is still on the cursor, so a
         // picked-up stack is always put down before leaving.
         if (this.hasFilteredItemInInventory() || this.placing) {
            if (this.mc.field_71462_r instanceof GuiChest) {
               if (this.checkDelay(this.stepDelaySetting.getValue())) {
                  // Item id 0 is air, so this looks for a free chest slot
                  if (this.findItemInChest(Item.func_150899_d(0)) == -1) {
                     // A chest with no empty slot is closed, and the next delay moves on to the
                     // following block.
                     this.closeCurrentScreen();
                  } else if (this.placing) {
                     // Drops the held stack into the first empty chest slot. This alternates with
                     // the pickup below, one click per delay period.
                     ChestGui.clickChestSlot(ClickType.PICKUP, ChestGui.findItemSlot(Item.func_150899_d(0)));
                     this.placing = false;
                  } else {
                     // Picks up the first selected stack from the player section. When none is
                     // found, findChestSlot gives -1.
                     ChestGui.clickChestSlot(ClickType.PICKUP, this.findChestSlot());
                     this.placing = true;
                  }
               }
            } else if (this.mc.field_71462_r != null) {
               this.closeCurrentScreen();
            } else if (this.checkDelay(this.stepDelaySetting.getValue())) {
               if (this.index < this.pendingPositions.size()) {
                  // The player turns toward the block before the right-click is sent, so each
                  // block is handled on its own delay period.
                  Rotator.aimAtBlock((BlockPos) this.pendingPositions.get(this.index));
                  this.rightClickBlock((BlockPos) this.pendingPositions.get(this.index));
                  ++this.index;
               } else if (!this.isInventoryFull()) {
                  this.state = 0;
                  this.needsRefresh = true;
               } else {
                  // Toggling runs onDisable, which sends a chat line, and onEnable, which sets
                  // needsRefresh. It also resets the index and the step.
                  this.setEnabledAndRegister(false);
                  this.index = 0;
                  this.state = 0;
                  this.setEnabledAndRegister(true);
               }
            }
         } else if (this.mc.field_71462_r != null) {
            // Another screen with nothing left to store is closed on every eleventh call, using
            // the same shared counter.
            if (this.checkDelay(10)) {
               this.closeCurrentScreen();
            }
         } else {
            this.state = 0;
            this.needsRefresh = true;
         }
         break;
      default:
         break;
      }

      this.busy = false;
   }

   @SubscribeEvent(
      priority = EventPriority.LOWEST
   )
   public void onRenderOverlay(RenderGameOverlayEvent event) {
      // Builds its lines only for the TEXT overlay element, so it runs once per frame rather than
      // once per element.
      if (event.getType() != RenderGameOverlayEvent.ElementType.TEXT) {
         return;
      }

      if (!this.textOverlay.isEnabled()) {
         return;
      }

      if (!this.isEnabled()) {
         return;
      }

      if (this.mc.field_71439_g != null) {
         ArrayList lines = new ArrayList();
         switch (this.state) {
         case 0:
            lines.add(STRINGS[19]);
            break;
         case 1:
            lines.add(STRINGS[26]);
            break;
         case 2:
            lines.add(STRINGS[37]);
            break;
         case 3:
            lines.add(STRINGS[39]);
            break;
         default:
            break;
         }

         // Shows the live total of selected dropped items, the same figure step 0 compares with
         // 400.
         lines.add(STRINGS[23] + this.countFilteredItems());
         if (this.isInventoryFull()) {
            lines.add(STRINGS[9]);
         }

         // Registers the lines again every frame under this module, built from the state as it
         // stands this frame.
         UtilityMod.overlayRenderer.register(this, lines);
      }
   }

   @Override
   public void onEnable() {
      super.onEnable();
      this.needsRefresh = true;
   }

   @Override
   public void onDisable() {
      super.onDisable();
      this.mc.field_71439_g.func_71165_d(STRINGS[34]);
   }

   @SubscribeEvent
   public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
      // After a login the current step's chat lines are sent again on the next tick.
      this.needsRefresh = true;
   }

   private BlockPos getTrackedPos() {
      return this.positionTracker.getBlockPos();
   }

   private Double getRadius() {
      // Integer hundredths to blocks: 350 becomes 3.5.
      return (double) this.radiusSetting.getValue() / 100.0D;
   }

   // True when none of the 36 inventory slots is empty (item id 0 is air)
   private boolean isInventoryFull() {
      // Indexes 0 to 35 are the main inventory and hotbar, so armour and offhand slots do not
      // count toward fullness.
      for (int slot = 0; slot < 36; ++slot) {
         if (this.mc.field_71439_g.field_71071_by.func_70301_a(slot).func_77973_b() == Item.func_150899_d(0)) {
            return false;
         }
      }

      return true;
   }

   private int countFilteredItems() {
      int total = 0;

      // Scans every loaded entity in the client world, so only items within loaded range are
      // counted.
      for (Entity entity : this.mc.field_71441_e.field_72996_f) {
         if (entity instanceof EntityItem) {
            EntityItem item = (EntityItem) entity;
            ItemStack stack = item.func_92059_d();
            if (this.itemNames.contains(stack.func_82833_r())) {
               // Adds stack sizes rather than entities, so dropped stacks of 64 and 32 with
               // selected names give 96.
               total += stack.func_190916_E();
            }
         }
      }

      return total;
   }

   // Position of the largest dropped stack whose name is selected
   private BlockPos findFilteredItemPos() {
      int largest = 0;
      BlockPos pos = null;

      for (Entity entity : this.mc.field_71441_e.field_72996_f) {
         if (entity instanceof EntityItem) {
            ItemStack stack = ((EntityItem) entity).func_92059_d();
            // The strict comparison keeps the first-seen stack on ties, so two stacks of 32
            // resolve to whichever comes first in the entity list.
            if (this.itemNames.contains(stack.func_82833_r()) && stack.func_190916_E() > largest) {
               largest = stack.func_190916_E();
               // Flooring instead of casting keeps negative coordinates in the right block: x =
               // -0.5 gives -1, not 0.
               pos = new BlockPos((int) Math.floor(entity.field_70165_t), (int) Math.floor(entity.field_70163_u), (int) Math.floor(entity.field_70161_v));
            }
         }
      }

      return pos;
   }

   private boolean hasFilteredItemInInventory() {
      for (int slot = 0; slot < 36; ++slot) {
         if (this.itemNames.contains(this.mc.field_71439_g.field_71071_by.func_70301_a(slot).func_82833_r())) {
            return true;
         }
      }

      return false;
   }

   private int findInventorySlot() {
      int result = -1;

      for (int slot = 0; slot < 36; ++slot) {
         if (this.itemNames.contains(this.mc.field_71439_g.field_71071_by.func_70301_a(slot).func_82833_r())) {
            return result;
         }
      }

      return result;
   }

   /**
    * Returns the first main-inventory index, 0 to 35, holding exactly this item, or -1 if none
    * does.
    */
   private int findItemSlot(Item item) {
      for (int slot = 0; slot < 36; ++slot) {
         if (this.mc.field_71439_g.field_71071_by.func_70301_a(slot).func_77973_b() == item) {
            return slot;
         }
      }

      return -1;
   }

   // Searches the player-inventory part of an open chest: slots 27-62 of a single chest, 54-89 of a double chest
   private int findChestSlot() {
      ArrayList selected = this.itemFilter.getSelected();
      if (!(this.mc.field_71462_r instanceof GuiChest)) {
         return -1;
      }

      GuiChest chest = (GuiChest) this.mc.field_71462_r;
      // The container's slot count includes the player's 36 slots, so 63 means 27 chest slots and
      // 90 means 54.
      int size = chest.field_147002_h.func_75138_a().size();
      if (size == 63) {
         for (int slot = 27; slot < 63; ++slot) {
            if (selected.contains(chest.field_147002_h.field_75151_b.get(slot).func_75211_c().func_82833_r())) {
               return slot;
            }
         }
      }

      size = chest.field_147002_h.func_75138_a().size();
      if (size == 90) {
         for (int slot = 54; slot < 90; ++slot) {
            if (selected.contains(chest.field_147002_h.field_75151_b.get(slot).func_75211_c().func_82833_r())) {
               return slot;
            }
         }
      }

      return -1;
   }

   // Searches the chest part of an open chest: slots 0-26 of a single chest, 0-53 of a double chest
   private int findItemInChest(Item item) {
      GuiChest chest = (GuiChest) this.mc.field_71462_r;
      // A screen that is not open casts to null, which is reported in chat and treated as no
      // match.
      if (chest == null) {
         ChatMessenger.sendChatMessage(STRINGS[10]);
         return -1;
      }

      int size = chest.field_147002_h.func_75138_a().size();
      if (size == 63) {
         for (int slot = 0; slot < 27; ++slot) {
            if (chest.field_147002_h.field_75151_b.get(slot).func_75211_c().func_77973_b() == item) {
               return slot;
            }
         }
      }

      size = chest.field_147002_h.func_75138_a().size();
      // For a single chest without a match, this size test also returns -1.
      if (size != 90) {
         return -1;
      }

      for (int slot = 0; slot < 54; ++slot) {
         if (chest.field_147002_h.field_75151_b.get(slot).func_75211_c().func_77973_b() == item) {
            return slot;
         }
      }

      return -1;
   }

   private ArrayList findBlocksAround(Double radius) {
      ArrayList positions = new ArrayList();
      // Searches a cube rounded up to whole blocks: a 3.5 radius gives range 4, a 9 by 9 by 9 cube
      // of 729 positions, then keeps only matches closer than 3.5.
      int range = (int) Math.ceil(radius);

      for (int x = (int) Math.floor(this.mc.field_71439_g.field_70165_t) - range; x <= (int) Math.floor(this.mc.field_71439_g.field_70165_t) + range; ++x) {
         for (int z = (int) Math.floor(this.mc.field_71439_g.field_70161_v) - range; z <= (int) Math.floor(this.mc.field_71439_g.field_70161_v) + range; ++z) {
            for (int y = (int) Math.floor(this.mc.field_71439_g.field_70163_u) - range; y <= (int) Math.floor(this.mc.field_71439_g.field_70163_u) + range; ++y) {
               // A block is kept when its block name contains STRINGS[5] and it lies within the
               // radius.
               if (this.mc.field_71441_e.func_180495_p(new BlockPos(x, y, z)).func_177230_c().toString().contains(STRINGS[5]) && DistanceUtil.distanceToBlockCoords(x, y, z) < radius) {
                  positions.add(new BlockPos(x, y, z));
               }
            }
         }
      }

      return positions;
   }

   private void closeCurrentScreen() {
      if (this.mc.field_71462_r == null) {
         return;
      }

      // The close goes through the player, so the open container is shut as well as the screen.
      this.mc.field_71439_g.func_71053_j();
   }

   private void rightClickBlock(BlockPos pos) {
      // Sends a main-hand right-click on the block's downward face, passing the current look
      // vector.
      this.mc.field_71442_b.func_187099_a(this.mc.field_71439_g, this.mc.field_71441_e, pos, EnumFacing.DOWN, this.mc.field_71439_g.func_70040_Z(), EnumHand.MAIN_HAND);
   }

   public void quickMoveSlot(int windowId, int slot) {
      // Shift-click with button 0, which moves the whole stack to the other section of the open
      // container.
      this.mc.field_71442_b.func_187098_a(windowId, slot, 0, ClickType.QUICK_MOVE, this.mc.field_71439_g);
   }

   public void clickSlot(int windowId, int slot, ClickType type) {
      // Button 0 with the given click type. onPlayerTick uses PICKUP on the player inventory
      // container's window.
      this.mc.field_71442_b.func_187098_a(windowId, slot, 0, type, this.mc.field_71439_g);
   }

   // Returns true once every (ticks + 1) calls
   private boolean checkDelay(int ticks) {
      // With ticks = 17, the first 17 calls count up and return false, and the 18th resets the
      // counter and returns true.
      if (ticks > this.delayCounter) {
         ++this.delayCounter;
         return false;
      }

      this.delayCounter = 0;
      return true;
   }
}
