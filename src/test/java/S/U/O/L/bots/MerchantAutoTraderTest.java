package S.U.O.L.bots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.registry.UtilityMod;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMerchant;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.village.MerchantRecipe;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class MerchantAutoTraderTest {
    private static final Minecraft mc = Minecraft.func_71410_x();
    private static final Item NAMELESS = Item.func_150899_d(1);
    private static final InventoryBasic trade = new InventoryBasic(3);

    /** Opens a villager's trade screen (window 3) holding these offers, with the player's stacks below the three trade slots. */
    private static void open(MerchantRecipe... recipes) {
        MerchantAutoTrader trader = UtilityMod.moduleManager.merchantTrader;
        // Saved settings share one key while names are hidden (""), so every switch loads off. Offers are picked by the
        // names of the switched-on options, all "" here, so once one is on, nameless items are the wanted ones.
        trader.mainToggle.setEnabled(true);
        trader.setEnabledAndRegister(true);
        mc.func_147108_a(null);
        TestGame.run("tick");
        EntityVillager villager = new EntityVillager();
        villager.recipes.addAll(List.of(recipes));
        Container container = new Container(3);
        InventoryPlayer inventory = mc.field_71439_g.field_71071_by;
        for (int i = 0; i < 39; i++) {
            container.func_75146_a(i < 3 ? new Slot(trade, i, 0, 0) : new Slot(inventory, (i + 6) % 36, 0, 0));
        }
        mc.func_147108_a(new GuiMerchant(container, villager));
    }

    private static List<String> clicks(String line) {
        return TestGame.run(line).stream().filter(l -> l.startsWith("click")).toList();
    }

    /** It picks up the largest stack of the price, puts it into the trade slot and takes the result, a step every six ticks (the delay, 5, counted once a tick). */
    @Test
    void tradesWithTheOpenVillager() {
        TestGame.load();
        InventoryPlayer inventory = mc.field_71439_g.field_71071_by;
        inventory.func_70299_a(9, new ItemStack(NAMELESS, 20, 0));
        inventory.func_70299_a(10, new ItemStack(NAMELESS, 30, 0));
        open(new MerchantRecipe(new ItemStack(NAMELESS, 10, 0), new ItemStack(Items.field_151166_bC)));
        assertEquals(List.of(), clicks("tick 5"));
        assertEquals(List.of("click window=3 slot=4 button=0 type=PICKUP"), clicks("tick"));
        assertEquals(List.of("click window=3 slot=0 button=0 type=PICKUP"), clicks("tick 6"));
        trade.func_70299_a(2, new ItemStack(Items.field_151166_bC));
        assertEquals(List.of("click window=3 slot=2 button=0 type=QUICK_MOVE"), clicks("tick 6"));
        trade.func_70299_a(2, ItemStack.field_190927_a);
    }

    /** Disabled offers, offers it cannot pay and offers of unwanted items are passed over; emerald offers go by what they sell. */
    @Test
    void choosesTheFirstUsableWantedOffer() {
        TestGame.load();
        InventoryPlayer inventory = mc.field_71439_g.field_71071_by;
        inventory.func_70299_a(9, new ItemStack(NAMELESS, 20, 0));
        inventory.func_70299_a(11, new ItemStack(Items.field_151153_ao, 5, 0));
        inventory.func_70299_a(12, new ItemStack(Items.field_151166_bC, 8, 0));
        MerchantRecipe disabled = new MerchantRecipe(new ItemStack(NAMELESS, 1, 0), new ItemStack(Items.field_151166_bC));
        disabled.disabled = true;
        UtilityMod.moduleManager.merchantTrader.notifySetting.setEnabled(true);
        open(disabled,
                new MerchantRecipe(new ItemStack(Items.field_151153_ao, 1, 0), new ItemStack(NAMELESS)),
                new MerchantRecipe(new ItemStack(NAMELESS, 31, 0), new ItemStack(Items.field_151166_bC)),
                new MerchantRecipe(new ItemStack(Items.field_151166_bC, 1, 0), new ItemStack(Items.field_151153_ao)),
                new MerchantRecipe(new ItemStack(Items.field_151166_bC, 1, 0), new ItemStack(NAMELESS)));
        List<String> lines = TestGame.run("tick 6");
        // The notices are hidden text (""), so the one naming the chosen offer reads as its index alone.
        assertTrue(lines.contains("message 4"), lines.toString());
        assertTrue(lines.contains("click window=3 slot=6 button=0 type=PICKUP"), lines.toString());
    }
}
