package S.U.O.L.movement;

import app.registry.UtilityMod;
import app.core.ModuleCategory;
import app.core.Module;
import app.node.api.ProfileEntry;
import app.node.api.BoolOption;
import S.U.P.distance.PlayerUtil;
import app.chat.util.MathUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class RouteAssist extends Module {
    public ProfileEntry xInput;
    public ProfileEntry zInput;
    public BoolOption walkToggle;
    public BoolOption stopToggle;
    public BoolOption disconnectToggle;

    private int tickCounter = 0;
    private boolean disconnectArmed = true;
    private static final String[] STRINGS;
    private String ws_on_top;

    // decodes the XOR-encoded string table
    static {
        String[] strings = new String[31];
        java.util.Arrays.fill(strings, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 8;
        int offset = -1;
        outer:
        while (!packed.isEmpty()) {
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 40;
                            break;
                        case 1:
                            key = 44;
                            break;
                        case 2:
                            key = 1;
                            break;
                        case 3:
                            key = 52;
                            break;
                        case 4:
                            key = 77;
                            break;
                        case 5:
                            key = 49;
                            break;
                        default:
                            key = 45;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ key);
                }
                String decoded = new String(chars).intern();
                switch (mode) {
                    case 0:
                        strings[count++] = decoded;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        break outer;
                    default:
                        strings[count++] = decoded;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = 17;
                        offset = -1;
                        break;
                }
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                mode = 0;
            }
        }
        STRINGS = strings;
    }

    public RouteAssist() {
        super(STRINGS[10], STRINGS[28], 0, ModuleCategory.MOVEMENT, true);

        this.xInput = this.addStringSetting(null, STRINGS[7], STRINGS[15], STRINGS[6]); 
        this.zInput = this.addStringSetting(null, STRINGS[18], STRINGS[11], STRINGS[19]); 
        
        this.walkToggle = this.addBooleanSetting(null, STRINGS[0], STRINGS[21], false); 
        this.stopToggle = this.addBooleanSetting(null, STRINGS[2], STRINGS[4], true); 
        this.disconnectToggle = this.addBooleanSetting(null, STRINGS[24], STRINGS[1], false); 
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onInputUpdate(InputUpdateEvent event) {
        if (!this.isEnabled() || this.mc.field_71439_g == null) {
            event.getMovementInput().field_192832_b = 0.0f;
            return;
        }
        double distance = this.distanceTo(this.getTargetX(), this.getTargetZ());
        if (distance < 10.0) {
            if (this.stopToggle.isEnabled()) {
                event.getMovementInput().field_192832_b = 0.0f;
            }
            return;
        }
        if (this.walkToggle.isEnabled()) {
            event.getMovementInput().field_192832_b = 1.0f;
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onRenderOverlay(RenderGameOverlayEvent event) {
        if (!this.isEnabled()) return;
        if (this.mc.field_71439_g == null || event.getType() != RenderGameOverlayEvent.ElementType.TEXT) return;
        ArrayList<String> lines = new ArrayList<String>();
        lines.add(STRINGS[29] + this.getTargetX() + " " + this.getTargetZ());
        lines.add(STRINGS[27] + (int)this.distanceTo(this.getTargetX(), this.getTargetZ()) + STRINGS[23]);
        lines.add(STRINGS[20] + MathUtil.round(PlayerUtil.getPlayerSpeed(), 2) + STRINGS[25]);
        lines.add(STRINGS[30] + this.formatEta());
        lines.add(STRINGS[16] + this.getArrivalTime());
        UtilityMod.overlayRenderer.register(this, lines);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player != this.mc.field_71439_g) {
            return;
        }
        if (!this.isEnabled() || this.mc.field_71439_g == null) return;
        if (this.tickCounter++ < 10) return;
        this.tickCounter = 0;
        if (this.disconnectToggle.isEnabled()) {
            double distance = this.distanceTo(this.getTargetX(), this.getTargetZ());
            if (distance < 10.0) {
                if (this.disconnectArmed) {
                    this.mc.field_71441_e.func_72882_A();
                    this.disconnectArmed = false;
                }
            } else if (this.distanceTo(this.getTargetX(), this.getTargetZ()) > 40.0) {
                this.disconnectArmed = true;
            }
        }
        try {
            if (Math.abs(this.getAngleTo(this.getTargetX(), this.getTargetZ()) - this.getNormalizedYaw()) > 0.1) {
                this.mc.field_71439_g.field_70177_z = (float)(this.mc.field_71439_g.field_70177_z + (this.getAngleTo(this.getTargetX(), this.getTargetZ()) - this.getNormalizedYaw()));
            }
        }
        catch (NullPointerException exception) {
            // ignored
        }
    }

    private float getNormalizedYaw() {
        float yaw = this.mc.field_71439_g.func_70079_am() % 360.0f;
        if (yaw > 180.0f) {
            yaw = (360.0f - yaw) * -1.0f;
        }
        return yaw;
    }

    private double getAngleTo(int targetX, int targetZ) {
        double dx = targetX - this.mc.field_71439_g.field_70165_t;
        double dz = targetZ - this.mc.field_71439_g.field_70161_v;
        double yaw = 0.0;
        if (dx <= 0.0 && dz > 0.0) {
            yaw = Math.atan(Math.abs(dx) / dz) / 6.283185307179586 * 360.0;
        }
        if (dx < 0.0 && dz <= 0.0) {
            yaw = Math.atan(Math.abs(dz) / Math.abs(dx)) / 6.283185307179586 * 360.0 + 90.0;
        }
        if (dx >= 0.0 && dz < 0.0) {
            yaw = Math.atan(dx / Math.abs(dz)) / 6.283185307179586 * 360.0 + 180.0;
        }
        if (dx > 0.0 && dz >= 0.0) {
            yaw = Math.atan(dz / dx) / 6.283185307179586 * 360.0 + 270.0;
        }
        if (yaw > 180.0) {
            yaw = (360.0 - yaw) * -1.0;
        }
        return yaw;
    }

    private int getTargetX() {
        String rawInput = this.xInput.getText();
        StringBuilder extractedNumber = new StringBuilder();
        for (char currentChar : rawInput.toCharArray()) {
            if (STRINGS[3].indexOf(currentChar) == -1) continue;
            extractedNumber.append(Character.toString(currentChar));
        }
        try {
            return Integer.parseInt(extractedNumber.toString());
        }
        catch (NumberFormatException exception) {
            this.mc.field_71439_g.func_145747_a(new TextComponentString(STRINGS[14] + extractedNumber.toString() + STRINGS[12]));
            this.setEnabledAndRegister(false);
            return 0;
        }
    }

    private int getTargetZ() {
        String rawInput = this.zInput.getText();
        StringBuilder extractedNumber = new StringBuilder();
        for (char currentChar : rawInput.toCharArray()) {
            if (STRINGS[9].indexOf(currentChar) == -1) continue;
            extractedNumber.append(Character.toString(currentChar));
        }
        try {
            return Integer.parseInt(extractedNumber.toString());
        }
        catch (NumberFormatException exception) {
            this.mc.field_71439_g.func_145747_a(new TextComponentString(STRINGS[13] + extractedNumber.toString() + STRINGS[8]));
            this.setEnabledAndRegister(false);
            return 0;
        }
    }

    private double distanceTo(double x, double z) {
        try {
            return Math.pow(Math.pow(x - this.mc.field_71439_g.field_70165_t, 2.0) + Math.pow(z - this.mc.field_71439_g.field_70161_v, 2.0), 0.5);
        }
        catch (NullPointerException exception) {
            return 0.0;
        }
    }

    private int getEtaSeconds() {
        double distance = this.distanceTo(this.getTargetX(), this.getTargetZ());
        double speed = PlayerUtil.getPlayerSpeed();
        return (int)(distance / speed);
    }

    private String formatEta() {
        int seconds = this.getEtaSeconds();
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 3600 % 60;
        return hours + STRINGS[26] + minutes + STRINGS[17] + secs + "";
    }

    private String getArrivalTime() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime arrival = now.plusSeconds(this.getEtaSeconds());
        String formatted = now.getDayOfYear() != arrival.getDayOfYear() || now.getYear() != arrival.getYear() || now.getMonthValue() != arrival.getMonthValue() ? arrival.format(DateTimeFormatter.ofPattern(STRINGS[5])) : arrival.format(DateTimeFormatter.ofPattern(STRINGS[22]));
        return formatted.substring(0, formatted.length() - 1) + "";
    }
}
