package app.mivatix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.registry.UtilityMod;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.passive.EntityMooshroom;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

class MooshroomShearerTest {
    private static EntityMooshroom mooshroom(double x) {
        EntityMooshroom mooshroom = new EntityMooshroom();
        mooshroom.field_70165_t = x;
        mooshroom.field_70163_u = 64;
        Minecraft.func_71410_x().field_71441_e.field_72996_f.add(mooshroom);
        return mooshroom;
    }

    private static List<String> uses() {
        return TestGame.run("").stream().filter(l -> l.startsWith("use entity")).collect(Collectors.toList());
    }

    /** Switched on, it takes the shears from the hotbar, uses them useCount times on the nearest mooshroom within 3 blocks and switches itself off; without shears it only switches off. */
    @Test
    void shearsNearestMooshroom() {
        TestGame.load();
        MooshroomShearer module = UtilityMod.moduleManager.mooshroomShearer;
        Minecraft mc = Minecraft.func_71410_x();
        mooshroom(5);
        mooshroom(2);
        EntityMooshroom near = mooshroom(1);
        // setting names are hidden (""), so at load every setting took the first saved one's value: set the one used
        module.useCount.setValue(150);
        module.toggle();
        assertEquals(List.of(), uses());
        assertFalse(module.isEnabled());

        mc.field_71439_g.field_71071_by.func_70299_a(3, new ItemStack(Item.func_150899_d(359)));
        module.toggle();
        assertEquals(Collections.nCopies(150, "use entity " + near.func_145782_y()), uses());
        assertEquals(3, mc.field_71439_g.field_71071_by.field_70461_c);
        assertFalse(module.isEnabled());
    }
}
