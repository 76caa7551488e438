package app.hud.render;

import app.core.Module;
import app.core.ModuleCategory;
import app.node.Node;
import app.node.api.BoolOption;
import app.node.api.IntOption;
import app.node.api.ProfileEntry;
import app.node.api.SavedPosition;
import app.chat.util.ChatMessenger;
import app.chat.util.CoordinateFormat;
import app.chat.util.NumberParser;
import world.blockscan.ChunkScanner;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class PortalBuilder extends Module
{
   public BoolOption autoRotate;
   public BoolOption portalGroup;
   public BoolOption closeAfter;
   public BoolOption showFrame;
   public IntOption cornerA;
   public IntOption cornerB;
   public BoolOption placeTorches;
   public BoolOption debug;
   public BoolOption silent;
   public BoolOption useObsidian;
   public BoolOption sendChat;
   public BoolOption boundsGroup;
   public ProfileEntry minX;
   public ProfileEntry minZ;
   public IntOption dimension;
   public BoolOption limitGroup;
   public ProfileEntry maxX;
   public ProfileEntry maxZ;
   public SavedPosition startMarker;
   public SavedPosition endMarker;
   private ArrayList frameBlocks;
   private ArrayList sideBlocks;
   private ArrayList airPositions;
   private ArrayList solidPositions;
   private ArrayList bottomBlocks;
   private ArrayList torchBlocks;
   public ArrayList bottomResult;
   private ArrayList spareBlocks;
   public ArrayList airBlocks;
   public ArrayList torchSpots;
   public ArrayList frameSolids;
   private ArrayList tempColumn;
   public int clearedCount;
   public long elapsedMillis;
   private int cooldown;
   private int stuckTicks;
   private int lowX;
   private int highX;
   private int lowZ;
   private int highZ;
   private boolean tickLocked;
   public boolean finished;
   public int state;
   private int pendingState;
   private boolean notifyPending;
   private boolean firstPass;
   private boolean sidePending;
   private boolean bottomPending;
   private boolean dimensionChanged;
   private int frameCount;
   private int torchCount;
   private int bottomCount;
   public static boolean interrupted;
   private static final String[] strings;
   
   public PortalBuilder()
   {
      super(strings[42], strings[27], 0, ModuleCategory.BOTS, true);
      this.autoRotate = this.addBooleanSetting(null, strings[33], strings[10], false);
      this.portalGroup = this.addBooleanSetting(null, strings[28], "", true);
      this.closeAfter = this.addBooleanSetting(this.portalGroup, strings[13], strings[61], false);
      this.showFrame = this.addBooleanSetting(this.portalGroup, strings[38], strings[46], false);
      this.cornerA = this.addNumberSetting(this.portalGroup, strings[19], "", 0, 0, 5);
      this.cornerB = this.addNumberSetting(this.portalGroup, strings[58], "", 4, 0, 14);
      this.placeTorches = this.addBooleanSetting(this.portalGroup, strings[21], "", true);
      this.debug = this.addBooleanSetting(this.portalGroup, strings[29], "", false);
      this.silent = this.addBooleanSetting(this.portalGroup, strings[11], "", true);
      boolean b = PortalBuilder.interrupted;
      this.useObsidian = this.addBooleanSetting(this.portalGroup, strings[60], "", true);
      this.sendChat = this.addBooleanSetting(this.portalGroup, strings[32], "", true);
      this.boundsGroup = this.addBooleanSetting(null, strings[48], "", false);
      this.minX = this.addStringSetting(this.boundsGroup, strings[7], "", "");
      this.minZ = this.addStringSetting(this.boundsGroup, strings[0], "", "");
      this.dimension = this.addNumberSetting(this.boundsGroup, strings[17], "", 0, 0, 2);
      this.limitGroup = this.addBooleanSetting(null, strings[51], "", false);
      this.maxX = this.addStringSetting(this.limitGroup, strings[6], "", "");
      this.maxZ = this.addStringSetting(this.limitGroup, strings[55], "", "");
      this.startMarker = this.addBlockPosSetting(null, strings[12], strings[36], 0, 0, 0);
      this.endMarker = this.addBlockPosSetting(null, strings[24], strings[56], 0, 0, 0);
      this.frameBlocks = new ArrayList();
      this.sideBlocks = new ArrayList();
      this.airPositions = new ArrayList();
      this.solidPositions = new ArrayList();
      this.bottomBlocks = new ArrayList();
      this.torchBlocks = new ArrayList();
      this.bottomResult = new ArrayList();
      this.spareBlocks = new ArrayList();
      this.airBlocks = new ArrayList();
      this.torchSpots = new ArrayList();
      this.frameSolids = new ArrayList();
      this.tempColumn = new ArrayList();
      this.clearedCount = 0;
      this.elapsedMillis = 0L;
      this.cooldown = 0;
      this.stuckTicks = 0;
      this.tickLocked = false;
      this.finished = false;
      this.state = 1;
      this.pendingState = 0;
      this.notifyPending = true;
      this.firstPass = true;
      this.sidePending = true;
      this.bottomPending = true;
      this.dimensionChanged = true;
      this.frameCount = 0;
      this.torchCount = 0;
      this.bottomCount = 0;
      if (!b) {
         return;
      }
      Node.dirty = !Node.dirty;
   }
   
   @Override
   public void onEnable() {
      final boolean b = PortalBuilder.interrupted;
      super.onEnable();
      this.lowX = Math.min(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n());
      this.highX = Math.max(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n());
      this.lowZ = Math.min(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p());
      this.highZ = Math.max(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p());
      if ((this.highX - this.lowX) * (this.highZ - this.lowZ) > 3500) {
         this.setEnabledAndRegister(false);
         ChatMessenger.sendPlainMessage(PortalBuilder.strings[15]);
      }
      // an area of a single column is rejected as well
      if (this.highX == this.lowX && this.highZ == this.lowZ) {
         this.setEnabledAndRegister(false);
         ChatMessenger.sendChatMessage(PortalBuilder.strings[3]);
      }
      this.notifyPending = true;
      if (Node.dirty) {
         PortalBuilder.interrupted = !b;
      }
   }
   
   @Override
   public void onDisable() {
      super.onDisable();
      this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[39]);
   }
   
   @SubscribeEvent
   public void onPlayerLogin(final PlayerEvent.PlayerLoggedInEvent event) {
      this.notifyPending = true;
   }
   
   @SubscribeEvent
   public void onDimensionChange(final PlayerEvent.PlayerChangedDimensionEvent event) {
      if (event.toDim == this.dimension.getValue()) {
         this.dimensionChanged = true;
      }
   }
   
   @SubscribeEvent
   public void onPlayerTick(final TickEvent.PlayerTickEvent event) {
      if (event.phase != TickEvent.Phase.END || event.player != this.mc.field_71439_g) {
         return;
      }
      if (!this.isEnabled()) {
         return;
      }
      if (this.mc.field_71439_g == null) {
         return;
      }
      if (this.tickLocked) {
         return;
      }
      this.tickLocked = true;
      // count the ticks the player has not moved
      if (this.mc.field_71439_g.field_70159_w == 0.0 && this.mc.field_71439_g.field_70179_y == 0.0) {
         if (this.stuckTicks > 400) {
            this.stuckTicks = 0;
            ChatMessenger.sendChatMessage(PortalBuilder.strings[31]);
            this.notifyPending = true;
         }
         else {
            ++this.stuckTicks;
         }
      }
      else {
         this.stuckTicks = 0;
      }
      switch (this.state) {
         case 1: {
            final boolean rescan;
            if (ChunkScanner.hasNonAirInRange(this.getMinPos(), this.getMaxPos()) && this.cooldown == 0) {
               rescan = true;
            }
            else {
               rescan = this.mc.field_71439_g.field_71093_bK != this.dimension.getValue();
            }
            if (rescan) {
               this.cooldown = 400;
               final long currentTimeMillis = System.currentTimeMillis();
               this.scanArea();
               if (this.mc.field_71439_g.field_71093_bK != this.dimension.getValue()) {
                  ChatMessenger.sendChatMessage(PortalBuilder.strings[18]);
                  this.state = 7;
               }
               else if (this.mc.field_71441_e.func_180495_p(this.mc.field_71439_g.func_180425_c()).func_177230_c() == Block.func_149729_e(119)) {
                  ChatMessenger.sendChatMessage(PortalBuilder.strings[20]);
                  this.state = 5;
                  this.pendingState = 1;
               }
               else if (!this.allAir(this.airPositions)) {
                  ChatMessenger.sendChatMessage(PortalBuilder.strings[50]);
                  this.state = 2;
               }
               else if (!this.allSolid(this.sideBlocks)) {
                  ChatMessenger.sendChatMessage(PortalBuilder.strings[49]);
                  this.state = 3;
               }
               else if (!this.allNonAir(this.torchBlocks)) {
                  ChatMessenger.sendChatMessage(PortalBuilder.strings[41]);
                  this.state = 4;
               }
               else {
                  this.state = 6;
                  ChatMessenger.sendChatMessage(PortalBuilder.strings[4]);
               }
               this.notifyPending = true;
               this.elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
            }
            else if (this.cooldown > 0) {
               --this.cooldown;
            }
            break;
         }
         case 2: {
            if (this.mc.field_71441_e.func_180495_p(new BlockPos((int)Math.floor(this.mc.field_71439_g.field_70165_t), (int)Math.floor(this.mc.field_71439_g.field_70163_u), (int)Math.floor(this.mc.field_71439_g.field_70161_v))).func_177230_c().func_149732_F().equals(PortalBuilder.strings[5])) {
               ChatMessenger.sendChatMessage(PortalBuilder.strings[53]);
               this.state = 5;
               this.pendingState = 2;
               this.notifyPending = true;
               break;
            }
            if (this.firstPass) {
               this.firstPass = false;
               this.frameCount = this.airPositions.size();
               for (final BlockPos blockPos : (ArrayList<BlockPos>) this.airPositions) {
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[30] + CoordinateFormat.formatOffsetXYZ(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p()));
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[37] + CoordinateFormat.formatOffsetXYZ(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p()));
               }
            }
            if (this.notifyPending) {
               this.notifyPending = false;
               this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[45]);
            }
            if (this.allAir(this.airPositions)) {
               this.firstPass = true;
               this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[34]);
               for (int i = 0; i < this.frameCount * 2; ++i) {
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[2]);
               }
               ChatMessenger.sendChatMessage(PortalBuilder.strings[22]);
               ChatMessenger.sendChatMessage(PortalBuilder.strings[52]);
               this.state = 1;
            }
            break;
         }
         case 3: {
            if (this.mc.field_71441_e.func_180495_p(new BlockPos((int)Math.floor(this.mc.field_71439_g.field_70165_t), (int)Math.floor(this.mc.field_71439_g.field_70163_u), (int)Math.floor(this.mc.field_71439_g.field_70161_v))).func_177230_c().func_149732_F().equals(PortalBuilder.strings[57])) {
               ChatMessenger.sendChatMessage(PortalBuilder.strings[25]);
               this.state = 5;
               this.pendingState = 3;
               this.notifyPending = true;
               break;
            }
            if (this.bottomPending) {
               this.bottomPending = false;
               this.bottomCount = this.bottomBlocks.size();
               for (final BlockPos blockPos2 : (ArrayList<BlockPos>) this.bottomBlocks) {
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[23] + CoordinateFormat.formatOffsetXYZ(blockPos2.func_177958_n(), blockPos2.func_177956_o(), blockPos2.func_177952_p()));
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[59] + CoordinateFormat.formatOffsetXYZ(blockPos2.func_177958_n(), blockPos2.func_177956_o(), blockPos2.func_177952_p()));
               }
            }
            if (this.notifyPending) {
               this.notifyPending = false;
               this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[1]);
            }
            if (this.allSolid(this.bottomBlocks)) {
               this.bottomPending = true;
               this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[39]);
               for (int j = 0; j < this.bottomCount * 2; ++j) {
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[16]);
               }
               ChatMessenger.sendChatMessage(PortalBuilder.strings[40]);
               ChatMessenger.sendChatMessage(PortalBuilder.strings[8]);
               this.state = 1;
            }
            break;
         }
         case 4: {
            if (this.sidePending) {
               this.sidePending = false;
               this.torchCount = this.torchBlocks.size();
               for (final BlockPos blockPos3 : (ArrayList<BlockPos>) this.torchBlocks) {
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[23] + CoordinateFormat.formatOffsetXYZ(blockPos3.func_177958_n(), blockPos3.func_177956_o(), blockPos3.func_177952_p()));
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[59] + CoordinateFormat.formatOffsetXYZ(blockPos3.func_177958_n(), blockPos3.func_177956_o(), blockPos3.func_177952_p()));
               }
               ChatMessenger.sendChatMessage(PortalBuilder.strings[43]);
            }
            if (this.notifyPending) {
               this.notifyPending = false;
               this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[44]);
            }
            if (this.allNonAir(this.torchBlocks)) {
               this.sidePending = true;
               this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[39]);
               for (int k = 0; k < this.torchCount * 2; ++k) {
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[16]);
               }
               ChatMessenger.sendChatMessage(PortalBuilder.strings[14]);
               ChatMessenger.sendChatMessage(PortalBuilder.strings[47]);
               this.state = 1;
            }
            break;
         }
         case 5: {
            if (this.mc.field_71441_e.func_180495_p(new BlockPos((int)Math.floor(this.mc.field_71439_g.field_70165_t), (int)Math.floor(this.mc.field_71439_g.field_70163_u), (int)Math.floor(this.mc.field_71439_g.field_70161_v))).func_177230_c().func_149732_F().equals(PortalBuilder.strings[57])) {
               if (this.notifyPending) {
                  this.notifyPending = false;
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[35] + CoordinateFormat.formatOffsetXYZ(this.getStartPos().func_177958_n(), this.getStartPos().func_177956_o(), this.getStartPos().func_177952_p()));
               }
            }
            else {
               this.state = this.pendingState;
               this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[39]);
               this.notifyPending = true;
            }
            break;
         }
         case 6: {
            if (this.notifyPending) {
               this.notifyPending = false;
               this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[26] + CoordinateFormat.formatOffsetXYZ(this.getStartPos().func_177958_n(), this.getStartPos().func_177956_o(), this.getStartPos().func_177952_p()));
            }
            if (this.mc.field_71439_g.field_71093_bK != 0) {
               this.notifyPending = true;
               this.state = 1;
            }
            break;
         }
         case 7: {
            if (this.notifyPending) {
               this.notifyPending = false;
               this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[26] + CoordinateFormat.formatOffsetXYZ(this.getEndPos().func_177958_n(), this.getEndPos().func_177956_o(), this.getEndPos().func_177952_p()));
            }
            if (this.mc.field_71439_g.field_71093_bK == 0) {
               this.notifyPending = true;
               this.state = 1;
            }
            break;
         }
         default:
            break;
      }
      this.tickLocked = false;
   }
   
   public void scanArea() {
      this.lowX = Math.min(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n());
      this.highX = Math.max(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n());
      this.lowZ = Math.min(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p());
      this.highZ = Math.max(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p());
      if ((this.highX - this.lowX) * (this.highZ - this.lowZ) > 3500) {
         if (this.isEnabled()) {
            this.setEnabledAndRegister(false);
            ChatMessenger.sendPlainMessage(PortalBuilder.strings[54]);
         }
         ChatMessenger.sendChatMessage(PortalBuilder.strings[9]);
         return;
      }
      this.solidPositions = new ArrayList();
      this.frameBlocks = new ArrayList();
      this.sideBlocks = new ArrayList();
      this.torchBlocks = new ArrayList();
      this.airPositions = new ArrayList();
      this.bottomBlocks = new ArrayList();
      this.lowX = Math.min(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n());
      this.highX = Math.max(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n());
      this.lowZ = Math.min(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p());
      this.highZ = Math.max(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p());
      if (this.dimensionChanged) {
         // count the bedrock blocks in the bottom five layers
         this.clearedCount = 0;
         for (int i = 0; i < 5; ++i) {
            for (int j = this.lowX; j <= this.highX; ++j) {
               for (int k = this.lowZ; k <= this.highZ; ++k) {
                  if (this.mc.field_71441_e.func_180495_p(new BlockPos(j, i, k)).func_177230_c() == Block.func_149729_e(7)) {
                     ++this.clearedCount;
                  }
               }
            }
         }
      }
      for (int l = 4; l >= 0; --l) {
         final ArrayList<BlockPos> list = new ArrayList<BlockPos>();
         for (int n2 = Math.min(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n()); n2 <= Math.max(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n()); ++n2) {
            for (int n3 = Math.min(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p()); n3 <= Math.max(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p()); ++n3) {
               final BlockPos blockPos = new BlockPos(n2, l, n3);
               if (this.mc.field_71441_e.func_180495_p(blockPos).func_177230_c() == Block.func_149729_e(7) && this.hasClearAbove(blockPos)) {
                  this.solidPositions.add(blockPos);
                  list.add(blockPos);
               }
            }
         }
         for (final BlockPos blockPos2 : list) {
            this.frameBlocks.addAll(this.collectFrame(blockPos2));
         }
      }
      for (int x = Math.min(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n()); x <= Math.max(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n()); ++x) {
         for (int z = Math.min(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p()); z <= Math.max(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p()); ++z) {
            final BlockPos blockPos3 = new BlockPos(x, 0, z);
            final BlockPos blockPos4 = new BlockPos(x, 1, z);
            if (this.mc.field_71441_e.func_180495_p(blockPos3).func_177230_c() == Block.func_149729_e(7)) {
               continue;
            }
            if (this.mc.field_71441_e.func_180495_p(blockPos3).func_177230_c() == Block.func_149729_e(0)) {
               continue;
            }
            if (this.hasClearAbove(blockPos3) && !this.frameBlocks.contains(blockPos3)) {
               this.sideBlocks.add(blockPos4);
            }
         }
      }
      for (final BlockPos blockPos5 : (ArrayList<BlockPos>) this.sideBlocks) {
         if (this.mc.field_71441_e.func_180495_p(blockPos5).func_177230_c() == Block.func_149729_e(0)) {
            this.bottomBlocks.add(blockPos5);
         }
      }
      // frame positions that are still air or hold a torch
      for (final BlockPos blockPos6 : (ArrayList<BlockPos>) this.frameBlocks) {
         final Block block = this.mc.field_71441_e.func_180495_p(blockPos6).func_177230_c();
         if (block == Block.func_149729_e(0)) {
            this.torchBlocks.add(blockPos6);
         }
         if (block == Block.func_149729_e(50)) {
            this.torchBlocks.add(blockPos6);
         }
      }
      final long currentTimeMillis = System.currentTimeMillis();
      for (int n4 = Math.min(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n()); n4 <= Math.max(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n()); ++n4) {
         for (int n5 = Math.min(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p()); n5 <= Math.max(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p()); ++n5) {
            this.airPositions.addAll(this.collectColumn(n4, n5));
         }
      }
      final long elapsed = System.currentTimeMillis() - currentTimeMillis;
      for (int n6 = 5; n6 < 12; ++n6) {
         for (int n7 = this.lowX; n7 <= this.highX; ++n7) {
            for (int n8 = this.lowZ; n8 <= this.highZ; ++n8) {
               final BlockPos blockPos7 = new BlockPos(n7, n6, n8);
               final Block block2 = this.mc.field_71441_e.func_180495_p(blockPos7).func_177230_c();
               if (block2 == Block.func_149729_e(49) && !block2.func_149732_F().equals(PortalBuilder.strings[57])) {
                  this.airPositions.add(blockPos7);
               }
            }
         }
      }
      if (this.finished) {
         return;
      }
      this.airBlocks = this.airPositions;
      this.bottomResult = this.bottomBlocks;
      this.torchSpots = this.torchBlocks;
      this.frameSolids = this.solidPositions;
   }
   
   public BlockPos getMinPos() {
      return new BlockPos(NumberParser.extractNumber(this.minX.getText()), 0, NumberParser.extractNumber(this.minZ.getText()));
   }
   
   public BlockPos getMaxPos() {
      return new BlockPos(NumberParser.extractNumber(this.maxX.getText()), 4, NumberParser.extractNumber(this.maxZ.getText()));
   }
   
   private BlockPos getStartPos() {
      return this.startMarker.getBlockPos();
   }
   
   private BlockPos getEndPos() {
      return this.endMarker.getBlockPos();
   }
   
   private boolean hasNearbyBlocks() {
      for (int x = (int)this.mc.field_71439_g.field_70165_t - 40; x <= (int)this.mc.field_71439_g.field_70165_t + 40; ++x) {
         for (int z = (int)this.mc.field_71439_g.field_70161_v - 40; z <= (int)this.mc.field_71439_g.field_70161_v + 40; ++z) {
            final BlockPos pos = new BlockPos(x, 0, z);
            if (this.mc.field_71441_e.func_180495_p(pos).func_177230_c() != Block.func_149729_e(0)) {
               return true;
            }
         }
      }
      return false;
   }

   private ArrayList collectFrame(final BlockPos blockPos) {
      ArrayList bestLine = new ArrayList();
      int bestCount = -1;

      // Try a line of four along the X axis
      for (int startX = blockPos.func_177958_n() - 3; startX <= blockPos.func_177958_n(); ++startX) {
         int count = -1;
         this.tempColumn = new ArrayList();
         for (int x = startX; x <= startX + 3; ++x) {
            final BlockPos currentPos = new BlockPos(x, blockPos.func_177956_o(), blockPos.func_177952_p());
            this.tempColumn.add(currentPos);
            if (!this.hasClearAbove(currentPos)) {
               count = -100;  // a blocked column rules this line out
            }
            else if (this.mc.field_71441_e.func_180495_p(currentPos).func_177230_c() == Block.func_149729_e(7)) {
               ++count;
            }
         }
         if (count > bestCount && this.allFrameable(this.tempColumn)) {
            bestCount = count;
            bestLine = new ArrayList(this.tempColumn);
         }
      }

      // Try a line of four along the Z axis
      for (int startZ = blockPos.func_177952_p() - 3; startZ <= blockPos.func_177952_p(); ++startZ) {
         int count = -1;
         this.tempColumn = new ArrayList();
         for (int z = startZ; z <= startZ + 3; ++z) {
            final BlockPos pos = new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), z);
            this.tempColumn.add(pos);
            if (!this.hasClearAbove(pos)) {
               count = -100;
            }
            else if (this.mc.field_71441_e.func_180495_p(pos).func_177230_c() == Block.func_149729_e(7)) {
               ++count;
            }
         }
         if (count > bestCount && this.allFrameable(this.tempColumn)) {
            bestCount = count;
            bestLine = new ArrayList(this.tempColumn);
         }
      }
      return bestLine;
   }

   
   private boolean allFrameable(final ArrayList list) {
      for (final BlockPos blockPos : (ArrayList<BlockPos>) list) {
         if (!this.isFrameSpot(blockPos)) {
            return false;
         }
      }
      return true;
   }
   
   private boolean isFrameSpot(final BlockPos blockPos) {
      if (this.isOutside(blockPos)) {
         return false;
      }
      if (this.mc.field_71441_e.func_180495_p(blockPos).func_177230_c() == Block.func_149729_e(7)) {
         return true;
      }
      // rejected when three occupied positions follow in a row on any side
      if (this.isOccupied(new BlockPos(blockPos.func_177958_n() + 1, blockPos.func_177956_o(), blockPos.func_177952_p()))
            && this.isOccupied(new BlockPos(blockPos.func_177958_n() + 2, blockPos.func_177956_o(), blockPos.func_177952_p()))
            && this.isOccupied(new BlockPos(blockPos.func_177958_n() + 3, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
         return false;
      }
      if (this.isOccupied(new BlockPos(blockPos.func_177958_n() - 1, blockPos.func_177956_o(), blockPos.func_177952_p()))
            && this.isOccupied(new BlockPos(blockPos.func_177958_n() - 2, blockPos.func_177956_o(), blockPos.func_177952_p()))
            && this.isOccupied(new BlockPos(blockPos.func_177958_n() - 3, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
         return false;
      }
      if (this.isOccupied(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() + 1))
            && this.isOccupied(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() + 2))
            && this.isOccupied(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() + 3))) {
         return false;
      }
      return !(this.isOccupied(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() - 1))
            && this.isOccupied(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() - 2))
            && this.isOccupied(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() - 3)));
   }
   
   private boolean isOccupied(final BlockPos blockPos) {
      if (!this.frameBlocks.contains(blockPos) && !this.tempColumn.contains(blockPos)) {
         return false;
      }
      return !this.solidPositions.contains(blockPos);
   }
   
   private boolean hasClearAbove(final BlockPos blockPos) {
      for (int n = blockPos.func_177956_o() + 1; n < 5; ++n) {
         if (this.frameBlocks.contains(new BlockPos(blockPos.func_177958_n(), n, blockPos.func_177952_p())) || this.mc.field_71441_e.func_180495_p(new BlockPos(blockPos.func_177958_n(), n, blockPos.func_177952_p())).func_177230_c() == Block.func_149729_e(7)) {
            return false;
         }
      }
      return true;
   }
   
   private ArrayList collectColumn(final int n, final int n2) {
      final ArrayList<BlockPos> list = new ArrayList<BlockPos>();
      for (int n3 = 4; n3 > 0; --n3) {
         final BlockPos blockPos = new BlockPos(n, n3, n2);
         final Block block = this.mc.field_71441_e.func_180495_p(blockPos).func_177230_c();
         if (n3 == 1 && block == Block.func_149729_e(50)) {
            if (this.sideBlocks.contains(blockPos)) {
               return this.filterSupported(list);
            }
            list.add(blockPos);
         }
         if (this.frameBlocks.contains(blockPos)) {
            return list;
         }
         if (block == Block.func_149729_e(7)) {
            return this.filterSupported(list);
         }
         if (block != Block.func_149729_e(0) && !block.func_149732_F().equals(PortalBuilder.strings[57])) {
            list.add(blockPos);
         }
      }
      if (this.frameBlocks.contains(new BlockPos(n, 0, n2))) {
         return list;
      }
      return this.filterSupported(list);
   }
   
   private ArrayList filterSupported(final ArrayList list) {
      final ArrayList<BlockPos> list2 = new ArrayList<BlockPos>();
      for (final BlockPos blockPos : (ArrayList<BlockPos>) list) {
         if (this.isSupported(blockPos)) {
            list2.add(blockPos);
         }
      }
      return list2;
   }
   
   private boolean isSupported(final BlockPos blockPos) {
      int n = 1;
      int n2 = 1;
      if (this.isCovered(new BlockPos(blockPos.func_177958_n() + 1, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
         ++n;
         if (this.isCovered(new BlockPos(blockPos.func_177958_n() + 2, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
            ++n;
            if (this.isCovered(new BlockPos(blockPos.func_177958_n() + 3, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
               ++n;
            }
         }
      }
      if (n > 3) {
         return true;
      }
      if (this.isCovered(new BlockPos(blockPos.func_177958_n() - 1, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
         ++n;
         if (this.isCovered(new BlockPos(blockPos.func_177958_n() - 2, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
            ++n;
            if (this.isCovered(new BlockPos(blockPos.func_177958_n() - 3, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
               ++n;
            }
         }
      }
      if (n > 3) {
         return true;
      }
      if (this.isCovered(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() + 1))) {
         ++n2;
         if (this.isCovered(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() + 2))) {
            ++n2;
            if (this.isCovered(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() + 3))) {
               ++n2;
            }
         }
      }
      if (n2 > 3) {
         return true;
      }
      if (this.isCovered(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() - 1))) {
         ++n2;
         if (this.isCovered(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() - 2))) {
            ++n2;
            if (this.isCovered(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() - 3))) {
               ++n2;
            }
         }
      }
      return n2 > 3;
   }
   
   private boolean isCovered(final BlockPos blockPos) {
      for (int n = 4; n > blockPos.func_177956_o(); --n) {
         final BlockPos blockPos2 = new BlockPos(blockPos.func_177958_n(), n, blockPos.func_177952_p());
         if (this.frameBlocks.contains(blockPos2)) {
            return false;
         }
         if (this.solidPositions.contains(blockPos2)) {
            return false;
         }
      }
      return true;
   }
   
   private boolean isOutside(final BlockPos blockPos) {
      if (blockPos.func_177958_n() < this.lowX) {
         return true;
      }
      if (blockPos.func_177958_n() > this.highX) {
         return true;
      }
      if (blockPos.func_177952_p() < this.lowZ) {
         return true;
      }
      return blockPos.func_177952_p() > this.highZ;
   }

   private ArrayList collectAbove(final BlockPos blockPos) {
      final ArrayList<BlockPos> list = new ArrayList<BlockPos>();
      for (int n = blockPos.func_177956_o() + 1; n < 8; ++n) {
         final BlockPos blockPos2 = new BlockPos(blockPos.func_177958_n(), n, blockPos.func_177952_p());
         final Block block = this.mc.field_71441_e.func_180495_p(blockPos2).func_177230_c();
         if (block != Block.func_149729_e(0) && !block.func_149732_F().equals(PortalBuilder.strings[57])) {
            list.add(blockPos2);
         }
      }
      return list;
   }

   private boolean allAir(final ArrayList list) {
      for (final BlockPos blockPos : (ArrayList<BlockPos>) list) {
         if (this.mc.field_71441_e.func_180495_p(blockPos).func_177230_c() != Block.func_149729_e(0)) {
            return false;
         }
      }
      return true;
   }

   private boolean allSolid(final ArrayList list) {
      for (final BlockPos blockPos : (ArrayList<BlockPos>) list) {
         if (this.mc.field_71441_e.func_180495_p(blockPos).func_177230_c() == Block.func_149729_e(0)) {
            return false;
         }
      }
      return true;
   }

   private boolean allNonAir(final ArrayList list) {
      for (final BlockPos blockPos : (ArrayList<BlockPos>) list) {
         if (this.mc.field_71441_e.func_180495_p(blockPos).func_177230_c() == Block.func_149729_e(0)) {
            return false;
         }
      }
      return true;
   }

   static {
      final String[] decoded = new String[62];
      java.util.Arrays.fill(decoded, "");
      int count = 0;
      String data = "";
      int length = "".length();
      char chunkLength = '\u0002';
      int index = -1;
      outer:
      while (!data.isEmpty()) {
         ++index;
         String chunk = data.substring(index, index + chunkLength);
         int mode = -1;
         while (true) {
            final char[] chars = chunk.toCharArray();
            for (int i = 0; i < chars.length; ++i) {
               final int key;
               switch (i % 7) {
                  case 0:
                     key = 23;
                     break;
                  case 1:
                     key = 113;
                     break;
                  case 2:
                     key = 37;
                     break;
                  case 3:
                     key = 17;
                     break;
                  case 4:
                     key = 31;
                     break;
                  case 5:
                     key = 38;
                     break;
                  default:
                     key = 13;
                     break;
               }
               chars[i] = (char)(chars[i] ^ key);
            }
            final String value = new String(chars).intern();
            switch (mode) {
               case 0:
                  decoded[count++] = value;
                  if ((index += chunkLength) < length) {
                     chunkLength = data.charAt(index);
                     break;
                  }
                  break outer;
               default:
                  decoded[count++] = value;
                  if ((index += chunkLength) < length) {
                     chunkLength = data.charAt(index);
                     continue outer;
                  }
                  data = "";
                  length = "".length();
                  chunkLength = '\u000f';
                  index = -1;
                  break;
            }
            ++index;
            chunk = data.substring(index, index + chunkLength);
            mode = 0;
         }
      }
      strings = decoded;
   }
}
