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
   public BoolOption showHud;
   public BoolOption portalGroup;
   public BoolOption showBounds;
   public BoolOption showFrame;
   public IntOption minLayer;
   public IntOption maxLayer;
   public BoolOption showOutline;
   public BoolOption debug;
   public BoolOption showBottomBlocks;
   public BoolOption showTorchSpots;
   public BoolOption showAirBlocks;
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
   private ArrayList candidateLine;
   public int bedrockCount;
   public long elapsedMillis;
   private int cooldown;
   private int stuckTicks;
   private int lowX;
   private int highX;
   private int lowZ;
   private int highZ;
   private boolean tickLocked;
   public boolean rendering;
   public int state;
   private int pendingState;
   private boolean notifyPending;
   private boolean firstPass;
   private boolean torchPending;
   private boolean bottomPending;
   private boolean dimensionChanged;
   private int airCount;
   private int torchCount;
   private int bottomCount;
   public static boolean interrupted;
   private static final String[] strings;
   
   public PortalBuilder()
   {
      super(strings[42], strings[27], 0, ModuleCategory.BOTS, true);
      this.showHud = this.addBooleanSetting(null, strings[33], strings[10], false);
      this.portalGroup = this.addBooleanSetting(null, strings[28], "", true);
      this.showBounds = this.addBooleanSetting(this.portalGroup, strings[13], strings[61], false);
      this.showFrame = this.addBooleanSetting(this.portalGroup, strings[38], strings[46], false);
      this.minLayer = this.addNumberSetting(this.portalGroup, strings[19], "", 0, 0, 5);
      this.maxLayer = this.addNumberSetting(this.portalGroup, strings[58], "", 4, 0, 14);
      this.showOutline = this.addBooleanSetting(this.portalGroup, strings[21], "", true);
      this.debug = this.addBooleanSetting(this.portalGroup, strings[29], "", false);
      this.showBottomBlocks = this.addBooleanSetting(this.portalGroup, strings[11], "", true);
      boolean wasInterrupted = PortalBuilder.interrupted;
      this.showTorchSpots = this.addBooleanSetting(this.portalGroup, strings[60], "", true);
      this.showAirBlocks = this.addBooleanSetting(this.portalGroup, strings[32], "", true);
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
      this.candidateLine = new ArrayList();
      this.bedrockCount = 0;
      this.elapsedMillis = 0L;
      this.cooldown = 0;
      this.stuckTicks = 0;
      this.tickLocked = false;
      this.rendering = false;
      this.state = 1;
      this.pendingState = 0;
      this.notifyPending = true;
      this.firstPass = true;
      this.torchPending = true;
      this.bottomPending = true;
      this.dimensionChanged = true;
      this.airCount = 0;
      this.torchCount = 0;
      this.bottomCount = 0;
      if (!wasInterrupted) {
         return;
      }
      Node.dirty = !Node.dirty;
   }
   
   @Override
   public void onEnable() {
      final boolean wasInterrupted = PortalBuilder.interrupted;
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
         PortalBuilder.interrupted = !wasInterrupted;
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
               this.airCount = this.airPositions.size();
               for (final BlockPos pos : (ArrayList<BlockPos>) this.airPositions) {
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[30] + CoordinateFormat.formatOffsetXYZ(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[37] + CoordinateFormat.formatOffsetXYZ(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
               }
            }
            if (this.notifyPending) {
               this.notifyPending = false;
               this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[45]);
            }
            if (this.allAir(this.airPositions)) {
               this.firstPass = true;
               this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[34]);
               for (int i = 0; i < this.airCount * 2; ++i) {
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
               for (final BlockPos pos : (ArrayList<BlockPos>) this.bottomBlocks) {
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[23] + CoordinateFormat.formatOffsetXYZ(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[59] + CoordinateFormat.formatOffsetXYZ(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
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
            if (this.torchPending) {
               this.torchPending = false;
               this.torchCount = this.torchBlocks.size();
               for (final BlockPos pos : (ArrayList<BlockPos>) this.torchBlocks) {
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[23] + CoordinateFormat.formatOffsetXYZ(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
                  this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[59] + CoordinateFormat.formatOffsetXYZ(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
               }
               ChatMessenger.sendChatMessage(PortalBuilder.strings[43]);
            }
            if (this.notifyPending) {
               this.notifyPending = false;
               this.mc.field_71439_g.func_71165_d(PortalBuilder.strings[44]);
            }
            if (this.allNonAir(this.torchBlocks)) {
               this.torchPending = true;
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
         this.bedrockCount = 0;
         for (int y = 0; y < 5; ++y) {
            for (int x = this.lowX; x <= this.highX; ++x) {
               for (int z = this.lowZ; z <= this.highZ; ++z) {
                  if (this.mc.field_71441_e.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == Block.func_149729_e(7)) {
                     ++this.bedrockCount;
                  }
               }
            }
         }
      }
      for (int y = 4; y >= 0; --y) {
         final ArrayList<BlockPos> list = new ArrayList<BlockPos>();
         for (int x = Math.min(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n()); x <= Math.max(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n()); ++x) {
            for (int z = Math.min(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p()); z <= Math.max(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p()); ++z) {
               final BlockPos pos = new BlockPos(x, y, z);
               if (this.mc.field_71441_e.func_180495_p(pos).func_177230_c() == Block.func_149729_e(7) && this.hasClearAbove(pos)) {
                  this.solidPositions.add(pos);
                  list.add(pos);
               }
            }
         }
         for (final BlockPos bedrockPos : list) {
            this.frameBlocks.addAll(this.collectFrame(bedrockPos));
         }
      }
      for (int x = Math.min(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n()); x <= Math.max(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n()); ++x) {
         for (int z = Math.min(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p()); z <= Math.max(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p()); ++z) {
            final BlockPos floorPos = new BlockPos(x, 0, z);
            final BlockPos abovePos = new BlockPos(x, 1, z);
            if (this.mc.field_71441_e.func_180495_p(floorPos).func_177230_c() == Block.func_149729_e(7)) {
               continue;
            }
            if (this.mc.field_71441_e.func_180495_p(floorPos).func_177230_c() == Block.func_149729_e(0)) {
               continue;
            }
            if (this.hasClearAbove(floorPos) && !this.frameBlocks.contains(floorPos)) {
               this.sideBlocks.add(abovePos);
            }
         }
      }
      for (final BlockPos sidePos : (ArrayList<BlockPos>) this.sideBlocks) {
         if (this.mc.field_71441_e.func_180495_p(sidePos).func_177230_c() == Block.func_149729_e(0)) {
            this.bottomBlocks.add(sidePos);
         }
      }
      // frame positions that are still air or hold a torch
      for (final BlockPos framePos : (ArrayList<BlockPos>) this.frameBlocks) {
         final Block block = this.mc.field_71441_e.func_180495_p(framePos).func_177230_c();
         if (block == Block.func_149729_e(0)) {
            this.torchBlocks.add(framePos);
         }
         if (block == Block.func_149729_e(50)) {
            this.torchBlocks.add(framePos);
         }
      }
      final long currentTimeMillis = System.currentTimeMillis();
      for (int x = Math.min(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n()); x <= Math.max(this.getMinPos().func_177958_n(), this.getMaxPos().func_177958_n()); ++x) {
         for (int z = Math.min(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p()); z <= Math.max(this.getMinPos().func_177952_p(), this.getMaxPos().func_177952_p()); ++z) {
            this.airPositions.addAll(this.collectColumn(x, z));
         }
      }
      final long elapsed = System.currentTimeMillis() - currentTimeMillis;
      for (int y = 5; y < 12; ++y) {
         for (int x = this.lowX; x <= this.highX; ++x) {
            for (int z = this.lowZ; z <= this.highZ; ++z) {
               final BlockPos pos = new BlockPos(x, y, z);
               final Block block = this.mc.field_71441_e.func_180495_p(pos).func_177230_c();
               if (block == Block.func_149729_e(49) && !block.func_149732_F().equals(PortalBuilder.strings[57])) {
                  this.airPositions.add(pos);
               }
            }
         }
      }
      if (this.rendering) {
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
         this.candidateLine = new ArrayList();
         for (int x = startX; x <= startX + 3; ++x) {
            final BlockPos currentPos = new BlockPos(x, blockPos.func_177956_o(), blockPos.func_177952_p());
            this.candidateLine.add(currentPos);
            if (!this.hasClearAbove(currentPos)) {
               count = -100;  // a blocked column rules this line out
            }
            else if (this.mc.field_71441_e.func_180495_p(currentPos).func_177230_c() == Block.func_149729_e(7)) {
               ++count;
            }
         }
         if (count > bestCount && this.allFrameable(this.candidateLine)) {
            bestCount = count;
            bestLine = new ArrayList(this.candidateLine);
         }
      }

      // Try a line of four along the Z axis
      for (int startZ = blockPos.func_177952_p() - 3; startZ <= blockPos.func_177952_p(); ++startZ) {
         int count = -1;
         this.candidateLine = new ArrayList();
         for (int z = startZ; z <= startZ + 3; ++z) {
            final BlockPos pos = new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), z);
            this.candidateLine.add(pos);
            if (!this.hasClearAbove(pos)) {
               count = -100;
            }
            else if (this.mc.field_71441_e.func_180495_p(pos).func_177230_c() == Block.func_149729_e(7)) {
               ++count;
            }
         }
         if (count > bestCount && this.allFrameable(this.candidateLine)) {
            bestCount = count;
            bestLine = new ArrayList(this.candidateLine);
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
      if (!this.frameBlocks.contains(blockPos) && !this.candidateLine.contains(blockPos)) {
         return false;
      }
      return !this.solidPositions.contains(blockPos);
   }
   
   private boolean hasClearAbove(final BlockPos blockPos) {
      for (int y = blockPos.func_177956_o() + 1; y < 5; ++y) {
         if (this.frameBlocks.contains(new BlockPos(blockPos.func_177958_n(), y, blockPos.func_177952_p())) || this.mc.field_71441_e.func_180495_p(new BlockPos(blockPos.func_177958_n(), y, blockPos.func_177952_p())).func_177230_c() == Block.func_149729_e(7)) {
            return false;
         }
      }
      return true;
   }
   
   private ArrayList collectColumn(final int x, final int z) {
      final ArrayList<BlockPos> list = new ArrayList<BlockPos>();
      for (int y = 4; y > 0; --y) {
         final BlockPos blockPos = new BlockPos(x, y, z);
         final Block block = this.mc.field_71441_e.func_180495_p(blockPos).func_177230_c();
         if (y == 1 && block == Block.func_149729_e(50)) {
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
      if (this.frameBlocks.contains(new BlockPos(x, 0, z))) {
         return list;
      }
      return this.filterSupported(list);
   }
   
   private ArrayList filterSupported(final ArrayList list) {
      final ArrayList<BlockPos> supported = new ArrayList<BlockPos>();
      for (final BlockPos blockPos : (ArrayList<BlockPos>) list) {
         if (this.isSupported(blockPos)) {
            supported.add(blockPos);
         }
      }
      return supported;
   }
   
   private boolean isSupported(final BlockPos blockPos) {
      int alongX = 1;
      int alongZ = 1;
      if (this.isCovered(new BlockPos(blockPos.func_177958_n() + 1, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
         ++alongX;
         if (this.isCovered(new BlockPos(blockPos.func_177958_n() + 2, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
            ++alongX;
            if (this.isCovered(new BlockPos(blockPos.func_177958_n() + 3, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
               ++alongX;
            }
         }
      }
      if (alongX > 3) {
         return true;
      }
      if (this.isCovered(new BlockPos(blockPos.func_177958_n() - 1, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
         ++alongX;
         if (this.isCovered(new BlockPos(blockPos.func_177958_n() - 2, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
            ++alongX;
            if (this.isCovered(new BlockPos(blockPos.func_177958_n() - 3, blockPos.func_177956_o(), blockPos.func_177952_p()))) {
               ++alongX;
            }
         }
      }
      if (alongX > 3) {
         return true;
      }
      if (this.isCovered(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() + 1))) {
         ++alongZ;
         if (this.isCovered(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() + 2))) {
            ++alongZ;
            if (this.isCovered(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() + 3))) {
               ++alongZ;
            }
         }
      }
      if (alongZ > 3) {
         return true;
      }
      if (this.isCovered(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() - 1))) {
         ++alongZ;
         if (this.isCovered(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() - 2))) {
            ++alongZ;
            if (this.isCovered(new BlockPos(blockPos.func_177958_n(), blockPos.func_177956_o(), blockPos.func_177952_p() - 3))) {
               ++alongZ;
            }
         }
      }
      return alongZ > 3;
   }
   
   private boolean isCovered(final BlockPos blockPos) {
      for (int y = 4; y > blockPos.func_177956_o(); --y) {
         final BlockPos above = new BlockPos(blockPos.func_177958_n(), y, blockPos.func_177952_p());
         if (this.frameBlocks.contains(above)) {
            return false;
         }
         if (this.solidPositions.contains(above)) {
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
      for (int y = blockPos.func_177956_o() + 1; y < 8; ++y) {
         final BlockPos above = new BlockPos(blockPos.func_177958_n(), y, blockPos.func_177952_p());
         final Block block = this.mc.field_71441_e.func_180495_p(above).func_177230_c();
         if (block != Block.func_149729_e(0) && !block.func_149732_F().equals(PortalBuilder.strings[57])) {
            list.add(above);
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
