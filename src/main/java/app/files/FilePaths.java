/*
 * Builds the mod's working directory as a utilmod folder inside the game's data directory.
 * getHomeDir adds a trailing separator, and getBaseDir returns the same path as getWorkDir.
 */
package app.files;

import java.io.File;

import net.minecraft.client.Minecraft;

public class FilePaths {

    public static String getWorkDir() {
        return Minecraft.func_71410_x().field_71412_D + File.separator + "utilmod";
    }

    public static String getHomeDir() {
        return getWorkDir() + File.separator;
    }

    public static String getBaseDir() {
        return getWorkDir();
    }
}
