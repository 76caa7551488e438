package app.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.gui.chat.ChatScreen;
import app.registry.UtilityMod;
import java.util.List;
import net.minecraft.client.gui.GuiChat;
import net.minecraftforge.client.event.ClientChatEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Record;
import testsupport.TestGame;

class ChatTest {
    @BeforeAll
    static void load() {
        TestGame.load();
        Record.take();
    }

    /**
     * The prefix and suffix modules listen last (LOWEST), after CoordinateChatHandler (HIGHEST) has cancelled every line,
     * so the bus never hands them a line; here each gets the event as the bus would. Their pass-through prefixes are
     * hidden "", which every message starts with: the line goes on unchanged and nothing is sent in its place.
     */
    @Test
    void prefixAndSuffixModulesPassLinesOn() {
        ChatHandler prefix = UtilityMod.moduleManager.chatHandler;
        ChatSuffixFilter suffix = UtilityMod.moduleManager.chatSuffixFilter;
        prefix.toggle();
        suffix.toggle();
        // booleans load as off: the settings files have hidden names "", so every path is the mod folder itself
        prefix.option.toggle();
        ClientChatEvent event = new ClientChatEvent("hello there");
        prefix.onChat(event);
        suffix.onChat(event);
        assertFalse(event.isCanceled());
        assertEquals("hello there", event.getMessage());
        assertEquals(List.of(), Record.take());
        prefix.toggle();
        suffix.toggle();
    }

    /** While ChatHandler is on, opening the game's chat opens its ChatScreen instead, at most once every 300 ms. */
    @Test
    void chatScreenReplacesGameChat() throws InterruptedException {
        Game.mc.func_147108_a(new GuiChat());
        assertEquals(List.of("open GuiChat"), Record.take());

        UtilityMod.moduleManager.chatHandler.toggle();
        Game.mc.func_147108_a(new GuiChat());
        assertEquals(List.of("open ChatScreen"), Record.take());
        assertEquals(ChatScreen.instance, Game.mc.field_71462_r);
        Game.mc.func_147108_a(new GuiChat());
        assertEquals(List.of("open GuiChat"), Record.take());
        Thread.sleep(310);
        Game.mc.func_147108_a(new GuiChat());
        assertEquals(List.of("open ChatScreen"), Record.take());
        UtilityMod.moduleManager.chatHandler.toggle();
        Game.mc.func_147108_a(null);
        Record.take();
    }
}
