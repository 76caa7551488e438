// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package com.mojang.realmsclient.gui;

public enum ChatFormatting {
    LIGHT_PURPLE('d'),
    BOLD('l'),
    RESET('r');

    private final String code;

    ChatFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return code;
    }
}
