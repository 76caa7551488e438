// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client.renderer;

/**
 * Every method here is empty, so none changes any GL state.
 */
public class GlStateManager {
    public static void func_179094_E() {
    }

    public static void func_179121_F() {
    }

    public static void func_179147_l() {
    }

    public static void func_179084_k() {
    }

    public static void func_179090_x() {
    }

    public static void func_179098_w() {
    }

    public static void func_179097_i() {
    }

    public static void func_179126_j() {
    }

    public static void func_179132_a(boolean flag) {
    }

    public static void func_187441_d(float width) {
    }
}
