package chat.handler;

import app.registry.UtilityMod;
import app.node.Node;
import app.chat.util.ChatMessenger;
import app.position.BlockCoordinate;

import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class CoordinateChatHandler {
   Double xCoord;
   Double yCoord;
   Double zCoord;
   String message;
   // Control flag read by the handlers; flipped when Node.dirty is set.
   public static boolean flag;
   private static final String[] strings;

   // Decodes the XOR-encoded string table, which is stored in two parts.
   static {
      String[] decoded = new String[6];
      java.util.Arrays.fill(decoded, "");
      int count = 0;
      String data = "";
      int dataLength = ""
            .length();
      char chunkLength = '\n';
      int position = -1;
      boolean secondPart = false;

      while (!data.isEmpty()) {
         position++;
         char[] chars = data.substring(position, position + chunkLength).toCharArray();

         for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
               case 0:
                  key = 122;
                  break;
               case 1:
                  key = 87;
                  break;
               case 2:
                  key = 34;
                  break;
               case 3:
                  key = 45;
                  break;
               case 4:
                  key = 67;
                  break;
               case 5:
                  key = 72;
                  break;
               default:
                  key = 126;
                  break;
            }

            chars[index] = (char) (chars[index] ^ key);
         }

         decoded[count++] = new String(chars).intern();
         if ((position += chunkLength) < dataLength) {
            chunkLength = data.charAt(position);
         } else if (secondPart) {
            break;
         } else {
            data = "";
            dataLength = "".length();
            chunkLength = '\u0007';
            position = -1;
            secondPart = true;
         }
      }
      strings = decoded;
   }

   @SubscribeEvent(
      priority = EventPriority.HIGHEST
   )
   public void onChat(ClientChatEvent event) {
      boolean flagged = flag;
      boolean matches = event.getMessage().contains(strings[5]);
      if (!flagged) {
         if (matches) {
            event.setCanceled(true);
            UtilityMod.pathTracer.reset();
            return;
         }

         matches = event.getMessage().contains(strings[1]);
      }

      if (matches) {
         event.setCanceled(true);
         this.message = event.getMessage();

         try {
            this.xCoord = this.parseNumber(this.message);
            this.message = this.skipToken();
            this.yCoord = this.parseNumber(this.message);
            this.message = this.skipToken();
            this.zCoord = this.parseNumber(this.message);
            Double required = this.xCoord;
            if (!flagged) {
               if (required == null || this.yCoord == null) {
                  return;
               }

               required = this.zCoord;
            }

            if (required == null) {
               return;
            }

            UtilityMod.pathTracer.setTarget(new BlockCoordinate(this.xCoord, this.yCoord, this.zCoord));
            ChatMessenger.sendChatMessage(strings[0] + this.xCoord + " " + this.yCoord + " " + this.zCoord);
            this.xCoord = null;
            this.yCoord = null;
            this.zCoord = null;
         } catch (Exception e) {
            ChatMessenger.sendChatMessage(strings[4] + e.getMessage());
         }
      }

      if (!Node.dirty) {
         return;
      }

      flag = !flagged;
   }

   // Reads the first number in the text; a space ends it once digits were collected.
   private Double parseNumber(String text) {
      if (flag) {
         return null;
      }

      try {
         StringBuilder builder = new StringBuilder();
         char[] chars = text.toCharArray();
         int length = chars.length;
         int index = 0;

         while (index < length) {
            Character character = chars[index];
            if (strings[3].indexOf(character.charValue()) != -1) {
               builder.append(character);
            } else if (character.equals(' ') && builder.length() > 0) {
               return Double.valueOf(builder.toString());
            }

            ++index;
         }

         if (builder.length() > 0) {
            return Double.valueOf(builder.toString());
         }

         return null;
      } catch (Exception e) {
         return null;
      }
   }

   // Returns the message from the space after its first token on, or null if there is none.
   private String skipToken() {
      if (flag) {
         return null;
      }

      try {
         StringBuilder builder = new StringBuilder();
         int position = -1;
         char[] chars = this.message.toCharArray();
         int length = chars.length;
         int index = 0;

         while (index < length) {
            Character character = chars[index];
            ++position;
            if (strings[2].indexOf(character.charValue()) != -1) {
               builder.append(character);
            } else if (character.equals(' ') && builder.length() > 0) {
               return this.message.substring(position, this.message.toCharArray().length);
            }

            ++index;
         }

         return null;
      } catch (Exception e) {
         return null;
      }
   }
}
