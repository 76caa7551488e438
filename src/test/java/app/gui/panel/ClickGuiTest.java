package app.gui.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import S.U.O.L.bots.AutoStash;
import app.combat.Guard;
import app.node.api.ColorSetting;
import app.node.api.FolderSelection;
import app.node.api.SavedPosition;
import app.registry.Theme;
import app.registry.UtilityMod;
import java.awt.Color;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import testsupport.TestGame;

/**
 * The screen is 427 x 240. Panels are 105 wide, a title and one 17 px row per module; a settings panel is 120 wide
 * and opens beside the module row, its rows (title, key bind, then the settings) 17 px each, text 3 px in.
 */
class ClickGuiTest {
    private static final Minecraft mc = Minecraft.func_71410_x();
    private static Theme theme;
    private static Guard guard;

    /** All panels start at (0, 0): their saved places sit under a hidden file name. Five go to (320, 150), CLIENT to (110, 0). */
    @BeforeAll
    static void openClickGui() {
        TestGame.load();
        theme = UtilityMod.moduleManager.theme;
        guard = UtilityMod.moduleManager.guard;
        TestGame.run("key 54");
        TestGame.run("tick");
        for (int i = 0; i < 4; i++) {
            drag(50, 8, 370, 158);
        }
        drag(50, 8, 160, 8);
        drag(50, 8, 370, 158);
    }

    @BeforeEach
    void closeSettings() {
        HudEditorScreen.instance.manager = null;
        TestGame.run("tick");
    }

    private static void drag(int x, int y, int toX, int toY) {
        TestGame.run("drag " + x + " " + y + " " + toX + " " + toY);
    }

    private static List<String> look() {
        TestGame.run("tick");
        return TestGame.run("look");
    }

    private static boolean drawn(List<String> frame, String text, int x, int y) {
        return frame.stream().anyMatch(line -> line.startsWith("text \"" + text + "\" " + x + " " + y + " "));
    }

    private static void openSettings(int rowX, int rowY) {
        TestGame.run("click " + rowX + " " + rowY + " 1");
        TestGame.run("tick");
    }

    /** Pressing on a panel's title, moving the mouse and releasing moves the panel and its rows by the mouse's way. */
    @Test
    void dragOnTitleMovesPanel() {
        drag(160, 8, 175, 28);
        List<String> frame = look();
        assertTrue(drawn(frame, "CLIENT", 159, 26));
        assertTrue(drawn(frame, " Theme", 128, 41));
        drag(175, 28, 160, 8);
        assertTrue(drawn(look(), "CLIENT", 144, 6));
    }

    /** A left click on a module row toggles the module; a right click opens its settings beside the row, a second one closes them. */
    @Test
    void moduleRowTogglesAndOpensSettings() {
        TestGame.run("click 150 42");
        assertTrue(guard.isEnabled());
        TestGame.run("click 150 42");
        assertFalse(guard.isEnabled());
        TestGame.run("click 150 42 1");
        assertSame(guard, HudEditorScreen.instance.manager.owner);
        assertTrue(drawn(look(), "NONE", 218, 51));
        TestGame.run("click 150 42 1");
        assertNull(HudEditorScreen.instance.manager);
    }

    /** Title row: a click toggles whether the module is listed in the HUD module list (its expanded flag). */
    @Test
    void titleRowTogglesListing() {
        openSettings(150, 42);
        TestGame.run("click 250 38");
        assertFalse(guard.isExpanded());
        TestGame.run("click 250 38 1");
        assertTrue(guard.isExpanded());
    }

    /** Key bind row: a click makes it wait for a key, the next key becomes the module's key bind; Delete clears it. */
    @Test
    void keyBindRowTakesNextKey() {
        openSettings(150, 42);
        TestGame.run("click 250 55");
        assertTrue(guard.isWaitingForKey());
        List<String> said = TestGame.run("key 34");
        assertEquals(34, guard.getKeyBind());
        assertFalse(guard.isWaitingForKey());
        assertEquals(1, said.size(), said.toString()); // a chat confirmation; its text is hidden
        assertTrue(drawn(look(), "G", 218, 51));
        TestGame.run("click 250 55");
        TestGame.run("key 211");
        assertEquals(0, guard.getKeyBind());
    }

