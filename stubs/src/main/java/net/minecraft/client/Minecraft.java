// Stand-in for the game (Minecraft 1.12.2): only what the mod calls.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import standin.Record;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public PlayerControllerMP field_71442_b = new PlayerControllerMP();
    public GuiScreen field_71462_r;
    public FontRenderer field_71466_p = new FontRenderer();
    public RayTraceResult field_71476_x;
    public TextureManager field_71446_o = new TextureManager();
    public ServerData field_71422_O;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public File field_71412_D = new File(System.getProperty("standin.gameDir", "run"));
    private final RenderManager renderManager = new RenderManager();

    public static Minecraft func_71410_x() {
        return instance;
    }

    public RenderManager func_175598_ae() {
        return renderManager;
    }

    public ServerData func_147104_D() {
        return field_71422_O;
    }

    /**
     * Unlike the game, which replaces a null screen with the main menu when no world is loaded,
     * this stub keeps null.
     */
    public void func_147108_a(GuiScreen screen) {
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        screen = event.getGui();
        if (field_71462_r != null && screen != field_71462_r) {
            field_71462_r.func_146281_b();
        }
        field_71462_r = screen;
        if (screen == null) {
            Record.add("close");
            return;
        }
        Record.add("open " + screen.getClass().getSimpleName());
        ScaledResolution resolution = new ScaledResolution(this);
        screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
    }

    /**
     * In this stub shutdown only records a line; the game stops its main loop.
     */
    public void func_71400_g() {
        Record.add("shutdown");
    }
}
