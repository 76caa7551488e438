package app.mivatix;

import app.core.Module;
import app.core.ModuleCategory;
import app.node.Node;
import app.files.text.LineWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class SlimeTracker extends Module {
	public static boolean debugFlag;
	private static final String[] encodedStrings;
	private String logFile = getConfigDirectory() + encodedStrings[26];
	private boolean pendingTick = false;
	private boolean announced = false;
	private int tickCounter = 0;
	private int tickThreshold = 500;
	ArrayList worldEntities = new ArrayList();
	ArrayList slimeHistory = new ArrayList();

	public SlimeTracker() {
		super(encodedStrings[31], encodedStrings[3], 0, ModuleCategory.EXPLOITS, true);
	}

	@SubscribeEvent
	public void onKeyInput(final InputEvent.KeyInputEvent event) {
		final boolean flag = SlimeTracker.debugFlag;
		if (!flag) {
			if (this.isEnabled() && this.mc.field_71439_g != null) {
				if (this.announced) {
					return;
				}
				this.announced = true;
				try {
					this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[22]));
					this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[10]));
					this.reportSlimes(this.collectSlimes());
					this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[18]));
				} catch (final Exception e) {
					// a failed report is dropped silently
				}
				return;
			}
			this.announced = false;
		}
		this.slimeHistory = new ArrayList();
	}

	@SubscribeEvent
	public void onPlayerLoggedOut(final PlayerEvent.PlayerLoggedOutEvent event) {
		this.tickThreshold = 500;
	}

	@SubscribeEvent
	public void onPlayerTick(final TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player != this.mc.field_71439_g) {
			return;
		}
		final boolean flag = SlimeTracker.debugFlag;
		final boolean enabled = this.isEnabled();
		if (flag) {
			if (enabled) {
				return;
			}
		} else if (!enabled || this.pendingTick) {
			return;
		}
		final EntityPlayerSP player = this.mc.field_71439_g;
		int value;
		if (!flag) {
			if (player == null) {
				return;
			}
			this.pendingTick = true;
			if (player.field_71093_bK != 0) {
				this.pendingTick = false;
				return;
			}
			value = this.tickCounter;
		} else {
			value = player.field_71093_bK;
		}
		int threshold = this.tickThreshold;
		scan: {
			if (!flag && value < threshold) {
				++this.tickCounter;
				break scan;
			}
			try {
				if (!flag) {
					this.tickThreshold = 4;
					this.tickCounter = 0;
					this.worldEntities = (ArrayList) this.mc.field_71441_e.field_72996_f;
					value = this.slimeHistory.size();
					threshold = 5;
				}
				if (value < threshold) {
					this.slimeHistory.add(this.collectSlimes());
					if (!flag) {
						break scan;
					}
				}
				this.slimeHistory.remove(0);
				this.slimeHistory.add(this.collectSlimes());
				final int newCount = this.findNewSlimes().size();
				boolean moving = true;
				if (!flag) {
					if (newCount <= 0) {
						break scan;
					}
					this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[28]));
					moving = Math.abs(this.mc.field_71439_g.field_70159_w) >= 0.1
							|| Math.abs(this.mc.field_71439_g.field_70179_y) >= 0.1;
				}
				if (moving) {
					this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
					this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[7]));
					this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[21] + this.mc.field_71439_g.field_70159_w));
					this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[11] + this.mc.field_71439_g.field_70179_y));
					this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
				}
				// new slimes are only inspected while the player stands still
				if (flag || !moving) {
					for (final EntitySlime newSlime : (ArrayList<EntitySlime>) this.findNewSlimes()) {
						if (flag) {
							break scan;
						}
						if (newSlime.field_70163_u < 40.0) {
							if (!this.isOnChunkEdge(newSlime)) {
								if (newSlime.func_70809_q() > 2) {
									this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
									this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[13]));
									LineWriter.appendLine(this.formatSlime(newSlime), this.logFile);
									this.printSlime(newSlime);
								} else if (!this.isSplitFromNearbySlime(newSlime)) {
									this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
									this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[6]));
									LineWriter.appendLine(this.formatSlime(newSlime), this.logFile);
									this.printSlime(newSlime);
								} else {
									this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
									this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[5]));
									this.printSlime(newSlime);
								}
							} else {
								this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
								this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[19]));
								this.printSlime(newSlime);
							}
						} else {
							this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
							this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[20]));
							this.printSlime(newSlime);
						}
					}
				}
				this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[24]));
			} catch (final Exception e) {
				// errors during a scan end it early
			}
		}
		this.pendingTick = false;
	}

	public ArrayList collectSlimes() {
		final boolean flag = SlimeTracker.debugFlag;
		final ArrayList slimeList = new ArrayList();
		for (final Entity e : (ArrayList<Entity>) this.worldEntities) {
			if (!flag && e instanceof EntitySlime) {
				slimeList.add((EntitySlime) e);
			}
			if (flag) {
				break;
			}
		}
		return slimeList;
	}

	public ArrayList findNewSlimes() {
		final ArrayList newSlimes = new ArrayList();
		final boolean flag = SlimeTracker.debugFlag;
		final Iterator iterator = ((ArrayList) this.slimeHistory.get(this.slimeHistory.size() - 1)).iterator();
		while (iterator.hasNext()) {
			final EntitySlime slime = (EntitySlime) iterator.next();
			final boolean known = this.containsUuid(slime.func_110124_au(), (ArrayList) this.slimeHistory.get(this.slimeHistory.size() - 2));
			if (!flag && !known) {
				newSlimes.add(slime);
			}
			if (flag) {
				break;
			}
		}
		return newSlimes;
	}

	public boolean containsUuid(final UUID uuid, final ArrayList slimeList) {
		final boolean flag = SlimeTracker.debugFlag;
		final Iterator iterator = slimeList.iterator();
		while (iterator.hasNext()) {
			if (Objects.equals(((EntitySlime) iterator.next()).func_110124_au(), uuid)) {
				return true;
			}
			if (flag) {
				break;
			}
		}
		return false;
	}

	public boolean isOnChunkEdge(final Entity entity) {
		final boolean flag = SlimeTracker.debugFlag;
		final double offsetX = Math.abs(entity.field_70165_t) % 16.0;
		if (flag) {
			return offsetX != 15.0;
		}
		if (offsetX > 15.0 || offsetX < 1.0) {
			return true;
		}
		final double offsetZ = Math.abs(entity.field_70161_v) % 16.0;
		return offsetZ > 15.0 || offsetZ < 1.0;
	}

	public boolean isSplitFromNearbySlime(final EntitySlime newSlime) {
		for (final EntitySlime slime : (ArrayList<EntitySlime>) this.collectSlimes()) {
			if (newSlime.func_70809_q() == slime.func_70809_q()
					&& newSlime.func_110124_au() != slime.func_110124_au()
					&& this.distanceTo(newSlime, slime) < 16) {
				return true;
			}
			for (final EntitySlime oldSlime : (ArrayList<EntitySlime>) this.slimeHistory.get(0)) {
				if (newSlime.func_70809_q() < oldSlime.func_70809_q() && this.distanceTo(newSlime, oldSlime) < 16) {
					return true;
				}
			}
		}
		return false;
	}

	public int distanceTo(final Entity first, final Entity second) {
		return (int) Math.pow(Math.pow(first.field_70165_t - second.field_70165_t, 2.0) + Math.pow(first.field_70161_v - second.field_70161_v, 2.0), 0.5);
	}

	public void reportSlimes(final ArrayList slimeList) {
		this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
		final boolean debugFlag = SlimeTracker.debugFlag;
		this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[27]));
		listing: {
			for (final Object currentSlime : slimeList) {
				this.printSlime((EntitySlime) currentSlime);
				if (debugFlag) {
					break listing;
				}
			}
			this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[17]));
			this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[25] + slimeList.size()));
			this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
		}
		if (!Node.dirty) {
			return;
		}
		SlimeTracker.debugFlag = !debugFlag;
	}

	public void printSlime(final EntitySlime slime) {
		this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
		this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[9] + (int) slime.field_70165_t + encodedStrings[15] + (int) slime.field_70163_u + encodedStrings[29] + (int) slime.field_70161_v + ""));
		final boolean debugFlag = SlimeTracker.debugFlag;
		this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[2] + slime.field_70176_ah + encodedStrings[30] + slime.field_70164_aj + ""));
		this.mc.field_71439_g.func_145747_a(new TextComponentString(encodedStrings[14] + slime.func_70809_q()));
		this.mc.field_71439_g.func_145747_a(new TextComponentString(" "));
		if (!debugFlag) {
			return;
		}
		Node.dirty = !Node.dirty;
	}

	public String formatSlime(final EntitySlime slime) {
		return encodedStrings[0] + (int) slime.field_70165_t + encodedStrings[23] + (int) slime.field_70163_u + encodedStrings[1] + (int) slime.field_70161_v + encodedStrings[8] + slime.field_70176_ah + encodedStrings[4] + slime.field_70164_aj + encodedStrings[12] + slime.func_70809_q() + encodedStrings[16];
	}

	// decodes the string table used for messages and the output file name
	static {
		final String[] array = new String[32];
		java.util.Arrays.fill(array, "");
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u000f';
		int index = -1;
		outer:
		while (!data.isEmpty()) {
			++index;
			String chunk = data.substring(index, index + chunkLength);
			int stage = -1;
			while (true) {
				final char[] chars = chunk.toCharArray();
				for (int i = 0; i < chars.length; ++i) {
					int key;
					switch (i % 7) {
						case 0:
							key = 71;
							break;
						case 1:
							key = 36;
							break;
						case 2:
							key = 112;
							break;
						case 3:
							key = 64;
							break;
						case 4:
							key = 44;
							break;
						case 5:
							key = 86;
							break;
						default:
							key = 111;
							break;
					}
					chars[i] = (char) (chars[i] ^ key);
				}
				final String decoded = new String(chars).intern();
				switch (stage) {
					case 0:
						array[count++] = decoded;
						if ((index += chunkLength) < dataLength) {
							chunkLength = data.charAt(index);
							break;
						}
						break outer;
					default:
						array[count++] = decoded;
						if ((index += chunkLength) < dataLength) {
							chunkLength = data.charAt(index);
							continue outer;
						}
						data = "";
						dataLength = "".length();
						chunkLength = '\u0003';
						index = -1;
						break;
				}
				++index;
				chunk = data.substring(index, index + chunkLength);
				stage = 0;
			}
		}
		encodedStrings = array;
	}
}
