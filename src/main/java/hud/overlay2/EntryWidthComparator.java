/*
 * Orders modules by the pixel width of their names, measured with the game's font renderer, so the
 * HUD module list sorts widest first.
 */
package hud.overlay2;

import app.core.Module;
import app.node.Node;

import java.util.Comparator;

import net.minecraft.client.Minecraft;

public class EntryWidthComparator implements Comparator<Object> {


    public EntryWidthComparator()
    {
    }

    // Sorts modules with wider names first
    public int compareByWidth(Module module1, Module module2)
    {
        // With overlayEnabled false, widths 40 and 30 give -1, so the wider name sorts first.
        boolean flag = HudOverlayRenderer.overlayEnabled;
        int i = Minecraft.func_71410_x().field_71466_p.func_78256_a(module1.getName());
        int j = Minecraft.func_71410_x().field_71466_p.func_78256_a(module2.getName());
        if(!flag)
        {
            if(i > j)
            {
                return -1;
            }
            i = Minecraft.func_71410_x().field_71466_p.func_78256_a(module1.getName());
            j = Minecraft.func_71410_x().field_71466_p.func_78256_a(module2.getName());
        }
        if(flag ? i > j : i < j)
        {
            return 1;
        }
        // Equal widths land here; with Node.dirty set, this flips the shared overlayEnabled flag.
        if(Node.dirty)
        {
        	HudOverlayRenderer.overlayEnabled = !flag;
        }
        return 0;
    }

    @Override
    public int compare(Object first, Object second)
    {
        return compareByWidth((Module)first, (Module)second);
    }
}
