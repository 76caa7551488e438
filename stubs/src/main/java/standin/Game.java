// Stand-in for the game (Minecraft 1.12.2 / Forge): the start, as Forge loads the mod, and the input lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.util.MovementInput;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.lwjgl.input.Keyboard;

public final class Game {
    public static final Minecraft mc = Minecraft.func_71410_x();
    public static Object mod;
    public static int mouseX;
    public static int mouseY;

    private Game() {
    }

    /** Builds the game state and loads the mod as Forge does; a second call returns the mod already loaded. */
    public static Object load() {
        if (mod != null) {
            return mod;
        }
        mc.field_71412_D = new File(System.getProperty("standin.gameDir", "run"));
        WorldClient world = new WorldClient();
        EntityPlayerSP player = new EntityPlayerSP();
        player.name = "Player";
        player.field_70163_u = 64;
        player.field_70137_T = 64;
        mc.field_71441_e = world;
        mc.field_71439_g = player;
        try {
            Class<?> type = Class.forName("app.registry.UtilityMod");
            mod = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Mod.Instance.class)) {
                    field.set(mod, mod);
                }
            }
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class)) {
                    method.invoke(mod, new FMLPreInitializationEvent());
                }
            }
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        world.field_72996_f.add(player);
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(player));
        return mod;
    }

    /** Carries out one input line and returns what it prints: the game actions recorded meanwhile. */
    public static List<String> run(String line) {
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().length() > words[0].length() ? line.trim().substring(words[0].length() + 1) : "";
        List<String> out = new ArrayList<>();
        GuiScreen screen = mc.field_71462_r;
        try {
            switch (words[0]) {
                case "chat" -> {
                    ClientChatEvent event = new ClientChatEvent(rest);
                    if (!MinecraftForge.EVENT_BUS.post(event)) {
                        mc.field_71439_g.func_71165_d(event.getMessage());
                    }
                }
                case "key" -> {
                    int code = Integer.parseInt(words[1]);
                    String name = Keyboard.getKeyName(code);
                    Keyboard.eventKey = code;
                    // The typed character comes from the key name: one-character names
                    // lower-cased, 12 gives '-', 57 a space, others 0; the game's keyboard follows
                    // layout and shift.
                    Keyboard.eventCharacter = name != null && name.length() == 1 ? Character.toLowerCase(name.charAt(0))
                            : code == 12 ? '-' : code == 57 ? ' ' : 0;
                    Keyboard.eventKeyState = true;
                    if (screen != null) {
                        screen.func_73869_a(Keyboard.eventCharacter, code);
                    } else {
                        // Posted only for presses with no screen open; the game also posts it for
                        // key releases.
                        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
                        if (code == 20) {
                            // Code 20 always opens chat here; the game uses the player's chat key
                            // binding.
                            mc.func_147108_a(new GuiChat());
                        }
                    }
                }
                case "click" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    int button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                    if (screen != null) {
                        screen.func_73864_a(mouseX, mouseY, button);
                        screen.func_146286_b(mouseX, mouseY, button);
                    }
                }
                case "drag" -> {
                    int button = words.length > 5 ? Integer.parseInt(words[5]) : 0;
                    if (screen != null) {
                        screen.func_73864_a(Integer.parseInt(words[1]), Integer.parseInt(words[2]), button);
                        mouseX = Integer.parseInt(words[3]);
                        mouseY = Integer.parseInt(words[4]);
                        // Elapsed time is fixed at 100 ms, where the game passes the time since
                        // the press.
                        screen.func_146273_a(mouseX, mouseY, button, 100L);
                        screen.func_146286_b(mouseX, mouseY, button);
                    }
                }
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        tick();
                    }
                }
                case "look" -> out.addAll(Record.frame);
                default -> {
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        out.addAll(Record.take());
        return out;
    }

    /**
     * One tick posts only these events, in this order; the game also posts ClientTickEvent and
     * other ticks this loop never sends.
     */
    private static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, mc.field_71439_g));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, mc.field_71439_g));
        // A fresh MovementInput with nothing pressed, where the game fills its input from the keys
        // held.
        mc.field_71439_g.field_71158_b = new MovementInput();
        MinecraftForge.EVENT_BUS.post(new InputUpdateEvent(mc.field_71439_g.field_71158_b));
        Record.frame.clear();
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Text());
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent());
        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_73863_a(mouseX, mouseY, 1.0F);
        }
    }

    public static void main(String[] args) throws IOException {
        load();
        Record.take().forEach(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            run(line).forEach(System.out::println);
            if (line.trim().equals("quit")) {
                return;
            }
        }
    }
}
