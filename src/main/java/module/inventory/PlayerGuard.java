package module.inventory;

import app.core.Module;
import app.core.ModuleCategory;
import app.node.api.BoolOption;
import app.node.api.IntOption;

import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.PlayerTickEvent;

public class PlayerGuard extends Module {
    public BoolOption hurtToggle;
    public IntOption healthThreshold;
    public BoolOption heightToggle;
    public IntOption heightThreshold;
    public BoolOption guardToggle;
    private boolean active;
    private static final String[] STRINGS;

    static {
        // Unpacks the XOR-encoded string table: each chunk is prefixed by its length
        String[] decoded = new String[12];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = '1';
        int offset = -1;
        outer:
        while (!encoded.isEmpty()) {
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 12;
                            break;
                        case 1:
                            key = 19;
                            break;
                        case 2:
                            key = 91;
                            break;
                        case 3:
                            key = 119;
                            break;
                        case 4:
                            key = 113;
                            break;
                        case 5:
                            key = 9;
                            break;
                        default:
                            key = 47;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ key);
                }
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < length) {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < length) {
                            chunkLength = encoded.charAt(offset);
                            continue outer;
                        }
                        encoded = "";
                        length = encoded.length();
                        chunkLength = '.';
                        offset = -1;
                        break;
                }
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
        STRINGS = decoded;
    }

    public PlayerGuard() {
        super(STRINGS[3], STRINGS[10], 0, ModuleCategory.PLAYER, true);
        this.hurtToggle = this.addBooleanSetting(null, STRINGS[9], STRINGS[0], true);
        this.healthThreshold = this.addNumberSetting(null, STRINGS[4], STRINGS[11], 10, 0, 35);
        this.heightToggle = this.addBooleanSetting(null, STRINGS[8], STRINGS[5], false);
        this.heightThreshold = this.addNumberSetting(null, STRINGS[7], STRINGS[1], 0, -70, 270);
        this.guardToggle = this.addBooleanSetting(null, STRINGS[6], STRINGS[2], false);
        this.active = true;
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (this.isEnabled() && this.hurtToggle.isEnabled() && this.mc.field_71439_g.func_110143_aJ() < this.healthThreshold.getValue()) {
            if (this.guardToggle.isEnabled()) {
                this.mc.field_71441_e.func_72882_A();
            } else if (this.active) {
                this.mc.field_71441_e.func_72882_A();
                this.active = false;
            }
        }

    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player != this.mc.field_71439_g) {
            return;
        }
        if (this.isEnabled() && this.mc.field_71439_g != null) {
            if (this.heightToggle.isEnabled() && this.mc.field_71439_g.field_70163_u < this.heightThreshold.getValue()) {
                if (this.guardToggle.isEnabled()) {
                    this.mc.field_71441_e.func_72882_A();
                } else if (this.active) {
                    this.mc.field_71441_e.func_72882_A();
                    this.active = false;
                }
            }

            if (this.hurtToggle.isEnabled() && this.mc.field_71439_g.func_110143_aJ() < this.healthThreshold.getValue()) {
                if (this.guardToggle.isEnabled()) {
                    this.mc.field_71441_e.func_72882_A();
                } else if (this.active) {
                    this.mc.field_71441_e.func_72882_A();
                    this.active = false;
                }
            }

            if (this.heightToggle.isEnabled() && !(this.mc.field_71439_g.field_70163_u > this.heightThreshold.getValue())) {
                return;
            }

            if (this.hurtToggle.isEnabled() && this.mc.field_71439_g.func_110143_aJ() > this.healthThreshold.getValue() || !this.hurtToggle.isEnabled()) {
                this.active = true;
            }

        }
    }
}
