/*
 * Client module that, while enabled, rewrites outgoing chat and replaces the standard chat screen.
 * Its static block fills the texts table before the constructor reads indexes 1 to 4 and passes
 * them to the Module and option constructors. onChat cancels each message and resends it with
 * texts[0] in front, but only when the boolean option is also on and the message starts with none
 * of the listed prefixes. onGuiOpen cancels a GuiChat opening and shows ChatScreen.instance
 * instead, at most once every 300 ms.
 */
package app.chat;

import app.core.Module;
import app.core.ModuleCategory;
import app.node.Node;
import app.node.api.BoolOption;
import app.gui.chat.ChatScreen;

import net.minecraft.client.gui.GuiChat;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ChatHandler extends Module
{
    /**
     * Filled once by the static block; index 0 is the chat prefix and indexes 1 to 4 feed the
     * constructor.
     */
    private static final String[] texts;

    // Decodes the string table: two encoded blocks, each made of length-prefixed chunks
    static {
        final String[] decoded = new String[5];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int length = data.length();
        // Length of the first chunk; after each chunk, the char at the next position gives the
        // length of the chunk after it.
        int chunk = 3;
        int pos = -1;
        boolean secondPart = false;
        while (!data.isEmpty()) {
            // pos starts at -1 so the first chunk begins at index 0; after a chunk, pos += chunk
            // lands on the length char and this increment steps past it.
            ++pos;
            final String substring = data.substring(pos, pos + chunk);
            final char[] charArray = substring.toCharArray();
            for (int size = charArray.length, k = 0; k < size; ++k) {
                final char c = charArray[k];
                char key = '\0';
                // Each char is XORed with a key that repeats every seven positions, restarting for
                // each chunk because k is the index within that chunk.
                switch (k % 7) {
                    case 0: {
                        key = 'h';
                        break;
                    }
                    case 1: {
                        key = '\u0010';
                        break;
                    }
                    case 2: {
                        key = 'v';
                        break;
                    }
                    case 3: {
                        key = '$';
                        break;
                    }
                    case 4: {
                        key = '>';
                        break;
                    }
                    case 5: {
                        key = ' ';
                        break;
                    }
                    default: {
                        key = 'J';
                        break;
                    }
                }
                charArray[k] = (char)(c ^ key);
            }
            final String intern = new String(charArray).intern();
            // count keeps rising across both blocks, so the two blocks together must hold at most
            // five chunks or this store runs past the array.
            decoded[count++] = intern;
            // When no length char follows, the current block is done: the first block hands over
            // to the second, which starts with a chunk of 10, and the second ends the loop.
            if ((pos += chunk) < length) {
                chunk = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            length = data.length();
            chunk = 10;
            pos = -1;
            secondPart = true;
        }
        texts = decoded;
    }

    public BoolOption option;
    long lastOpenTime;
    public static int controlFlag;
    
    public ChatHandler() {
        super(ChatHandler.texts[4], ChatHandler.texts[2], 0, ModuleCategory.CHAT, true);
        this.option = this.addBooleanSetting(null, ChatHandler.texts[3], ChatHandler.texts[1], true);
        this.lastOpenTime = 0L;
        // A nonzero controlFlag flips the shared Node.dirty once per construction, so two
        // instances return it to its prior value.
        if (ChatHandler.controlFlag != 0) {
            Node.dirty = !Node.dirty;
        }
    }
    
    /**
     * LOWEST priority runs this after the other chat subscribers, so its cancel decision is the
     * final one.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onChat(final ClientChatEvent event) {
        // state becomes 1 only when both the module and its option are enabled.
        int state = 0;
        if (this.isEnabled()) {
            state = (this.option.isEnabled() ? 1 : 0);
        }
        if (state == 0) {
            return;
        }
        // Messages starting with one of these prefixes are sent unchanged
        state = ((event.getMessage().startsWith("")
                || event.getMessage().startsWith("")
                || event.getMessage().startsWith("")
                || event.getMessage().startsWith("")
                || event.getMessage().startsWith("")
                || event.getMessage().startsWith("")) ? 1 : 0);
        if (state != 0) {
            // Clearing the cancel also undoes one set by an earlier handler, so a message with a
            // matching prefix always goes out unchanged.
            event.setCanceled(false);
            return;
        }
        // The original is suppressed and a prefixed copy is sent instead; typing hello sends
        // texts[0] followed by hello through func_71165_d on field_71439_g.
        event.setCanceled(true);
        this.mc.field_71439_g.func_71165_d(ChatHandler.texts[0] + event.getMessage());
    }

    @SubscribeEvent
    public void onGuiOpen(final GuiOpenEvent event) {
        final boolean isChatGui = event.getGui() instanceof GuiChat;

        // Other screens, and any screen while the module is disabled, pass through untouched.
        if (isChatGui && this.isEnabled()) {
            // Replaces the chat screen at most once every 300 ms
            if (System.currentTimeMillis() - this.lastOpenTime > 300L) {
                // Trace: a chat opening at t=1000 is replaced and 1000 is stored; one at t=1200
                // differs by 200, not above 300, so the standard GuiChat opens as is.
                this.lastOpenTime = System.currentTimeMillis();
                event.setCanceled(true);
                this.mc.func_147108_a(ChatScreen.instance);
            }
        }
    }

}
