/*
 * Turns absolute block coordinates into labeled offsets from the local player's position and sends
 * them to the server as chat lines. formatOffset does the per-axis work, the three formatters join
 * its results with spaces, and the send methods put an entry of labels in front. The labels come
 * from a static block that splits encoded input into length-prefixed chunks. formatOffsetXYZ and
 * formatBlockOffset also toggle the shared flags ChatMessenger.bypassGuard and Node.dirty, each
 * under a condition that reads the other flag.
 */
package app.chat.util;

import app.node.Node;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;

public class CoordinateFormat {

   private static final String[] labels;

   public static String formatOffset(int axisValue, double playerAxisCoord) {
      // The player coordinate is floored to its block before the distance is taken; e.g. axisValue
      // 10 with the player at 12.7 gives floor 12 and offset 2.0.
      double offset = Math.abs(axisValue - Math.floor(playerAxisCoord));
      // Values below the player's block get labels[0], all others labels[1], so the player's own
      // block gives labels[1] followed by 0.0.
      return axisValue < Math.floor(playerAxisCoord) ? labels[0] + offset : labels[1] + offset;
   }

   public static String formatOffsetXYZ(int x, int y, int z) {
      boolean flip = ChatMessenger.bypassGuard;
      StringBuilder sb = new StringBuilder()
              .append(formatOffset(x, Minecraft.func_71410_x().field_71439_g.field_70165_t))
              .append(" ")
              .append(formatOffset(y, Minecraft.func_71410_x().field_71439_g.field_70163_u))
              .append(" ")
              .append(formatOffset(z, Minecraft.func_71410_x().field_71439_g.field_70161_v))
              .append(" ");
      // When Node.dirty is set, bypassGuard is inverted from the value read at entry, changing the
      // path later calls in this package take.
      if (Node.dirty) {
         ChatMessenger.bypassGuard = !flip;
      }

      return sb.toString();
   }

   public static String formatBlockOffset(BlockPos pos) {
      boolean flip = ChatMessenger.bypassGuard;
      String result = new StringBuilder()
              .append(formatOffset(pos.func_177958_n(), Minecraft.func_71410_x().field_71439_g.field_70165_t))
              .append(" ")
              .append(formatOffset(pos.func_177956_o(), Minecraft.func_71410_x().field_71439_g.field_70163_u))
              .append(" ")
              .append(formatOffset(pos.func_177952_p(), Minecraft.func_71410_x().field_71439_g.field_70161_v))
              .append(" ")
              .toString();
      // When bypassGuard was set at entry, Node.dirty is inverted after formatting.
      if (flip) {
         Node.dirty = !Node.dirty;
      }

      return result;
   }

   public static String formatOffsetXZ(int x, int z) {
      StringBuilder sb = new StringBuilder()
              .append(formatOffset(x, Minecraft.func_71410_x().field_71439_g.field_70165_t))
              .append(" ")
              .append(formatOffset(z, Minecraft.func_71410_x().field_71439_g.field_70161_v))
              .append(" ");
      return sb.toString();
   }

   public static void sendBlockOffset(BlockPos pos) {
      // Sent through the player's server chat, not the local view; every formatted result ends
      // with a trailing space.
      Minecraft.func_71410_x().field_71439_g.func_71165_d(labels[3] + formatBlockOffset(pos));
   }

   public static void sendOffsetXYZ(int x, int y, int z) {
      Minecraft.func_71410_x().field_71439_g.func_71165_d(labels[3] + formatOffsetXYZ(x, y, z));
   }

   public static void sendOffsetXZ(int x, int z) {
      // Two-axis lines use labels[2], while both three-axis senders use labels[3].
      Minecraft.func_71410_x().field_71439_g.func_71165_d(labels[2] + formatOffsetXZ(x, z));
   }

   static {
      // XOR-decodes the labels from two length-prefixed encoded strings
      String[] parts = new String[4];
      java.util.Arrays.fill(parts, "");
      int idx = 0;
      String input = "";
      int len = input.length();
      // The first chunk's length is fixed; each later length is read from the character right
      // after the previous chunk.
      char chunkSize = 2;
      int pos = -1;
      boolean secondInput = false;

      while(!input.isEmpty()) {
         // The pre-increment skips the length character, so each chunk starts one past pos; the
         // first starts at index 0.
         String raw = input.substring(++pos, pos + chunkSize);
         char[] c = raw.toCharArray();

         for(int i = 0; c.length > i; ++i) {
            c[i] ^= switch(i % 7) {
               case 0 -> 31;
               case 1 -> 117;
               case 2 -> 6;
               case 3 -> 19;
               case 4 -> 64;
               case 5 -> '_';
               default -> '}';
            };
         }

         parts[idx++] = new String(c).intern();
         pos += chunkSize;
         // If characters remain, the next one is the following chunk's length; otherwise the
         // second input is loaded with a fixed first length of 6, and the loop ends once both
         // inputs are used.
         if (pos < len) {
            chunkSize = input.charAt(pos);
         } else if (secondInput) {
            break;
         } else {
            input = "";
            len = input.length();
            chunkSize = 6;
            pos = -1;
            secondInput = true;
         }
      }

      labels = parts;
   }
}
