package testsupport;

import app.registry.UtilityMod;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import standin.Game;

/** Loads the mod through the launcher's load step, in a game folder of its own. */
public final class TestGame {
    private TestGame() {
    }

    public static UtilityMod load() {
        if (System.getProperty("standin.gameDir") == null) {
            try {
                System.setProperty("standin.gameDir", Files.createTempDirectory("utilmod-game").toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return (UtilityMod) Game.load();
    }

    public static List<String> run(String line) {
        return Game.run(line);
    }
}
