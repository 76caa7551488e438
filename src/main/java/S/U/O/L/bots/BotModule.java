package S.U.O.L.bots;

import app.registry.UtilityMod;
import app.core.Module;
import app.core.ModuleCategory;
import app.node.api.BoolOption;
import app.node.api.SavedPosition;
import app.chat.util.ChatMessenger;
import app.chat.util.CoordinateFormat;
import S.U.P.distance.DistanceUtil;
import S.U.P.distance.PlayerPos;
import S.U.P.distance.Rotator;
import S.U.P.inventory.ChestGui;
import S.U.P.inventory.InventoryUtil;
import S.U.P.inventory.ItemStackUtil;
import render.gl.BoundingBoxRenderer;
import world.blockscan.BlockScanner;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.PlayerTickEvent;

public class BotModule extends Module {
   public SavedPosition firstPos;
   public SavedPosition secondPos;
   public BoolOption depositWhenFull;
   public SavedPosition dropOffPos;
   /**
    * Filled in state 1 by BlockScanner.getBlocksNear with a 3.5 radius and walked through in order
    * in state 2 by index, so each position is clicked at most once per deposit trip.
    */
   private ArrayList positions;
   /**
    * Set at the start of a handled tick and cleared at the end, so a tick already in progress
    * makes any other tick handler return straight away.
    */
   private boolean running;
   /**
    * Makes states 0, 1 and 3 send their chat command or coordinate message once, then wait until a
    * state change or the idle check sets it again.
    */
   private boolean needsUpdate;
   private boolean sentInfo;
   /**
    * Shared by every checkDelay caller, so the 5-call and 10-call delays in state 2 draw on one
    * counter.
    */
   private int idleTicks;
   private int index;
   /**
    * 0 works at the site, 1 walks to the drop-off, 2 fills nearby chests and 3 walks back to
    * targetPos; other values do nothing.
    */
   private int state;
   private int tickCount;
   /**
    * The player's block position when the inventory filled, used by state 3 as the point to return
    * to.
    */
   private BlockPos targetPos;
   public static boolean bypass;
   private static final String[] strings6;

   public BotModule() {
      super(strings6[0], strings6[12], 0, ModuleCategory.BOTS, true);
      this.firstPos = this.addBlockPosSetting(null, strings6[11], strings6[13], 0, 0, 0);
      this.secondPos = this.addBlockPosSetting(null, strings6[1], strings6[16], 0, 0, 0);
      this.depositWhenFull = this.addBooleanSetting(null, strings6[2], strings6[15], true);
      this.dropOffPos = this.addBlockPosSetting(null, strings6[7], strings6[5], 0, 0, 0);
      this.positions = new ArrayList();
      this.running = false;
      this.needsUpdate = true;
      this.sentInfo = false;
      this.idleTicks = 0;
      this.index = 0;
      this.state = 0;
      this.tickCount = 0;
      this.targetPos = null;
   }

   @Override
   public void onEnable() {
      if (!bypass && mc.field_71439_g != null) {
         this.announce();
      }

      super.onEnable();
   }

   @Override
   public void onDisable() {
      if (!bypass) {
         if (mc.field_71439_g != null) {
            // Sends three fixed chat commands, then clears sentInfo so the next handled tick posts
            // both corner positions again.
            mc.field_71439_g.func_71165_d(strings6[4]);
            mc.field_71439_g.func_71165_d(strings6[3]);
            mc.field_71439_g.func_71165_d(strings6[10]);
            this.sentInfo = false;
         }

         // Set even with no player, so state 0 resends its command once the module runs again.
         this.needsUpdate = true;
      }

      super.onDisable();
   }

