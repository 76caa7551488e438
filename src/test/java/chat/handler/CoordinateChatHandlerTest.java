package chat.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.position.BlockCoordinate;
import app.registry.UtilityMod;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Record;
import testsupport.TestGame;

class CoordinateChatHandlerTest {
    @BeforeAll
    static void load() {
        TestGame.load();
        Record.take();
    }

    private static List<String> boxes() {
        TestGame.run("tick");
        return TestGame.run("look").stream().filter(line -> line.startsWith("box ")).toList();
    }

    /**
     * PathTracer outlines its target's block each frame; a chat line stops it. The command keywords are hidden "",
     * which every line contains, so every line is taken as the stop command: cancelled (nothing sent) and the target cleared,
     * even one that reads as coordinates.
     */
    @Test
    void chatLineStopsPathTracer() {
        UtilityMod.pathTracer.setTarget(new BlockCoordinate(10.5, 64.0, -5.2));
        List<String> boxes = boxes();
        assertEquals(1, boxes.size());
        assertTrue(boxes.get(0).startsWith("box 10 64 -6 11 65 -5 "), boxes.get(0));

        assertEquals(List.of(), TestGame.run("chat 100 70 200"));
        assertEquals(List.of(), boxes());
    }
}
