package module.inventory;

import app.core.Module;
import app.core.ModuleCategory;

import net.minecraft.init.Blocks;
import net.minecraft.network.play.client.CPacketPlayerDigging;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.PlayerTickEvent;

public class BlockBreaker extends Module {

	public BlockPos targetPos;
	public long targetSinceMillis;
	
	public BlockBreaker() {
		super(strings13[0], strings13[1], 0, ModuleCategory.PLAYER, true);
	}
	
	@SubscribeEvent
	public void onPlayerTick(PlayerTickEvent event) {
		
	}
	
	@SubscribeEvent
	public void onInputUpdate(InputUpdateEvent event) {
        if (!isEnabled()) return;
        if (this.mc.field_71439_g == null) return;
        if (this.mc.field_71476_x == null) return;
        if (this.mc.field_71476_x.func_178782_a() == null) return;
        if (this.mc.field_71476_x.field_178784_b == null) return;
        if (this.mc.field_71441_e.func_180495_p(this.mc.field_71476_x.func_178782_a()).func_185887_b(this.mc.field_71441_e,
				this.mc.field_71476_x.func_178782_a()) == -1.0f) {
            return;
        }
        if (this.mc.field_71441_e.func_180495_p(this.mc.field_71476_x.func_178782_a()).func_177230_c() == Blocks.field_150350_a) return;
        // Retarget when there is no target, the target is gone, or it has been held for over 15 seconds
        if (targetPos == null || this.mc.field_71441_e.func_180495_p(this.targetPos).func_177230_c() == Blocks.field_150350_a || Math.abs(targetSinceMillis - System.currentTimeMillis()) > 15000) {
            targetPos = this.mc.field_71476_x.func_178782_a();
            targetSinceMillis = System.currentTimeMillis();
        }
        this.mc.field_71439_g.field_71174_a.func_147297_a(new CPacketPlayerDigging(CPacketPlayerDigging.Action.START_DESTROY_BLOCK, this.mc.field_71476_x.func_178782_a(), this.mc.field_71476_x.field_178784_b));
        this.mc.field_71439_g.field_71174_a.func_147297_a(new CPacketPlayerDigging(CPacketPlayerDigging.Action.STOP_DESTROY_BLOCK, this.mc.field_71476_x.func_178782_a(), this.mc.field_71476_x.field_178784_b));
        this.mc.field_71439_g.func_184609_a(EnumHand.MAIN_HAND);
	}
	
	private static final String[] strings13;

	// Decodes the packed, XOR-masked string table
	private static String[] decodeStrings() {
		final String[] decoded = new String[2];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\b';
		int offset = -1;
		while (!packed.isEmpty()) {
			offset++;
			final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int key;
				switch (index % 7) {
					case 0:
						key = 21;
						break;
					case 1:
						key = 112;
						break;
					case 2:
						key = 55;
						break;
					case 3:
						key = 88;
						break;
					case 4:
						key = 22;
						break;
					case 5:
						key = 22;
						break;
					default:
						key = 32;
						break;
				}
				chars[index] = (char) (chars[index] ^ key);
			}
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		return decoded;
	}

	static {
		strings13 = decodeStrings();
	}
}
