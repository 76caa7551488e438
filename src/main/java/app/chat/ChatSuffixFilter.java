/*
 * Adds a suffix to outgoing chat messages. A lowest-priority Forge chat handler cancels the typed
 * message and resends it with the suffix added. When the module is disabled, or the message starts
 * with a listed prefix, it returns without resending. That check is made only while the shared
 * ChatHandler.controlFlag is zero. The name, description and suffix come from a string table that
 * a static initializer builds before any instance exists.
 */
package app.chat;

import app.core.Module;
import app.core.ModuleCategory;
import app.node.Node;

import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ChatSuffixFilter extends Module {

	public ChatSuffixFilter() {
		super(strings[0], strings[2], 0, ModuleCategory.CHAT, true);
		// Bumps the shared counter that onChat reads, so a nonzero value skips the enabled and
		// prefix checks.
		if(Node.dirty)
			ChatHandler.controlFlag++;
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onChat(ClientChatEvent event) {
		int state = ChatHandler.controlFlag;
		if(state == 0) {
			if(!this.isEnabled())
				return;
			// messages with one of these prefixes are sent unchanged
			if(event.getMessage().startsWith("") || event.getMessage().startsWith("") || event.getMessage().startsWith("")
					|| event.getMessage().startsWith("") || event.getMessage().startsWith("") || event.getMessage().startsWith("")) {
				event.setCanceled(false);
				return;
			}
		} else {
			event.setCanceled(false);
		}
		// Cancels the typed message and resends its text with the suffix added.
		event.setCanceled(true);
		this.mc.field_71439_g.func_71165_d(event.getMessage()+this.getSuffix());
	}

    // decodes the string table
    static {
        String[] decoded = new String[3];
        // Slots that no chunk fills stay non-null, which keeps strings[0], [1] and [2] usable.
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int length = packed.length();
        char chunkLength = '\n';
        int index = -1;
        while (!packed.isEmpty()) {
            // The first chunk is ten characters long. Each later chunk's length is read from the
            // character just after the previous chunk.
            char[] chars = packed.substring(++index, index + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                // Each character is XORed with a key that repeats every seven positions, for
                // example j = 8 gives 8 % 7 = 1 and key 76.
                switch (j % 7) {
                    case 0:
                        key = 20;
                        break;
                    case 1:
                        key = 76;
                        break;
                    case 2:
                        key = 73;
                        break;
                    case 3:
                        key = 13;
                        break;
                    case 4:
                        key = 50;
                        break;
                    case 5:
                        key = 120;
                        break;
                    default:
                        key = 98;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) >= length)
                break;
            chunkLength = packed.charAt(index);
        }
        strings = decoded;
    }

    private static final String[] strings;


	/**
	 * The suffix is table entry 1, fixed once the class is loaded.
	 */
	private String getSuffix() {
		return strings[1];
	}

}
