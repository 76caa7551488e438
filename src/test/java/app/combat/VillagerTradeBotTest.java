package app.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.registry.UtilityMod;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.inventory.Container;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class VillagerTradeBotTest {
    /**
     * The bot picks a villager in range, interacts with it, notes a trade screen whose title holds a selected trade
     * (every trade name is hidden, "", so any title does) and closes it; it skips that villager until the selection changes.
     * A child (negative age) cannot trade, so it is passed over.
     */
    @Test
    void visitsEachVillagerOnceUntilTheSelectionChanges() {
        TestGame.load();
        Minecraft mc = Minecraft.func_71410_x();
        VillagerTradeBot bot = UtilityMod.moduleManager.villagerTradeBot;
        EntityVillager villager = new EntityVillager();
        villager.field_70165_t = 2;
        villager.field_70163_u = 64;
        EntityVillager child = new EntityVillager();
        child.field_70165_t = 1;
        child.field_70163_u = 64;
        child.growingAge = -24000;
        mc.field_71441_e.field_72996_f.add(child);
        mc.field_71441_e.field_72996_f.add(villager);
        String use = "use entity " + villager.func_145782_y();
        // unnamed settings load the first unnamed slider's value (names hidden), so set the range and the interval
        bot.searchRange.setValue(350);
        bot.attackInterval.setValue(42);
        bot.toggle();
        List<String> first = TestGame.run("tick 2");
        assertTrue(first.contains(use), first.toString());
        assertFalse(first.contains("use entity " + child.func_145782_y()), first.toString());
        mc.func_147108_a(new GuiMerchant(new Container(3), villager));
        assertEquals(List.of("open GuiMerchant", "close"), TestGame.run("tick 11"));
        assertFalse(TestGame.run("tick 20").contains(use));
        bot.tradeMatcher.toggle("x");
        assertTrue(TestGame.run("tick 2").contains(use));
    }
}
