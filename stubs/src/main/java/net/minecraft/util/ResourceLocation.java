// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.util;

public class ResourceLocation {
    private final String location;

    public ResourceLocation(String location) {
        this.location = location.indexOf(':') > 0 ? location : "minecraft:" + location.substring(location.indexOf(':') + 1);
    }

    public String toString() {
        return location;
    }
}
