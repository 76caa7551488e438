// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;

public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();    // inventory
    public final Container field_71069_bz = new Container(0);               // inventoryContainer
    public Container field_71070_bA = field_71069_bz;                       // openContainer
    public float eyeHeight = 1.62F;

    /** The inventory container's slots as in the game: 0 craft result, 1-4 craft grid, 5-8 armour (head first), 9-35 main, 36-44 hotbar, 45 off-hand. */
    public EntityPlayer() {
        InventoryBasic crafting = new InventoryBasic(5);
        for (int i = 0; i < 5; i++) {
            field_71069_bz.func_75146_a(new Slot(crafting, i, 0, 0));
        }
        for (int i = 0; i < 4; i++) {
            field_71069_bz.func_75146_a(new Slot(field_71071_by, 39 - i, 0, 0));
        }
        for (int i = 9; i < 45; i++) {
            field_71069_bz.func_75146_a(new Slot(field_71071_by, i % 36, 0, 0));
        }
        field_71069_bz.func_75146_a(new Slot(field_71071_by, 40, 0, 0));
    }

    public float func_70047_e() {
        return eyeHeight;
    }

    public boolean func_184812_l_() {
        return false;
    }

    public boolean func_175149_v() {
        return false;
    }
}
