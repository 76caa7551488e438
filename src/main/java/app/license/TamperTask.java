/*
 * When run, asks the game client to shut down through Minecraft's shutdown call.
 */
package app.license;

import net.minecraft.client.Minecraft;

public class TamperTask implements Runnable {

    @Override
    public void run() {
        Minecraft.func_71410_x().func_71400_g();
    }
}
