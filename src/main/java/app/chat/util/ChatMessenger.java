/*
 * Shows messages in the local player's own chat view, either after a light purple, bold prefix
 * followed by a formatting reset, or as given. Both methods fetch the player from the running
 * client at call time and discard any exception, so a failing call shows nothing. The static flag
 * bypassGuard is shared with the other helpers in this package and decides which path
 * sendChatMessage takes.
 */
package app.chat.util;

import com.mojang.realmsclient.gui.ChatFormatting;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.util.text.TextComponentString;

public class ChatMessenger {

   public static boolean bypassGuard;
   /**
    * Set once in the static block below and placed between the bold color codes and the reset in
    * every prefixed message.
    */
   private static final String prefix;

   public static void sendChatMessage(String message) {
      // Read once, so the branch taken stays fixed for the whole call even if another helper
      // toggles the flag meanwhile.
      boolean flip = bypassGuard;

      try {
         EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
         // With the flag set there is no null check; a missing player throws and the catch below
         // discards it.
         if (flip) {
            player.func_145747_a(
                    new TextComponentString(
                            ChatFormatting.LIGHT_PURPLE + "" + ChatFormatting.BOLD
                                    + prefix + ChatFormatting.RESET + message
                    )
            );
            return;
         }

         // Without the flag, nothing is shown while no player exists.
         if (player != null) {
            player = Minecraft.func_71410_x().field_71439_g;
            player.func_145747_a(
                    new TextComponentString(
                            ChatFormatting.LIGHT_PURPLE + "" + ChatFormatting.BOLD
                                    + prefix + ChatFormatting.RESET + message
                    )
            );
            return;
         }
      } catch (Exception e) {
      }
   }

   public static void sendPlainMessage(String message) {
      try {
         Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString(message));
      } catch (Exception e) {
      }
   }

   static {
      // XOR-decodes the chat prefix
      char[] c = "".toCharArray();

      // The key repeats every seven characters, so character i is combined with the entry for i %
      // 7.
      for(int i = 0; c.length > i; ++i) {
         c[i] ^= switch(i % 7) {
            case 0 -> ';';
            case 1 -> 1;
            case 2 -> 'P';
            case 3 -> '1';
            case 4 -> 'p';
            case 5 -> 'K';
            default -> 19;
         };
      }

      prefix = new String(c).intern();
   }
}
