package app.trade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.registry.UtilityMod;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.village.MerchantRecipe;
import org.junit.jupiter.api.Test;
import standin.Record;
import testsupport.TestGame;

class VillagerTradeTrackerTest {
    /**
     * Villagers within 10 blocks are tracked once each; after their trades are read, a villager is found for an item
     * when its trade asks no more than the count held and no trade with it came in the last 3.3 s. A villager whose
     * trades were never read is described with its times alone.
     */
    @Test
    void findsAVillagerWhoseTradeCanBeMade() {
        TestGame.load();
        Minecraft mc = Minecraft.func_71410_x();
        EntityVillager near = new EntityVillager();
        near.field_70165_t = 3;
        near.field_70163_u = 64;
        EntityVillager far = new EntityVillager();
        far.field_70165_t = 30;
        far.field_70163_u = 64;
        mc.field_71441_e.field_72996_f.add(near);
        mc.field_71441_e.field_72996_f.add(far);
        VillagerTradeTracker tracker = new VillagerTradeTracker();
        tracker.scanVillagers();
        tracker.scanVillagers();
        assertEquals(List.of(near), tracker.getVillagersWithoutRecipes());
        assertTrue(tracker.describe().endsWith("\n0\n0\n\n\n"), tracker.describe());

        MerchantRecipe recipe = new MerchantRecipe(new ItemStack(Items.field_151153_ao, 5, 0), new ItemStack(Items.field_151166_bC, 1, 0));
        near.recipes.add(recipe);
        tracker.updateTrader(near, new GuiMerchant(new Container(3), near));
        assertEquals(List.of(), tracker.getVillagersWithoutRecipes());
        assertSame(near, tracker.findVillager(Items.field_151153_ao, 5));
        assertNull(tracker.findVillager(Items.field_151153_ao, 4));
        assertSame(recipe, tracker.findRecipe(Items.field_151153_ao, 5));

        Record.take();
        UtilityMod.moduleManager.merchantTrader.notifySetting.setEnabled(true);
        assertSame(near, tracker.findVillagerWithReport(Items.field_151153_ao, 5));
        // the message's words are hidden (""): the two item names remain
        assertEquals(List.of("message Golden AppleEmerald"), Record.take());

        tracker.recordTrade(near);
        assertNull(tracker.findVillager(Items.field_151153_ao, 5));
    }
}
