package S.U.O.L.movement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.registry.UtilityMod;
import java.util.List;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import standin.Record;
import testsupport.TestGame;

class RouteAssistTest {
    /**
     * The target's digit set is hidden (""), so no coordinate parses: the module tells the player for x and z and
     * switches itself off; the fallback target 0 0 is within 10 blocks, so with stopping on it stops the player this tick.
     */
    @Test
    void anUnreadableTargetStopsTheRoute() {
        TestGame.load();
        RouteAssist route = UtilityMod.moduleManager.routeAssist;
        route.xInput.setText("120");
        route.zInput.setText("-40");
        route.stopToggle.setEnabled(true);
        route.toggle();
        Record.take();
        assertEquals(List.of("message ", "message "), TestGame.run("tick"));
        assertFalse(route.isEnabled());
        assertEquals(0.0F, Minecraft.func_71410_x().field_71439_g.field_71158_b.field_192832_b);
        assertEquals(List.of(), TestGame.run("tick"));
        assertEquals(0.0F, Minecraft.func_71410_x().field_71439_g.field_71158_b.field_192832_b);
    }
}
