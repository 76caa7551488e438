package S.U.O.L.bots;

import app.registry.UtilityMod;
import app.core.ModuleCategory;
import app.core.Module;
import app.backup.BackupFile;
import app.backup.BackupFinder;
import S.U.P.distance.PlayerPos;
import app.chat.util.CoordinateFormat;
import app.chat.util.ChatMessenger;
import gui.overlay.MarkerType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Bot module that travels between the portals of a stored backup selection
 * and counts the completed portal cycles.
 */
public class PortalBuilderModule extends Module {
	// Guards the tick handler against running its main part twice at once
	private boolean busy = false;
    /**
     * Set whenever a phase is entered, on enable and login, and by the stall watchdog; each phase
     * sends its chat commands only while this is true and then clears it, so commands go out once
     * per entry instead of every tick.
     */
    private boolean needsRefresh = true; 
	/**
	 * Used only in phase 3 to alternate refreshes: false means the next refresh targets the nether
	 * portal marker, true means it targets a nearby open spot from findSafeSpot.
	 */
	private boolean netherPending = false;
	/**
	 * Position in the 0 → 1 → 2 → 3 → 0 cycle run by onPlayerTick; phase 1 can also fall back to
	 * 0.
	 */
	private int phase = 0;
	/**
	 * Counts ticks without horizontal motion; the watchdog reads it and resets it on movement, in
	 * phase 3 and on each phase change.
	 */
	private int phaseTicks = 0;
	/**
	 * Ticks through 0..8 in phase 1 so the area scan in isAreaClear runs on every ninth tick
	 * rather than every tick.
	 */
	private int attempts = 0;
	/**
	 * Makes setSelection run once per enable, and only in dimension 0; onDisable clears it.
	 */
	private boolean selectionMade = false;
	private BackupFile selection = null;
	/**
	 * Inclusive box from the two selection markers, with the top raised by 5; filled by
	 * setSelection and scanned by isAreaClear.
	 */
	private int boundMinX, boundMaxX, boundMinY, boundMaxY, boundMinZ, boundMaxZ;
	/**
	 * Incremented each time phase 1 finds the box free of non-air blocks; shown on the overlay.
	 */
	private int portalCycles = 0;
	private long startTime = 0;
	/**
	 * Milliseconds from earlier enabled periods; getElapsedTime adds the current period to it.
	 */
	private long accumulatedTime = 0;
	
	// String array for storing decrypted strings
	private static final String[] strings11;

	// Static initializer to decrypt strings
	static {
		String str = "";
		int strLen = str.length();
		// Every slot is filled with "" before the loop, so an index the loop never reaches yields
		// an empty string rather than null.
		String[] strArray = new String[32];
		java.util.Arrays.fill(strArray, "");
		int arrayIndex = 0;
		int keyLen = 20;
		int i = -1;
		boolean secondPart = false;
		
		while (!str.isEmpty()) {
			i++;
			char[] chunkChars = str.substring(i, i + keyLen).toCharArray();
			
			for (int j = 0; j < chunkChars.length; j++) {
				int key;
				switch (j % 7) {
					case 0:
						key = 80;
						break;
					case 1:
						key = 94;
						break;
					case 2:
						key = 56;
						break;
					case 3:
						key = 26;
						break;
					case 4:
						key = 95;
						break;
					case 5:
						key = 74;
						break;
					default:
						key = 118;
						break;
				}
				chunkChars[j] = (char) (chunkChars[j] ^ key);
			}

			strArray[arrayIndex++] = new String(chunkChars).intern();
			i += keyLen;
			
			if (i < strLen) {
				keyLen = str.charAt(i);
				continue;
			}
			if (secondPart) {
				break;
			}
			str = "";
			strLen = str.length();
			i = -1;
			keyLen = 9;
			secondPart = true;
		}

		strings11 = strArray;
	}

	/**
	 * Passes entries 11 and 12 of strings11, 0, the BOTS category and true to Module.
	 */
	public PortalBuilderModule() {
		super(
				strings11[11],
				strings11[12],
				0,
				ModuleCategory.BOTS,
				true);
	}

	@Override
	public void onEnable() {
		super.onEnable();
		// Starts timing the current enabled period; getElapsedTime measures from here.
		startTime = System.currentTimeMillis();
		needsRefresh = true;
	}

