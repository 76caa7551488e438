/*
 * Names the seven module groups; getName returns the constant's name, and a static active flag is
 * shared by the whole enum.
 */
package app.core;

public enum ModuleCategory {
    BOTS,
    CHAT,
    CLIENT,
    EXPLOITS,
    MOVEMENT,
    PLAYER,
    WORLD;

    public static boolean active;

    public String getName() {
        return this.name();
    }
}
