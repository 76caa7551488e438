package app.node.api;

import app.chat.util.ListSearch;
import app.core.Module;
import app.files.FilePaths;
import app.files.text.FileReader;
import app.files.text.LineWriter;
import app.files.text.TextFiles;
import app.node.Node;
import app.node.SettingType;

import java.io.File;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;

public class SavedPosition extends Node {

   private final String dataPath;
   private final Minecraft minecraft;
   private boolean enabled;
   private int posX;
   private int posY;
   private int posZ;
   private static final String[] STRINGS;


   // decodes the string table
   static {
      String[] decoded = new String[11];
      java.util.Arrays.fill(decoded, "");
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\t';
      int offset = -1;

      outer:
      while(!packed.isEmpty()) {
         ++offset;
         String part = packed.substring(offset, offset + partLength);
         int stage = -1;

         while(true) {
            int currentStage = stage;
            char[] chars = part.toCharArray();

            for(int index = 0; index < chars.length; ++index) {
               int key;
               switch(index % 7) {
               case 0:
                  key = 125;
                  break;
               case 1:
                  key = 95;
                  break;
               case 2:
                  key = 40;
                  break;
               case 3:
                  key = 79;
                  break;
               case 4:
                  key = 60;
                  break;
               case 5:
                  key = 69;
                  break;
               default:
                  key = 123;
                  break;
               }

               chars[index] = (char)(chars[index] ^ key);
            }

            String value = (new String(chars)).intern();
            switch(currentStage) {
            case 0:
               decoded[count++] = value;
               if((offset += partLength) < packedLength) {
                  partLength = packed.charAt(offset);
                  break;
               }

               break outer;
            default:
               decoded[count++] = value;
               if((offset += partLength) < packedLength) {
                  partLength = packed.charAt(offset);
                  continue outer;
               }

               packed = "";
               packedLength = "".length();
               partLength = '\u000b';
               offset = -1;
               break;
            }

            ++offset;
            part = packed.substring(offset, offset + partLength);
            stage = 0;
         }
      }
      STRINGS = decoded;
   }

   public SavedPosition(Module module, Node parent, String name, String description, int x, int y, int z, boolean enabled) {
      super(module, parent, SettingType.BlockPos, name, description);
      this.dataPath = FilePaths.getHomeDir() + STRINGS[1] + File.separator + STRINGS[4] + File.separator + STRINGS[3];
      this.minecraft = Minecraft.func_71410_x();
      this.enabled = enabled;
      this.posX = x;
      this.posY = y;
      this.posZ = z;
   }