	@Override
	public void onDisable() {
		super.onDisable();
		// Folds this period into the total before the player check, so time is kept even when no
		// player exists.
		accumulatedTime += System.currentTimeMillis() - startTime;
		if (mc.field_71439_g == null) {
			return;
		}
		mc.field_71439_g.func_71165_d(strings11[3]);
		sendStopMessages();
		// Clearing both means the next enable looks up the nearest backup again and re-sends the
		// selection.
		selectionMade = false;
		selection = null;
	}

	@SubscribeEvent
	public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		needsRefresh = true;
	}

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Acts only once per tick, on the local player's END phase.
		if (event.phase != TickEvent.Phase.END || event.player != mc.field_71439_g) {
			return;
		}
		if (mc.field_71439_g == null || !isEnabled())
			return;
		// Stall watchdog: horizontal motion or phase 3 resets the counter. After 500 still ticks,
		// phase 1 keeps counting to 1701 before acting, while other phases act at once. E.g. in
		// phase 0 the counter reaches 501, then the next still tick sends entry 14 and forces a
		// refresh.
		if (mc.field_71439_g.field_70159_w != 0.0 || mc.field_71439_g.field_70179_y != 0.0 || phase == 3) {
			phaseTicks = 0;
		} else if (phaseTicks > 500) {
			if (phase == 1) {
				if (phaseTicks > 1700) {
					phaseTicks = 0;
					ChatMessenger.sendChatMessage(strings11[28]);
					needsRefresh = true;
					busy = false;
				} else {
					phaseTicks++;
				}
			} else {
				phaseTicks = 0;
				ChatMessenger.sendChatMessage(strings11[14]);
				needsRefresh = true;
				busy = false;
			}
		} else {
			phaseTicks++;
		}
		// Early returns below must clear busy themselves, or every later tick would stop here.
		if (busy)
			return;
		busy = true;

		if (selection == null) {
			// With no backup found, the module reports it and disables itself instead of running
			// phases with a null selection.
			selection = BackupFinder.findNearest();
			if (selection == null) {
				ChatMessenger.sendChatMessage(strings11[8]);
				setEnabledAndRegister(false);
				busy = false;
				return;
			}
			ChatMessenger.sendChatMessage(strings11[5] +
					selection.getLabel() +
					strings11[26] +
					selection.getEntry(MarkerType.SelectionPos1).getPos().func_177958_n() +
					strings11[24] +
					selection.getEntry(MarkerType.SelectionPos1).getPos().func_177956_o() +
					strings11[31] +
					selection.getEntry(MarkerType.SelectionPos1).getPos().func_177952_p() +
					strings11[2]);
		}

		// Dimension 0 is the overworld; the selection commands wait until the player is there.
		if (!selectionMade && mc.field_71439_g.field_71093_bK == 0) {
			setSelection(selection);
			selectionMade = true;
			ChatMessenger.sendChatMessage(strings11[20]);
		}

		if (phase == 0) {
			if (needsRefresh) {
				mc.field_71439_g.func_71165_d(strings11[25]);
				mc.field_71439_g.func_71165_d(strings11[4] + 
						CoordinateFormat.formatBlockOffset(selection.getEntry(MarkerType.PortalOverWorld).getPos()));
				needsRefresh = false;
			}

			// Phase 1 starts when the block at y 0 under the player is bedrock and the block at
			// the player's position does not have the name in entry 16.
			if (isBedrockBelow() && !mc.field_71441_e.func_180495_p(PlayerPos.getPlayerPosition()).func_177230_c().func_149732_F().equals(strings11[16])) {
				phase = 1;
				phaseTicks = 0;
				needsRefresh = true;
			}
		} else if (phase == 1) {
			// A block named as in entry 17 at the player's position returns to phase 0. The
			// refresh below then still runs in this tick with phase 1's commands.
			if (mc.field_71441_e.func_180495_p(PlayerPos.getPlayerPosition()).func_177230_c().func_149732_F().equals(strings11[17])) {
				needsRefresh = true;
				phase = 0;
			}
			if (needsRefresh) {
				mc.field_71439_g.func_71165_d(strings11[25]);
				mc.field_71439_g.func_71165_d(strings11[9]);
				needsRefresh = false;
			}
			// attempts reaches 8 on the ninth tick; the scan then runs and the counter restarts,
			// whatever the scan returns.
			if (attempts > 7) {
				attempts = 0;
				if (isAreaClear()) {
					phase = 2;
					phaseTicks = 0;
					portalCycles++;
					needsRefresh = true;
				}
			} else {
				attempts++;
			}
		} else if (phase == 2) {
			if (needsRefresh) {
				mc.field_71439_g.func_71165_d(strings11[25]);
				mc.field_71439_g.func_71165_d(strings11[27] + 
						CoordinateFormat.formatBlockOffset(selection.getEntry(MarkerType.PortalOverWorld).getPos()));
				needsRefresh = false;
			}
			// Leaving dimension 0 moves to phase 3, which also stops the stall watchdog from
			// counting.
			if (mc.field_71439_g.field_71093_bK != 0) {
				phase = 3;
				phaseTicks = 0;
				needsRefresh = true;
			}
		} else if (phase == 3) {
			if (needsRefresh) {
				// In phase 3 the watchdog never sets needsRefresh, so a second refresh here needs
				// another source, such as a login event.
				if (netherPending) {
					if (findSafeSpot() != null) {
						mc.field_71439_g.func_71165_d(strings11[27] + CoordinateFormat.formatBlockOffset(findSafeSpot()));
						netherPending = false;
					} else {
						ChatMessenger.sendChatMessage(strings11[7]);
					}
				} else {
					mc.field_71439_g.func_71165_d(strings11[27] + 
							CoordinateFormat.formatBlockOffset(selection.getEntry(MarkerType.PortalNether).getPos()));
					netherPending = true;
				}
				needsRefresh = false;
			}
			// Returning to the overworld completes a loop; netherPending is reset so the next
			// phase 3 starts with the nether portal again.
			if (mc.field_71439_g.field_71093_bK == 0) {
				phase = 0;
				phaseTicks = 0;
				netherPending = false;
				needsRefresh = true;
			}
		}
		busy = false;
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onRenderOverlay(RenderGameOverlayEvent event) {
		if (event.getType() == RenderGameOverlayEvent.ElementType.TEXT) {
			ArrayList<String> lines = new ArrayList<>();
			lines.add(strings11[29] + phase);
			lines.add(strings11[18] + portalCycles);
			// Splits the elapsed milliseconds into hours, minutes, seconds and tenths, e.g.
			// 3,723,456 ms gives 1, 2, 3 and 4.
			lines.add(strings11[10] + 
					(int) (getElapsedTime() / 3600000L) + 
					strings11[19] + 
					(int) (getElapsedTime() % 3600000L / 60000L) + 
					strings11[1] + 
					(int) (getElapsedTime() % 60000L / 1000L) + 
					"" + 
					Long.toString(getElapsedTime() % 1000L / 100L) + 
					"");
			if (selection == null) {
				lines.add(strings11[21]);
			} else {
				lines.add(strings11[13] + selection.getLabel());
			}
			UtilityMod.overlayRenderer.register(this, lines);
		}
	}

	/**
	 * Includes the running period since startTime on top of accumulatedTime.
	 */
	private long getElapsedTime() {
		return accumulatedTime + System.currentTimeMillis() - startTime;
	}

	private BlockPos findSafeSpot() {
		BlockPos playerPos = PlayerPos.getPlayerPosition();
		// Tests positions at the player's height along +x, −x, +z and −z at distance 0 to 7,
		// nearest first; distance 0 tests the player's own block four times. Returns null if none
		// of them qualify.
		for (int i = 0; i < 8; i++) {
			if (isClearSpace(new BlockPos(playerPos.func_177958_n() + i, playerPos.func_177956_o(), playerPos.func_177952_p()))) {
				return new BlockPos(playerPos.func_177958_n() + i, playerPos.func_177956_o(), playerPos.func_177952_p());
			}
			if (isClearSpace(new BlockPos(playerPos.func_177958_n() - i, playerPos.func_177956_o(), playerPos.func_177952_p()))) {
				return new BlockPos(playerPos.func_177958_n() - i, playerPos.func_177956_o(), playerPos.func_177952_p());
			}
			if (isClearSpace(new BlockPos(playerPos.func_177958_n(), playerPos.func_177956_o(), playerPos.func_177952_p() + i))) {
				return new BlockPos(playerPos.func_177958_n(), playerPos.func_177956_o(), playerPos.func_177952_p() + i);
			}
			if (isClearSpace(new BlockPos(playerPos.func_177958_n(), playerPos.func_177956_o(), playerPos.func_177952_p() - i))) {
				return new BlockPos(playerPos.func_177958_n(), playerPos.func_177956_o(), playerPos.func_177952_p() - i);
			}
		}
		return null;
	}

	/**
	 * Requires air at pos and above it and a non-air block below, so a player-sized gap with
	 * footing; id 0 is air.
	 */
	private boolean isClearSpace(BlockPos pos) {
		if (mc.field_71441_e.func_180495_p(pos).func_177230_c() != Block.func_149729_e(0)) return false;
		if (mc.field_71441_e.func_180495_p(new BlockPos(pos.func_177958_n(), pos.func_177956_o() + 1, pos.func_177952_p())).func_177230_c() != Block.func_149729_e(0)) return false;
		if (mc.field_71441_e.func_180495_p(new BlockPos(pos.func_177958_n(), pos.func_177956_o() - 1, pos.func_177952_p())).func_177230_c() == Block.func_149729_e(0)) return false;
		return true;
	}

	/**
	 * True only when every block in the inclusive bound box is air; a single other block ends the
	 * scan.
	 */
	private boolean isAreaClear() {
		for (int x = boundMinX; x <= boundMaxX; ++x) {
			for (int y = boundMinY; y <= boundMaxY; ++y) {
				for (int z = boundMinZ; z <= boundMaxZ; ++z) {
					if (mc.field_71441_e.func_180495_p(new BlockPos(x, y, z)).func_177230_c() != Block.func_149729_e(0)) return false;
				}
			}
		}
		return true;
	}

	/**
	 * Sends entry 22 with the first marker's offset and entry 15 with the second marker raised 5
	 * blocks, then stores the same corners with the same +5 on the top as the scan bounds.
	 */
	private void setSelection(BackupFile selection) {
		if (mc.field_71439_g == null) return;
		mc.field_71439_g.func_71165_d(strings11[22] + 
				CoordinateFormat.formatBlockOffset(selection.getEntry(MarkerType.SelectionPos1).getPos()));

		BlockPos pos = selection.getEntry(MarkerType.SelectionPos2).getPos();
		mc.field_71439_g.func_71165_d(strings11[15] + 
				CoordinateFormat.formatBlockOffset(new BlockPos(pos.func_177958_n(), pos.func_177956_o() + 5, pos.func_177952_p())));

		ChatMessenger.sendChatMessage(strings11[0]);
		boundMinX = Math.min(selection.getEntry(MarkerType.SelectionPos1).getPos().func_177958_n(), 
				selection.getEntry(MarkerType.SelectionPos2).getPos().func_177958_n());
		boundMaxX = Math.max(selection.getEntry(MarkerType.SelectionPos1).getPos().func_177958_n(), 
				selection.getEntry(MarkerType.SelectionPos2).getPos().func_177958_n());
		boundMinY = Math.min(selection.getEntry(MarkerType.SelectionPos1).getPos().func_177956_o(), 
				selection.getEntry(MarkerType.SelectionPos2).getPos().func_177956_o());
		boundMaxY = 5 + Math.max(selection.getEntry(MarkerType.SelectionPos1).getPos().func_177956_o(), 
				selection.getEntry(MarkerType.SelectionPos2).getPos().func_177956_o());
		boundMinZ = Math.min(selection.getEntry(MarkerType.SelectionPos1).getPos().func_177952_p(), 
				selection.getEntry(MarkerType.SelectionPos2).getPos().func_177952_p());
		boundMaxZ = Math.max(selection.getEntry(MarkerType.SelectionPos1).getPos().func_177952_p(), 
				selection.getEntry(MarkerType.SelectionPos2).getPos().func_177952_p());
	}

	/**
	 * Sends entry 30, then entry 23 three times, then shows entry 6 in the local chat.
	 */
	private void sendStopMessages() {
		if (mc.field_71439_g == null) return;
		mc.field_71439_g.func_71165_d(strings11[30]);
		mc.field_71439_g.func_71165_d(strings11[23]);
		mc.field_71439_g.func_71165_d(strings11[23]);
		mc.field_71439_g.func_71165_d(strings11[23]);
		ChatMessenger.sendChatMessage(strings11[6]);
	}

	/**
	 * Checks only y 0 of the player's column against id 7, which is bedrock.
	 */
	private boolean isBedrockBelow() {
		return mc.field_71441_e.func_180495_p(new BlockPos(PlayerPos.getPlayerPosition().func_177958_n(), 0, PlayerPos.getPlayerPosition().func_177952_p())).func_177230_c() 
				== Block.func_149729_e(7);
	}
}
