// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.ItemStack;

public class Container {
    public int field_75152_c;                                   // windowId
    public final List<Slot> field_75151_b = new ArrayList<>();  // inventorySlots

    public Container(int windowId) {
        field_75152_c = windowId;
    }

    /**
     * Gives the slot no number, unlike the game, which numbers it by list position.
     */
    public Slot func_75146_a(Slot slot) {
        field_75151_b.add(slot);
        return slot;
    }

    public Slot func_75139_a(int slotId) {
        return field_75151_b.get(slotId);
    }

    public List<ItemStack> func_75138_a() {
        List<ItemStack> stacks = new ArrayList<>();
        for (Slot slot : field_75151_b) {
            stacks.add(slot.func_75211_c());
        }
        return stacks;
    }
}
