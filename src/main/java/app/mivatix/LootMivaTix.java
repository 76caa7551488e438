/*
 * Every sixteenth end-phase tick of the local player, fetches the integrated server's world for
 * the player's dimension and scans loot-table containers and chest minecarts for a stack of
 * Items.field_151153_ao with metadata 1. Each hit becomes an "x y z" line; if the log file lacks
 * that line (ignoring case), the player gets a message and the line is appended, so a position is
 * reported once even across sessions. Two boolean settings switch the two scans independently, and
 * a failure during a scan is turned into chat messages once UtilityMod is initialized.
 */
package app.mivatix;

import app.registry.UtilityMod;
import app.core.Module;
import app.core.ModuleCategory;
import app.node.api.BoolOption;
import app.chat.util.ChatMessenger;
import app.files.text.LineWriter;
import app.files.text.TextFiles;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityMinecartChest;
import net.minecraft.init.Items;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityLockableLoot;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class LootMivaTix extends Module {
	public LootMivaTix() {
		super(
			strings2[8],
			strings2[1],
			0,
			ModuleCategory.EXPLOITS,
			true
		);

		this.tileEntityAlert = this.addBooleanSetting(
			null,
			strings2[3],
			strings2[2],
			true
		);

		this.minecartAlert = this.addBooleanSetting(
			null,
			strings2[13],
			strings2[10],
			true
		);

		// The path is plain concatenation onto getConfigDirectory(), so any separator must come
		// from the table entry.
		this.logFile = this.getConfigDirectory() + strings2[4];

		this.tickCount = 0;
		this.serverWorld = null;
	}

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// PlayerTickEvent also fires for player objects other than field_71439_g, and for the
		// START phase; both are ignored.
		if (event.phase != TickEvent.Phase.END || event.player != this.mc.field_71439_g) {
			return;
		}
		if (!this.isEnabled()) {
			return;
		}

		// When field_71439_g is null the identity test above passes only for a null event.player,
		// so this guard covers that case.
		if (this.mc.field_71439_g == null) {
			return;
		}

		// Scan only once every 16 ticks
		if (this.tickCount < 15) {
			this.tickCount++;
			return;
		}

		// Starting from 0, calls one to fifteen raise tickCount to 15 and return; the sixteenth
		// call finds 15, resets it and scans.
		this.tickCount = 0;

		try {
			try {
				// Without an integrated server the instance is null and the chained call throws
				// NullPointerException, caught here so the tick is skipped.
				this.serverWorld = FMLCommonHandler.instance()
					.getMinecraftServerInstance()
					.func_71218_a(this.mc.field_71439_g.field_71093_bK);
			} catch (Exception ignored) {
				// No integrated server available
				this.serverWorld = null;
			}

			if (this.serverWorld == null) {
				return;
			}

			if (this.tileEntityAlert.isEnabled()) {
				for (TileEntity entity : serverWorld.field_147482_g) {
					if (entity instanceof TileEntityLockableLoot) {

						boolean containsTarget = lootContainsTarget((TileEntityLockableLoot) entity);

						if (containsTarget) {
							// A container at 10, 64, -3 yields "10 64 -3", the same key format the
							// minecart branch writes, so both share one log.
							String data = entity.func_174877_v().func_177958_n() + " " + entity.func_174877_v().func_177956_o() + " " + entity.func_174877_v().func_177952_p();

							// The log file acts as a persistent de-duplication set; it is read and
							// written once for each matching container.
							if (!TextFiles.hasLineEqualIgnoreCase(data, this.logFile)) {
								Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString(strings2[6] + data + strings2[7]));
								LineWriter.appendLine(data, this.logFile);
							}
						}
					}
				}
			}

			if (this.minecartAlert.isEnabled()) {
				for (Entity entity : this.serverWorld.field_72996_f) {
					if (entity instanceof EntityMinecartChest) {

						boolean containsTarget = chestContainsTarget((EntityMinecartChest) entity);

						if (containsTarget) {
							// The int cast truncates toward zero, so a cart at x = -3.7 records
							// -3, and a cart that moves can produce a new key and be reported
							// again.
							String data = (int) entity.field_70165_t + " " + (int) entity.field_70163_u + " " + (int) entity.field_70161_v;

							if (!TextFiles.hasLineEqualIgnoreCase(data, this.logFile)) {
								Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString(strings2[5] + data + strings2[11]));
								LineWriter.appendLine(data, this.logFile);
							}
						}
					}
				}
			}
		} catch (Exception exception) {
			// Errors before UtilityMod.initialized are dropped; afterwards two messages are sent,
			// and a failure while sending is swallowed.
			if (!UtilityMod.initialized) {
				return;
			}

			try {
				ChatMessenger.sendPlainMessage(strings2[9]);
				ChatMessenger.sendPlainMessage(strings2[12] + exception.getMessage());
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Returns true at the first slot whose stack's func_77973_b() is Items.field_151153_ao and
	 * whose func_77960_j() is 1; the same item with other metadata does not match, and no matching
	 * slot gives false.
	 */
	public boolean lootContainsTarget(TileEntityLockableLoot container) {
		for (int i = 0; i < container.func_70302_i_(); i++) {
			if (container.func_70301_a(i).func_77973_b() == Items.field_151153_ao) {
				int meta = container.func_70301_a(i).func_77960_j();

				if (meta == 1) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same slot test as lootContainsTarget, applied to a chest minecart's inventory.
	 */
	public boolean chestContainsTarget(EntityMinecartChest container) {
		for (int i = 0; i < container.func_70302_i_(); i++) {
			if (container.func_70301_a(i).func_77973_b() == Items.field_151153_ao) {
				int meta = container.func_70301_a(i).func_77960_j();

				if (meta == 1) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Writes the text with the default charset and no newline; APPEND without CREATE makes a
	 * missing file raise NoSuchFileException, which is shown to the player instead of thrown.
	 */
	public void appendToFile(String text, String path) throws IOException {
		try {
			Files.write(Paths.get(path), text.getBytes(), StandardOpenOption.APPEND);
		} catch (NoSuchFileException exception) {
			Minecraft.func_71410_x().field_71439_g.func_145747_a(new TextComponentString(strings2[0] + path));
		}
	}

	private final String logFile;
	public BoolOption tileEntityAlert;
	public BoolOption minecartAlert;
	/**
	 * Ranges from 0 to 15 between scans.
	 */
	private int tickCount;

	/**
	 * Reassigned on every scan; null when no server world is available.
	 */
	WorldServer serverWorld;
	private static final String[] strings2;

	// Decodes the obfuscated string table
	static {
		String[] decoded = new String[14];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String encoded = "";
		int encodedLength = ""
			.length();
		char chunkLength = '\u0017';
		int index = -1;
		decode:
		while (!encoded.isEmpty()) {
			index++;
			String chunk = encoded.substring(index, index + chunkLength);
			int stage = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				for (int j = 0; j < chars.length; j++) {
					int key;
					switch (j % 7) {
						case 0:
							key = 103;
							break;
						case 1:
							key = 101;
							break;
						case 2:
							key = 87;
							break;
						case 3:
							key = 120;
							break;
						case 4:
							key = 49;
							break;
						case 5:
							key = 99;
							break;
						default:
							key = 101;
					}
					chars[j] = (char) (chars[j] ^ key);
				}

				String value = new String(chars).intern();
				if (stage == 0) {
					decoded[count++] = value;
					if ((index += chunkLength) >= encodedLength) {
						break decode;
					}
					chunkLength = encoded.charAt(index);
				} else {
					decoded[count++] = value;
					if ((index += chunkLength) < encodedLength) {
						chunkLength = encoded.charAt(index);
						continue decode;
					}
					encoded = "";
					encodedLength = ""
						.length();
					chunkLength = ' ';
					index = -1;
				}
				index++;
				chunk = encoded.substring(index, index + chunkLength);
				stage = 0;
			}
		}
		strings2 = decoded;
	}
}
