package S.U.P.inventory;

import world.blockscan.BlockScanner;
import app.chat.util.ChatMessenger;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiShulkerBox;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

public class ShulkerUtils {

	public static void rightClickBlock(BlockPos blockPos) {
		boolean disabled = Flags2.disabled;
		Minecraft mc = Minecraft.func_71410_x();
		if (disabled) return;
		if (!BlockScanner.getBlockState(blockPos).func_177230_c().toString().contains(strings[0]))
		{
			ChatMessenger.sendPlainMessage(blockPos.toString() + strings[1]);
			return;
		}
		mc.field_71442_b.func_187099_a(mc.field_71439_g, mc.field_71441_e, blockPos, EnumFacing.DOWN, mc.field_71439_g.func_70040_Z(), EnumHand.MAIN_HAND);
	}
	public static ItemStack getSlotStack(final int slot) {
		try {
			final GuiShulkerBox gui = (GuiShulkerBox)Minecraft.func_71410_x().field_71462_r;
			assert (gui != null);
			return gui.field_147002_h.field_75151_b.get(slot).func_75211_c();
		}
		catch (NullPointerException e) {
			return null;
		}
	}
	public static ArrayList getSlots() {
		try {
			final GuiShulkerBox gui = (GuiShulkerBox)Minecraft.func_71410_x().field_71462_r;
			return (ArrayList)gui.field_147002_h.field_75151_b;
		}
		catch (Exception e) {
			return new ArrayList();
		}
	}
	public static void pickupSlot(final int slot) {
		boolean disabled = Flags2.disabled;
		try {
			final Minecraft mc = Minecraft.func_71410_x();
			final GuiShulkerBox gui = (GuiShulkerBox)mc.field_71462_r;
			if (disabled) return;
			assert (gui != null);
			mc.field_71442_b.func_187098_a(gui.field_147002_h.field_75152_c, slot, 0, ClickType.PICKUP, mc.field_71439_g);
		}
		catch (NullPointerException e) {
			// no container available; nothing to click
		}
	}
	public static void clickSlot(final int slot, final ClickType type) {
		boolean disabled = Flags2.disabled;
		try {
			final Minecraft mc = Minecraft.func_71410_x();
			final GuiShulkerBox gui = (GuiShulkerBox)mc.field_71462_r;
			if (disabled) return;
			assert (gui != null);
			mc.field_71442_b.func_187098_a(gui.field_147002_h.field_75152_c, slot, 0, type, mc.field_71439_g);
		}
		catch (NullPointerException e) {
			// no container available; nothing to click
		}
	}
	public static int findMostStacked(final Item item) {
		int index = -1;
		int stacked = 0;
		if (Flags2.disabled) return 0;
		for (int i = 0; i < 27; i++) {
			final ItemStack stack = getSlotStack(i);
			if (stack != null && stack.func_77973_b() == item && stack.func_190916_E() > stacked)
			{
				stacked = stack.func_190916_E();
				index = i;
			}
		}
		return index;
	}
	public static boolean hasEmptySlot() {
		if (Flags2.disabled) return false;
		for (int i = 0; i < 27; i++)
		{
			ItemStack stack = getSlotStack(i);
			if (stack == null) {
				return false;
			}
			if (stack.func_77973_b() == Items.field_190931_a) {
				return true;
			}
		}
		return false;
	}
	public static boolean isShulkerEmpty() {
		if (Flags2.disabled) return false;
		for (int i = 0; i < 27; i++)
		{
			ItemStack stack = getSlotStack(i);
			if (stack == null) {
				return true;
			}
			if (stack.func_77973_b() != Items.field_190931_a) {
				return false;
			}
		}
		return true;
	}
	private static final String[] strings;

	// Decodes the packed string table: length-prefixed chunks, each XORed with a repeating 7-value key
	static
	{
		String[] decoded = new String[2];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0007';
		int offset = -1;
		while (!packed.isEmpty())
		{
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++)
			{
				int key;
				switch (i % 7) {
					case 0:
						key = 94;
						break;
					case 1:
						key = 25;
						break;
					case 2:
						key = 45;
						break;
					case 3:
						key = 117;
						break;
					case 4:
						key = 28;
						break;
					case 5:
						key = 68;
						break;
					default:
						key = 38;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		strings = decoded;
	}
}
