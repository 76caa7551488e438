package S.U.O.L.bots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.registry.UtilityMod;
import java.util.List;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class AutoStashTest {
    /** With no stash listed it says so twice and switches itself off. */
    @Test
    void stopsWhenNoStashIsListed() {
        TestGame.load();
        TestGame.run("tick");
        AutoStash stash = UtilityMod.moduleManager.autoStash;
        stash.setEnabledAndRegister(true);
        // The list's file name is hidden (""), so the list is the config folder itself, which reads as no lines.
        List<String> lines = TestGame.run("tick");
        assertFalse(stash.isEnabled());
        assertEquals(List.of("message ", "message ", "chat "), lines.stream().map(l -> l.replaceAll("\u00a7.", "")).toList());
        assertEquals(List.of(), TestGame.run("tick"));
    }
}
