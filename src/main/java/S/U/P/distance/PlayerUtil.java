package S.U.P.distance;

import app.registry.UtilityMod;

import net.minecraft.util.math.Vec3d;

public class PlayerUtil extends UtilityMod {
	// distance moved since the last tick, scaled by a fixed factor
	public static double getPlayerSpeed(){
		return  new Vec3d(mc.field_71439_g.field_70165_t, mc.field_71439_g.field_70163_u, mc.field_71439_g.field_70161_v).func_72438_d(new Vec3d(mc.field_71439_g.field_70142_S, mc.field_71439_g.field_70137_T, mc.field_71439_g.field_70136_U)) * 19.8194;
	}
}
