package app.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.registry.UtilityMod;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.inventory.Container;
import org.junit.jupiter.api.Test;
import standin.Record;
import testsupport.TestGame;

class VillagerTrackerTest {
    /** With a trade screen open, the nearest villager within 3 blocks is reported: its id, profession, the screen's title and its name. */
    @Test
    void reportsTheVillagerTradedWith() {
        TestGame.load();
        Minecraft mc = Minecraft.func_71410_x();
        EntityVillager far = new EntityVillager();
        far.field_70165_t = 4;
        far.field_70163_u = 64;
        EntityVillager villager = new EntityVillager();
        villager.field_70165_t = 1;
        villager.field_70163_u = 64;
        villager.name = "Smith";
        mc.field_71441_e.field_72996_f.add(far);
        mc.field_71441_e.field_72996_f.add(villager);
        UtilityMod.moduleManager.villagerTracker.toggle();
        mc.func_147108_a(new GuiMerchant(new Container(3), villager));
        Record.take();
        // the chat prefix and the labels are hidden ("")
        String prefix = "message \u00a7d\u00a7l\u00a7r";
        List<String> report = List.of(prefix + villager.func_110124_au(), prefix + "minecraft:farmer", prefix + "Smith", prefix + "Smith");
        assertEquals(report, TestGame.run("tick").subList(0, 4));
    }
}
