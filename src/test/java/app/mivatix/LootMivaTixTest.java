package app.mivatix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.registry.UtilityMod;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.entity.item.EntityMinecartChest;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntityLockableLoot;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class LootMivaTixTest {
    private static List<String> messages(String line) {
        return TestGame.run(line).stream().filter(l -> l.startsWith("message")).collect(Collectors.toList());
    }

    private static TileEntityLockableLoot chest(int x, int meta) {
        TileEntityLockableLoot chest = new TileEntityLockableLoot(27);
        chest.field_174879_c = new BlockPos(x, 20, 30);
        chest.func_70299_a(4, new ItemStack(Items.field_151153_ao, 1, meta));
        return chest;
    }

    /** Every 16 ticks it reports, from the integrated server's world, loot chests and chest minecarts holding an enchanted golden apple. */
    @Test
    void reportsEnchantedGoldenApples() {
        TestGame.load();
        TestGame.run("tick");
        LootMivaTix module = UtilityMod.moduleManager.lootMivaTix;
        WorldServer world = new WorldServer();
        world.field_147482_g.add(chest(10, 1));
        world.field_147482_g.add(chest(11, 0));
        EntityMinecartChest cart = new EntityMinecartChest();
        cart.field_70165_t = 5.7;
        cart.field_70163_u = 6;
        cart.field_70161_v = -7.2;
        cart.func_70299_a(0, new ItemStack(Items.field_151153_ao, 1, 1));
        world.field_72996_f.add(cart);
        module.toggle();
        // setting names are hidden (""), so at load every setting took the first saved one's value: set each one used
        module.tileEntityAlert.setEnabled(true);
        module.minecartAlert.setEnabled(true);
        assertEquals(List.of(), messages("tick 16"));

        MinecraftServer server = new MinecraftServer();
        server.worlds.put(0, world);
        FMLCommonHandler.instance().server = server;
        // labels and the log file's name are hidden (""): a report is the bare position, and as the log path is the
        // config folder nothing is remembered, so each scan reports again
        assertEquals(List.of("message 10 20 30", "message 5 6 -7"), messages("tick 16"));
        assertEquals(List.of(), messages("tick 15"));
        assertEquals(2, messages("tick").size());

        // left the single-player world (no integrated server): the old server world is not scanned again
        FMLCommonHandler.instance().server = null;
        assertEquals(List.of(), messages("tick 16"));
    }
}
