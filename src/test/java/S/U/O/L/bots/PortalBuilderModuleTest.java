package S.U.O.L.bots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.registry.UtilityMod;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class PortalBuilderModuleTest {
    /** Without a saved selection it says so, sends its stop lines and switches off; enabled again, it does the same again. */
    @Test
    void stopsWithoutSelectionEveryTimeItIsEnabled() throws Exception {
        TestGame.load();
        TestGame.run("tick");
        PortalBuilderModule module = UtilityMod.moduleManager.portalBuilderModule;
        // Coordinates are read through hidden character sets (""), so no saved selection parses: it is deleted and none is found.
        Path saved = Files.write(Paths.get(UtilityMod.configDirectory, "selection"), Collections.nCopies(13, "5"));
        for (int run = 0; run < 2; run++) {
            module.setEnabledAndRegister(true);
            List<String> lines = TestGame.run("tick").stream().map(l -> l.replaceAll("\u00a7.", "")).toList();
            assertFalse(module.isEnabled());
            assertEquals(List.of("message ", "chat ", "chat ", "chat ", "chat ", "chat ", "message "), lines, "run " + run);
        }
        assertFalse(Files.exists(saved));
    }
}