   public void toggle() {
      int mode = BoolOption.flag;
      boolean enabled = this.enabled;
      if(mode == 0) {
         enabled = !enabled;
      }

      this.enabled = enabled;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public int getPosX() {
      return this.posX;
   }

   public void setPosX(int posX) {
      this.posX = posX;
   }

   public int getPosY() {
      return this.posY;
   }

   public void setPosY(int posY) {
      this.posY = posY;
   }

   public int getPosZ() {
      return this.posZ;
   }

   public void setPosZ(int posZ) {
      this.posZ = posZ;
   }

   public void writeX(int x) {
      ArrayList lines = FileReader.readLines(this.dataPath);
      String key = this.getOwner().getName() + " " + this.getPath() + " " + this.getName() + STRINGS[10];
      int mode = BoolOption.flag;
      int index = ListSearch.indexOfContaining(lines, key);
      if(mode == 0 && index == -1) {
         lines.add(key + x);
      } else {
         lines.set(index, key + x);
      }

      LineWriter.writeLines(lines, this.dataPath);
   }

   public void writeY(int y) {
      ArrayList lines = FileReader.readLines(this.dataPath);
      String key = this.getOwner().getName() + " " + this.getPath() + " " + this.getName() + STRINGS[5];
      int mode = BoolOption.flag;
      int index = ListSearch.indexOfContaining(lines, key);
      if(mode == 0 && index == -1) {
         lines.add(key + y);
      } else {
         lines.set(index, key + y);
      }

      LineWriter.writeLines(lines, this.dataPath);
      if(dirty) {
         ++mode;
         BoolOption.flag = mode;
      }
   }

   public void writeZ(int z) {
      int mode = BoolOption.flag;
      ArrayList lines = FileReader.readLines(this.dataPath);
      String key = this.getOwner().getName() + " " + this.getPath() + " " + this.getName() + STRINGS[0];
      int index = ListSearch.indexOfContaining(lines, key);
      if(mode == 0 && index == -1) {
         lines.add(key + z);
      } else {
         if(mode != 0) {
            dirty = !dirty;
         }

         lines.set(index, key + z);
      }

      LineWriter.writeLines(lines, this.dataPath);
   }

   public int readX() {
      int mode = BoolOption.flag;
      StringBuilder digits = new StringBuilder();
      String line = TextFiles.findLineContaining(this.getOwner().getName() + " " + this.getPath() + " " + this.getName() + STRINGS[7], this.dataPath);
      int found;
      if(mode != 0) {
         found = line.length();
      } else {
         if(line.length() < 3) {
            return this.getPosX();
         }

         found = 0;
      }

      // keeps the allowed characters after the marker and parses them
      for(char character : line.toCharArray()) {
         if(mode != 0) {
            return found;
         }

         if(found != 0) {
            if(STRINGS[9].indexOf(character) != -1) {
               digits.append(character);
            }
         } else if("".indexOf(character) != -1) {
            found = 1;
         }
      }

      try {
         return Integer.parseInt(digits.toString());
      } catch (NumberFormatException e) {
         this.setPosX(0);
         return 0;
      }
   }

   public int readY() {
      int mode = BoolOption.flag;
      StringBuilder digits = new StringBuilder();
      String line = TextFiles.findLineContaining(this.getOwner().getName() + " " + this.getPath() + " " + this.getName() + STRINGS[2], this.dataPath);
      int found;
      if(mode != 0) {
         found = line.length();
      } else {
         if(line.length() < 3) {
            return this.getPosY();
         }

         found = 0;
      }

      // keeps the allowed characters after the marker and parses them
      for(char character : line.toCharArray()) {
         if(mode != 0) {
            return found;
         }

         if(found != 0) {
            if(STRINGS[8].indexOf(character) != -1) {
               digits.append(character);
            }
         } else if("".indexOf(character) != -1) {
            found = 1;
         }
      }

      try {
         return Integer.parseInt(digits.toString());
      } catch (NumberFormatException e) {
         this.setPosY(0);
         return 0;
      }
   }

   public int readZ() {
      int mode = BoolOption.flag;
      StringBuilder digits = new StringBuilder();
      String line = TextFiles.findLineContaining(this.getOwner().getName() + " " + this.getPath() + " " + this.getName() + STRINGS[6], this.dataPath);
      int found;
      if(mode != 0) {
         found = line.length();
      } else {
         if(line.length() < 3) {
            return this.getPosZ();
         }

         found = 0;
      }

      // keeps the allowed characters after the marker and parses them
      for(char character : line.toCharArray()) {
         if(mode != 0) {
            return found;
         }

         if(found != 0) {
            if(STRINGS[9].indexOf(character) != -1) {
               digits.append(character);
            }
         } else if("".indexOf(character) != -1) {
            found = 1;
         }
      }

      try {
         return Integer.parseInt(digits.toString());
      } catch (NumberFormatException e) {
         this.setPosZ(0);
         return 0;
      }
   }

   public void updateFromPlayer() {
      int mode = BoolOption.flag;
      if(mode == 0) {
         if(this.minecraft.field_71439_g == null) {
            return;
         }

         this.setPosX((int)Math.floor(this.minecraft.field_71439_g.field_70165_t));
         this.setPosY((int)Math.floor(this.minecraft.field_71439_g.field_70163_u));
         this.setPosZ((int)Math.floor(this.minecraft.field_71439_g.field_70161_v));
      }

      this.saveBlockPos(new BlockPos((int)Math.floor(this.minecraft.field_71439_g.field_70165_t), (int)Math.floor(this.minecraft.field_71439_g.field_70163_u), (int)Math.floor(this.minecraft.field_71439_g.field_70161_v)));
   }

   public void setPosition(int x, int y, int z) {
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      this.saveBlockPos(new BlockPos(x, y, z));
   }

   public void setPositionFromBlockPos(BlockPos pos) {
      this.posX = pos.func_177958_n();
      this.posY = pos.func_177956_o();
      this.posZ = pos.func_177952_p();
      this.saveBlockPos(pos);
   }

   public BlockPos getBlockPos() {
      return new BlockPos(this.posX, this.posY, this.posZ);
   }

   public void saveBlockPos(BlockPos pos) {
      this.writeX(pos.func_177958_n());
      this.writeY(pos.func_177956_o());
      this.writeZ(pos.func_177952_p());
   }

   public BlockPos loadBlockPos() {
      return new BlockPos(this.readX(), this.readY(), this.readZ());
   }
}
