// Stand-in for the game (LWJGL 2): only what the mod calls.
package org.lwjgl.opengl;

public final class GL11 {
    public static final int GL_LINE_SMOOTH = 0xB20;
    public static final int GL_LINE_SMOOTH_HINT = 0xC52;
    public static final int GL_NICEST = 0x1102;

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glHint(int target, int mode) {
    }

    public static void glColor3f(float red, float green, float blue) {
    }
}
