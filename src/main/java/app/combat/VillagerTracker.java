package app.combat;

import app.registry.UtilityMod;
import app.core.ModuleCategory;
import app.core.Module;
import app.node.api.CycleSelector;
import app.node.api.ColorSetting;
import app.node.Node;
import app.node.api.IntOption;
import app.chat.util.ChatMessenger;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

import javax.imageio.ImageIO;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.MapData;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.event.world.ChunkDataEvent.Load;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent.KeyInputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.PlayerTickEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.RenderTickEvent;

public class VillagerTracker extends Module {
   public Node tradeInput;
   public IntOption restockInput;
   public ColorSetting emeraldInput;
   ArrayList inputGroups;
   ArrayList groupNames;
   public CycleSelector settings;
   private int nextIndex;
   NBTTagCompound nbt;
   private boolean enabled2;
   private static final String[] lookupStrings;

   // Decodes the packed lookup strings with a rotating XOR key
   static {
      String[] decoded = new String[21];
      java.util.Arrays.fill(decoded, "");
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0007';
      int offset = -1;
      outer: while (!packed.isEmpty()) {
         offset++;
         String chunk = packed.substring(offset, offset + chunkLength);
         int pass = -1;
         while (true) {
            char[] chars = chunk.toCharArray();
            for (int index = 0; index < chars.length; index++) {
               int key;
               switch (index % 7) {
                  case 0:
                     key = 66;
                     break;
                  case 1:
                     key = 74;
                     break;
                  case 2:
                     key = 73;
                     break;
                  case 3:
                     key = 20;
                     break;
                  case 4:
                     key = 92;
                     break;
                  case 5:
                     key = 11;
                     break;
                  default:
                     key = 112;
                     break;
               }
               chars[index] = (char) (chars[index] ^ key);
            }
            String value = new String(chars).intern();
            switch (pass) {
               case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                     chunkLength = packed.charAt(offset);
                     break;
                  }
                  break outer;
               default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < packedLength) {
                     chunkLength = packed.charAt(offset);
                     continue outer;
                  }
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u0003';
                  offset = -1;
                  break;
            }
            offset++;
            chunk = packed.substring(offset, offset + chunkLength);
            pass = 0;
         }
      }
      lookupStrings = decoded;
   }

public VillagerTracker() {
      super(lookupStrings[4], lookupStrings[7], 0, ModuleCategory.CLIENT, true);
      this.tradeInput = this.addBooleanSetting(null, lookupStrings[8], lookupStrings[2], true);
      this.restockInput = this.addNumberSetting(null, lookupStrings[3], "", 2, 0, 10);
      this.emeraldInput = this.addColorSetting(null, lookupStrings[11], "");
      this.inputGroups = new ArrayList(Arrays.asList(new ArrayList(Arrays.asList(this.tradeInput, this.restockInput)), new ArrayList(Arrays.asList(this.emeraldInput, this.restockInput)), new ArrayList(Arrays.asList(this.tradeInput))));
      this.groupNames = new ArrayList(Arrays.asList(new String[]{lookupStrings[20], lookupStrings[18], lookupStrings[0]}));
      this.settings = this.addModeSetting(null, lookupStrings[12], lookupStrings[10], this.inputGroups, this.groupNames, 1);
      this.nextIndex = 0;
      this.nbt = new NBTTagCompound();
      this.enabled2 = true;
}

@Override
public void onEnable() {
      super.onEnable();
}

@SubscribeEvent
public void onChatReceived(ClientChatReceivedEvent clientChatReceivedEvent) {
}

@SubscribeEvent
public void onKeyInput(KeyInputEvent keyInputEvent) {
      if (this.isEnabled()) {
   }

}

@SubscribeEvent(
   priority = EventPriority.LOWEST
)
public void onOverlayRender(RenderGameOverlayEvent renderGameOverlayEvent) {
      if (renderGameOverlayEvent.getType() == ElementType.TEXT) {
         System.out.println(this.mc.field_71462_r);
}

}

@SubscribeEvent
public void onChunkLoad(Load load) {
}

@SubscribeEvent
public void onPlayerTick(PlayerTickEvent event) {
  if (!this.isEnabled() || this.mc.field_71439_g == null || !(this.mc.field_71462_r instanceof GuiMerchant)) return;

  GuiMerchant screen = (GuiMerchant)this.mc.field_71462_r;
  EntityVillager villager = (EntityVillager)this.findNearestVillager();
  if (villager == null) return;

  StringBuilder builder = new StringBuilder();
  ChatMessenger.sendChatMessage(builder.append(lookupStrings[5]).append(villager.getProfessionForge().getRegistryName()).toString());
  ChatMessenger.sendChatMessage(lookupStrings[15] + screen.func_147035_g().func_145748_c_().func_150254_d());
  ChatMessenger.sendChatMessage(villager.func_145748_c_().func_150254_d());
}

@SubscribeEvent
public void onClientChat(ClientChatEvent clientChatEvent) {
}