   @SubscribeEvent
   public void onPlayerTick(PlayerTickEvent event) {
      // Acts only at the end of the local player's own tick, once per game tick.
      if (event.phase != TickEvent.Phase.END || event.player != mc.field_71439_g) {
         return;
      }

      if (bypass) {
         this.tickCount = 0;
         this.running = false;
         return;
      }

      if (!this.isEnabled()) {
         return;
      }

      if (mc.field_71439_g == null) {
         return;
      }

      if (this.running) {
         return;
      }

      this.running = true;
      if (!this.sentInfo) {
         this.announce();
      }

      // Count the ticks spent standing still; moving resets the counter
      if (mc.field_71439_g.field_70159_w == 0.0D && mc.field_71439_g.field_70179_y == 0.0D) {
         if (this.tickCount > 600) {
            this.tickCount = 0;
            if (this.state == 0 || this.state == 1) {
               ChatMessenger.sendChatMessage(strings6[6]);
               this.needsUpdate = true;
            }
         } else {
            ++this.tickCount;
         }
      } else {
         this.tickCount = 0;
      }

      switch (this.state) {
      case 0:
         if (InventoryUtil.isMainInventoryFull() && this.depositWhenFull.isEnabled()) {
            this.state = 1;
            this.needsUpdate = true;
            // Recorded before leaving the site, so state 3 knows where to come back to.
            this.targetPos = PlayerPos.getPlayerPosition();
         } else if (this.needsUpdate) {
            mc.field_71439_g.func_71165_d(strings6[8]);
            this.needsUpdate = false;
         }
         break;
      case 1:
         // Deposit starts only within 2 blocks of the drop-off and with no horizontal motion, so
         // chest clicks are not sent while still walking.
         if (DistanceUtil.distanceToBlock(this.dropOffPos.getBlockPos()) < 2.0D
               && mc.field_71439_g.field_70159_w == 0.0D
               && mc.field_71439_g.field_70179_y == 0.0D) {
            this.state = 2;
            this.needsUpdate = true;
            this.positions = BlockScanner.getBlocksNear(Double.valueOf(3.5D));
            this.index = 0;
         } else if (this.needsUpdate) {
            CoordinateFormat.sendBlockOffset(this.dropOffPos.getBlockPos());
            this.needsUpdate = false;
         }
         break;
      case 2:
         if (this.hasStackedItems()) {
            GuiScreen screen = mc.field_71462_r;
            if (screen instanceof GuiChest) {
               if (ChestGui.hasEmptySlot()) {
                  // A move starts only when none is running; it takes the first chest-GUI slot
                  // that findChestSlot returns, and the target slot holds item id 0.
                  if (!UtilityMod.itemMover.isActive()) {
                     UtilityMod.itemMover.beginFromChest(this.findChestSlot(), ChestGui.findItemSlot(Item.func_150899_d(0)));
                  }

                  // Checked again because the move may not have started, and then the chest closes
                  // on this same tick.
                  if (!UtilityMod.itemMover.isActive()) {
                     ItemStackUtil.closeScreen();
                  }
               } else if (!UtilityMod.itemMover.isActive()) {
                  ItemStackUtil.closeScreen();
               }
            } else if (mc.field_71462_r == null) {
               // With no screen open, a chest is clicked only on every sixth call, which gives the
               // last window time to open.
               if (this.checkDelay(5)) {
                  if (this.index < this.positions.size()) {
                     Rotator.aimAtBlock((BlockPos)this.positions.get(this.index));
                     ChestGui.interactBlockByName((BlockPos)this.positions.get(this.index));
                     ++this.index;
                  } else if (!InventoryUtil.isMainInventoryFull()) {
                     this.state = 3;
                     this.needsUpdate = true;
                  } else {
                     // Restart the module and head back
                     this.setEnabled(false);
                     // The toggle wraps the reset of index and state, so the trip back starts from
                     // a freshly enabled module.
                     this.index = 0;
                     this.state = 3;
                     this.setEnabled(true);
                  }
               }
            } else if (!UtilityMod.itemMover.isActive()) {
               ItemStackUtil.closeScreen();
            }
         } else if (mc.field_71462_r == null) {
            this.state = 3;
            this.needsUpdate = true;
         } else if (this.checkDelay(10) && !UtilityMod.itemMover.isActive()) {
            ItemStackUtil.closeScreen();
         }
         break;
      case 3:
         // Within 15 blocks of the recorded spot counts as back at the site, and work resumes in
         // state 0.
         if (DistanceUtil.distanceToBlock(this.targetPos) < 15.0D || this.targetPos == null) {
            this.state = 0;
            this.needsUpdate = true;
         } else if (this.needsUpdate) {
            CoordinateFormat.sendBlockOffset(this.targetPos);
            this.needsUpdate = false;
         }
         break;
      default:
         break;
      }

      this.running = false;
   }

   @SubscribeEvent
   public void onRenderWorld(RenderWorldLastEvent event) {
      // With bypass set, the outline is drawn even with no player or with the module off.
      if (!bypass) {
         if (mc.field_71439_g == null) {
            return;
         }

         if (!this.isEnabled()) {
            return;
         }
      }

      // Draws every frame the box spanned by the two corner settings, with a line width of 2.2.
      BoundingBoxRenderer.drawBoxOutline(BoundingBoxRenderer.getSpanBox(this.firstPos.getBlockPos(), this.secondPos.getBlockPos()), 2.2F);
   }