    /** Boolean row: a left click toggles its option. */
    @Test
    void booleanRowTogglesOption() {
        openSettings(150, 25);
        boolean before = theme.hoverHighlight.isEnabled();
        TestGame.run("click 250 156");
        assertNotEquals(before, theme.hoverHighlight.isEnabled());
        TestGame.run("click 250 156");
        assertEquals(before, theme.hoverHighlight.isEnabled());
    }

    /** A right click on a boolean row marks it and shows its child row below it, which then takes clicks. */
    @Test
    void markedRowShowsChildRow() {
        AutoStash stash = UtilityMod.moduleManager.autoStash;
        openSettings(50, 42);
        TestGame.run("click 150 95 1");
        assertTrue(stash.sendChatSetting.isMarked());
        TestGame.run("tick");
        TestGame.run("click 150 112");
        assertTrue(stash.chatTextSetting.isEditing());
        TestGame.run("key 28");
        TestGame.run("click 150 95 1");
        assertFalse(stash.sendChatSetting.isMarked());
    }

    /** Slider row: a press sets the value from the pointer's place on the bar (107 px from x+7), a drag follows it, both stop at the ends. */
    @Test
    void sliderRowFollowsPressAndDrag() {
        openSettings(150, 25);
        drag(275, 122, 330, 122);
        assertEquals(100, theme.panelOpacity.getValue());
        drag(275, 122, 216, 122);
        assertEquals(0, theme.panelOpacity.getValue());
        TestGame.run("click 275 122");
        assertEquals(49, theme.panelOpacity.getValue());
        assertTrue(drawn(look(), "panelOpacity49", 218, 118));
        theme.panelOpacity.setValue(50);
    }

    /** Text row: a click starts editing with an empty text, typed keys append, Backspace removes one, Enter ends. */
    @Test
    void textRowIsEditedByTyping() {
        openSettings(150, 25);
        TestGame.run("click 250 224");
        assertTrue(theme.positionX.isEditing());
        for (String key : new String[] {"key 4", "key 2", "key 14", "key 10", "key 28", "key 5"}) {
            TestGame.run(key);
        }
        assertEquals("39", theme.positionX.getText());
        assertFalse(theme.positionX.isEditing());
        assertTrue(drawn(look(), "positionX39", 218, 220));
        theme.positionX.setText("2");
    }

    /**
     * List row: a click opens the list at the right screen edge, a click on its header starts a search, typing filters the
     * entries, Backspace brings them back, a click on an entry toggles it. Entry names are hidden strings (all ""), so no
     * entry holds "a", and a click removes one "" from the selection, which starts with the three defaults.
     */
    @Test
    void listRowSearchesEntries() {
        FolderSelection list = UtilityMod.moduleManager.villagerTradeBot.professionMatcher;
        openSettings(150, 76);
        TestGame.run("click 250 112");
        assertTrue(list.isEnabled());
        int entries = list.getEntries().size();
        assertEquals(entries, entryRows(look()));
        TestGame.run("click 350 8");
        TestGame.run("key 30");
        assertEquals(0, entryRows(look()));
        TestGame.run("key 14");
        assertEquals(entries, entryRows(look()));
        int selected = list.getSelected().size();
        TestGame.run("click 350 24");
        assertEquals(selected - 1, list.getSelected().size());
        TestGame.run("click 250 112");
        assertFalse(list.isEnabled());
    }

    private static long entryRows(List<String> frame) {
        return frame.stream().filter(line -> line.matches("text \"\" 312 \\d+ #.*") && !line.startsWith("text \"\" 312 4 ")).count() / 2;
    }

