package module.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.registry.UtilityMod;
import java.util.Collections;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class PlayerGuardTest {
    private static int disconnects(String line) {
        return Collections.frequency(TestGame.run(line), "disconnect");
    }

    private static int hurt() {
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent());
        return disconnects("");
    }

    private static PlayerGuard guard(boolean hurt, boolean height, int threshold) {
        TestGame.load();
        PlayerGuard guard = UtilityMod.moduleManager.playerGuard;
        guard.setEnabledAndRegister(true);
        // setting names are hidden (""), so at load every setting took the first saved one's value: set each one used
        guard.hurtToggle.setEnabled(hurt);
        guard.heightToggle.setEnabled(height);
        guard.guardToggle.setEnabled(false);
        guard.healthThreshold.setValue(10);
        guard.heightThreshold.setValue(threshold);
        return guard;
    }

    /** Health below the threshold disconnects once until health is back above it, on a tick or a hurt event; every time
     *  with guardToggle. */
    @Test
    void lowHealthDisconnects() {
        PlayerGuard guard = guard(true, false, 0);
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        player.health = 20;
        assertEquals(0, disconnects("tick"));
        player.health = 5;
        assertEquals(1, disconnects("tick 3"));
        assertEquals(0, hurt());

        player.health = 20;
        assertEquals(0, disconnects("tick"));
        player.health = 5;
        assertEquals(1, hurt());
        assertEquals(0, hurt());
        guard.guardToggle.toggle();
        assertEquals(1, hurt());
        assertEquals(1, hurt());
        player.health = 20;
    }

    /** With heightToggle, standing below the height threshold disconnects once; back above it, the guard is re-armed. */
    @Test
    void belowHeightDisconnectsOnce() {
        PlayerGuard guard = guard(true, true, 100);
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        player.field_70163_u = 150;
        assertEquals(0, disconnects("tick"));
        guard.hurtToggle.setEnabled(false);
        player.field_70163_u = 64;
        assertEquals(1, disconnects("tick 3"));
        player.field_70163_u = 150;
        assertEquals(0, disconnects("tick"));
        player.field_70163_u = 64;
        assertEquals(1, disconnects("tick 3"));
    }
}