   /**
    * Sends two chat messages, each a fixed prefix and one corner's offset, and sets sentInfo so
    * onPlayerTick does not repeat them.
    */
   private void announce() {
      mc.field_71439_g.func_71165_d(new StringBuilder().append(strings6[9]).append(CoordinateFormat.formatBlockOffset(this.firstPos.getBlockPos())).toString());
      mc.field_71439_g.func_71165_d(strings6[14] + CoordinateFormat.formatBlockOffset(this.secondPos.getBlockPos()));
      this.sentInfo = true;
   }

   /**
    * Counts calls in idleTicks: it returns false while delay exceeds the count, raising it by one,
    * then true with the count reset; a delay of 5 gives four falses... five falses, then true on
    * the sixth call. With bypass it just returns true for odd delays.
    */
   private boolean checkDelay(int delay) {
      if (bypass) {
         return (delay & 1) != 0;
      } else if (delay > this.idleTicks) {
         ++this.idleTicks;
         return false;
      } else {
         this.idleTicks = 0;
         return true;
      }
   }

   /**
    * Scans player slots 9 to 35, skipping those holding item id 0 and those whose func_77976_d
    * value is 1 or less; the first other slot makes it true.
    */
   private boolean hasStackedItems() {
      for(int i = 9; i < 36; ++i) {
         if (bypass) {
            return i != 0;
         }

         ItemStack stack = InventoryUtil.getSlotStack(i);
         if (stack.func_77973_b() == Item.func_150899_d(0)) {
            continue;
         }

         stack = InventoryUtil.getSlotStack(i);
         if (stack.func_77976_d() <= 1) {
            continue;
         }

         return true;
      }

      return false;
   }

   /**
    * Returns the first container slot from the start index on whose item is not id 0 and whose
    * func_77976_d value exceeds 1, or -1 when none qualifies.
    */
   private int findChestSlot() {
      int startIndex = 0;
      GuiChest guiChest = (GuiChest)Minecraft.func_71410_x().field_71462_r;
      int slotCount = guiChest.field_147002_h.func_75138_a().size();
      if (bypass) {
         if (slotCount == 63) {
            startIndex = 54;
         }
      } else {
         // Without bypass, 63 slots start the scan at 27 and 90 slots at 54, which is the
         // container size less 36; any other size starts at 0.
         if (slotCount == 63) {
            startIndex = 27;
         }

         slotCount = guiChest.field_147002_h.func_75138_a().size();
         if (slotCount == 90) {
            startIndex = 54;
         }
      }

      for(int i = startIndex; i < guiChest.field_147002_h.func_75138_a().size(); ++i) {
         if (bypass) {
            return i;
         }

         ItemStack stack = ChestGui.getChestStack(i);
         if (stack.func_77973_b() == Item.func_150899_d(0)) {
            continue;
         }

         stack = ChestGui.getChestStack(i);
         if (stack.func_77976_d() <= 1) {
            continue;
         }

         return i;
      }

      return -1;
   }

   // Decodes the packed, XOR-masked string table
   static {
      String[] table = new String[17];
      java.util.Arrays.fill(table, "");
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Chunk length of the first string; each later length is read from the character just after
      // the previous chunk.
      char chunkLength = '\r';
      int offset = -1;
      boolean lastBlock = false;

      while(!packed.isEmpty()) {
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

         for(int j = 0; j < chars.length; ++j) {
            int key;
            // Each character is masked with one of seven keys picked by its position in the chunk,
            // so the pattern repeats every seven characters.
            switch(j % 7) {
            case 0:
               key = 41;
               break;
            case 1:
               key = 101;
               break;
            case 2:
               key = 97;
               break;
            case 3:
               key = 69;
               break;
            case 4:
               key = 120;
               break;
            case 5:
               key = 107;
               break;
            default:
               key = 23;
            }

            chars[j] = (char)(chars[j] ^ key);
         }

         table[count++] = new String(chars).intern();
         offset += chunkLength;
         // A length character left in the block means another string follows in that same block.
         if (offset < packedLength) {
            chunkLength = packed.charAt(offset);
            continue;
         }

         if (lastBlock) {
            break;
         }

         // Continue with the second packed block
         packed = "";
         packedLength = "".length();
         // The second block starts with its own first chunk length and offset, and lastBlock ends
         // the loop once it runs out.
         chunkLength = '\u001b';
         offset = -1;
         lastBlock = true;
      }

      strings6 = table;
   }
}
