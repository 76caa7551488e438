package app.mivatix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.registry.UtilityMod;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntitySlime;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class SlimeTrackerTest {
    private static EntitySlime slime(int size, double x, double z) {
        EntitySlime slime = new EntitySlime();
        slime.size = size;
        slime.field_70165_t = x;
        slime.field_70163_u = 20;
        slime.field_70161_v = z;
        return slime;
    }

    private static List<String> messages(String line) {
        return TestGame.run(line).stream().filter(l -> l.startsWith("message")).collect(Collectors.toList());
    }

    /** After 500 ticks it compares the slimes every 5 ticks: a new one is printed (position, chunk, size) while the
     *  player stands still, the player's motion while moving; a key press lists the slimes seen. Labels are hidden (""). */
    @Test
    void reportsNewSlimes() {
        TestGame.load();
        TestGame.run("tick");
        SlimeTracker module = UtilityMod.moduleManager.slimeTracker;
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        List<Entity> entities = Minecraft.func_71410_x().field_71441_e.field_72996_f;
        entities.add(slime(2, 100, 100));
        module.toggle();
        assertTrue(messages("tick 522").isEmpty());

        EntitySlime slime = slime(3, 40, 72);
        slime.field_70176_ah = 2;
        slime.field_70164_aj = 4;
        entities.add(slime);
        List<String> lines = messages("tick 5");
        assertTrue(lines.containsAll(List.of("message 402072", "message 24", "message 3")), lines.toString());

        player.field_70159_w = 0.5;
        entities.add(slime(1, 56, 56));
        lines = messages("tick 5");
        assertTrue(lines.contains("message 0.5"), lines.toString());
        assertFalse(lines.contains("message 562056"), lines.toString());
        player.field_70159_w = 0;

        lines = messages("key 30");
        assertTrue(lines.containsAll(List.of("message 10020100", "message 402072")), lines.toString());
    }

    /** A small new slime counts as split from a bigger
     *  old one only when that one was within 16 blocks; a same-sized other slime nearby counts too. This only decides
     *  whether the slime also goes to the log file, whose name is hidden (""), so it is read from the method. */
    @Test
    void splitNeedsBiggerSlimeNearby() {
        TestGame.load();
        SlimeTracker module = UtilityMod.moduleManager.slimeTracker;
        EntitySlime small = slime(1, 8, 8);
        EntitySlime big = slime(4, 100, 100);
        module.worldEntities = new ArrayList<>(List.of(small));
        module.slimeHistory = new ArrayList<>(List.of(new ArrayList<>(List.of(big))));
        assertFalse(module.isSplitFromNearbySlime(small));
        big.field_70165_t = 12;
        big.field_70161_v = 12;
        assertTrue(module.isSplitFromNearbySlime(small));

        module.slimeHistory = new ArrayList<>(List.of(new ArrayList<>()));
        module.worldEntities = new ArrayList<>(List.of(small, slime(1, 80, 80)));
        assertFalse(module.isSplitFromNearbySlime(small));
        module.worldEntities.add(slime(1, 10, 10));
        assertTrue(module.isSplitFromNearbySlime(small));
        module.worldEntities = new ArrayList<>();
        module.slimeHistory = new ArrayList<>();
    }
}