    /** Mode row: a click cycles the display mode 0, 1, 0; mode 1 draws rows in fixed red tones, not the theme's colours. */
    @Test
    void modeRowSwitchesDisplayMode() {
        openSettings(150, 25);
        String textured = String.format(" #%06x", Color.HSBtoRGB(0.0F, 0.9F, 0.64F) & 0xFFFFFF);
        List<String> frame = look();
        assertTrue(frame.contains("text \" Guard\" 113 38 #ffffff"));
        assertFalse(frame.contains("text \"scale50\" 218 254" + textured));
        TestGame.run("click 250 37");
        assertEquals(1, theme.displayMode.getIndex());
        frame = look();
        assertTrue(frame.contains("text \" Guard\" 113 38 #ff0000"));
        assertTrue(frame.contains("text \"scale50\" 218 254" + textured));
        TestGame.run("click 250 37");
        assertEquals(0, theme.displayMode.getIndex());
        assertTrue(look().contains("text \" Guard\" 113 38 #ffffff"));
    }

    /** Colour row: a right click adds three value rows (rows below move down 51), a left click on it cycles the colour mode, a click on a value row sets it. */
    @Test
    void colourRowExpandsAndCyclesMode() {
        ColorSetting color = theme.textColor;
        openSettings(150, 25);
        TestGame.run("click 250 54 1");
        assertTrue(color.isEnabled());
        List<String> frame = look();
        assertTrue(drawn(frame, "10", 218, 67) && drawn(frame, "60", 218, 84) && drawn(frame, "100", 218, 101));
        assertTrue(drawn(frame, "backgroundColor", 218, 118));
        TestGame.run("click 250 54");
        assertEquals(1, color.getMode());
        TestGame.run("click 276 71");
        assertEquals(128, color.getRed());
        frame = look();
        assertTrue(drawn(frame, "128", 218, 67));
        assertTrue(frame.contains("text \"displayMode\" 218 33 #803700"));
        TestGame.run("click 250 54");
        assertEquals(2, color.getMode());
        TestGame.run("click 250 54");
        assertEquals(0, color.getMode());
        TestGame.run("click 250 54 1");
        assertFalse(color.isEnabled());
        color.setRed(255);
    }

    /** Panel colour in colour mode 1: the panels' title and row rectangles carry its red, green and blue (title 75 % opaque, rows 50 %). */
    @Test
    void panelColourFillsPanelRectangles() {
        ColorSetting color = theme.panelColor;
        openSettings(150, 25);
        TestGame.run("click 250 88");
        TestGame.run("click 250 88 1");
        TestGame.run("click 276 105");
        assertEquals(new Color(128, 55, 0).getRGB(), color.getRgb());
        List<String> frame = look();
        assertTrue(frame.contains("rect 110 0 215 17 #bf803700"), frame.toString());
        assertTrue(frame.contains("rect 110 17 215 34 #80803700"), frame.toString());
        TestGame.run("click 250 88 1");
        color.setMode(0);
        color.setRed(255);
    }

    /** Position row: a right click shows x, y and z rows; a value typed into one is kept by the position; a left click on the header takes the player's block. */
    @Test
    void positionRowEditsCoordinates() {
        SavedPosition position = UtilityMod.moduleManager.chestRefill.savedPos;
        openSettings(50, 144);
        TestGame.run("click 150 160 1");
        assertTrue(position.isEnabled());
        TestGame.run("tick");
        for (String key : new String[] {"click 150 194", "key 12", "key 3", "key 2", "key 28"}) {
            TestGame.run(key);
        }
        assertEquals(-21, position.getPosY());
        List<String> frame = look();
        assertTrue(drawn(frame, " 0 -21 0", 108, 156)); // header: the name (hidden, "") and x y z
        assertTrue(drawn(frame, "-21", 108, 190));
        mc.field_71439_g.field_70165_t = 5.5;
        mc.field_71439_g.field_70161_v = -7.2;
        TestGame.run("click 150 160");
        assertEquals(new BlockPos(5, 64, -8), position.getBlockPos());
        mc.field_71439_g.field_70165_t = 0;
        mc.field_71439_g.field_70161_v = 0;
    }
}