private Entity findNearestVillager() {
      Iterator iterator = this.mc.field_71441_e.field_72996_f.iterator();

      try {
         while(iterator.hasNext()) {
            Entity entity = (Entity)iterator.next();
            if (this.distanceTo(entity) * 100.0D < 300.0D && entity != this.mc.field_71439_g && entity instanceof EntityVillager) {
               ChatMessenger.sendChatMessage(entity.func_110124_au().toString());
               return entity;
            }
         }
      } catch (ConcurrentModificationException e) {
         if (UtilityMod.initialized) {
            System.out.println(e + lookupStrings[1]);
         }

         return null;
}

      return null;
}

private double distanceTo(Entity entity) {
      try {
         return Math.pow(Math.pow(entity.field_70165_t - this.mc.field_71439_g.field_70165_t, 2.0D) + Math.pow(entity.field_70163_u - this.mc.field_71439_g.field_70163_u, 2.0D) + Math.pow(entity.field_70161_v - this.mc.field_71439_g.field_70161_v, 2.0D), 0.5D);
      } catch (NullPointerException e) {
         return 2000.0D;
}
}

@SubscribeEvent
public void onRenderTick(RenderTickEvent renderTickEvent) {
      if (this.isEnabled()) {
   }

}

// Returns false only when the top block under the player and the top blocks five steps away on each axis all match
private boolean isNearSpecialBlock() {
      if ((this.getTopBlockState((int)this.mc.field_71439_g.field_70165_t, (int)this.mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(lookupStrings[9]) || this.getTopBlockState((int)this.mc.field_71439_g.field_70165_t, (int)this.mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(lookupStrings[13])) && (this.getTopBlockState((int)this.mc.field_71439_g.field_70165_t + 5, (int)this.mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(lookupStrings[17]) || this.getTopBlockState((int)this.mc.field_71439_g.field_70165_t + 5, (int)this.mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(lookupStrings[6])) && (this.getTopBlockState((int)this.mc.field_71439_g.field_70165_t - 5, (int)this.mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(lookupStrings[17]) || this.getTopBlockState((int)this.mc.field_71439_g.field_70165_t - 5, (int)this.mc.field_71439_g.field_70161_v).func_177230_c().func_149732_F().contains(lookupStrings[6])) && (this.getTopBlockState((int)this.mc.field_71439_g.field_70165_t, (int)this.mc.field_71439_g.field_70161_v + 5).func_177230_c().func_149732_F().contains(lookupStrings[17]) || this.getTopBlockState((int)this.mc.field_71439_g.field_70165_t, (int)this.mc.field_71439_g.field_70161_v + 5).func_177230_c().func_149732_F().contains(lookupStrings[6]))) {
         return !this.getTopBlockState((int)this.mc.field_71439_g.field_70165_t, (int)this.mc.field_71439_g.field_70161_v - 5).func_177230_c().func_149732_F().contains(lookupStrings[17]) && !this.getTopBlockState((int)this.mc.field_71439_g.field_70165_t, (int)this.mc.field_71439_g.field_70161_v - 5).func_177230_c().func_149732_F().contains(lookupStrings[6]);
      } else {
         return true;
}
}

private IBlockState getTopBlockState(int x, int z) {
      // Scan down from the top of the world for the first block that is not air
      for(int y = 255; y >= 0; --y) {
         IBlockState state = this.mc.field_71441_e.func_180495_p(new BlockPos(x, y, z));
         if (state.func_177230_c() != Block.func_149729_e(0)) {
            return this.mc.field_71441_e.func_180495_p(new BlockPos(x, y, z));
         }
      }

      return this.mc.field_71441_e.func_180495_p(new BlockPos(x, 0, z));
}

private void saveMapImage(MapData mapData) throws IOException {
      byte[] colors = mapData.field_76198_e;
      BufferedImage image = ImageIO.read(new ByteArrayInputStream(colors));
      ImageIO.write(image, lookupStrings[19], new File(this.getConfigDirectory() + lookupStrings[14]));
      System.out.println(lookupStrings[16]);
}

private ArrayList findVillagersWithin(double radius) {
      ArrayList villagers = new ArrayList();
      Iterator iterator = this.mc.field_71441_e.field_72996_f.iterator();

      while(iterator.hasNext()) {
         Entity entity = (Entity)iterator.next();
         if (entity instanceof EntityVillager && Math.pow(Math.pow(this.mc.field_71439_g.field_70165_t - entity.field_70165_t, 2.0D) + Math.pow(this.mc.field_71439_g.field_70163_u - entity.field_70163_u, 2.0D) + Math.pow(this.mc.field_71439_g.field_70161_v - entity.field_70161_v, 2.0D), 0.5D) < radius) {
            villagers.add((EntityVillager)entity);
}
}

      return villagers;
}

public static File buildFile(File base, String[] names) {
      File f = base;
      int count = names.length;

      int index;
      for(index = 0; index < count; ++index) {
         f = new File(f, names[index]);
}

      return f;
}

}
