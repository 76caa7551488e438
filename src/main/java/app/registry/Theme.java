/*
 * Holds the client's look-and-feel settings as a module whose public fields other code reads
 * directly; HudElement and ValueField, for example, read displayMode and textColor. The
 * constructor creates each setting as a root node with a null parent through Module's add helpers.
 * That enters each one into the global feature manager and makes it appear in getRootSettings in
 * declaration order.
 */
package app.registry;

import app.core.Module;
import app.core.ModuleCategory;
import app.node.api.BoolOption;
import app.node.api.ColorSetting;
import app.node.api.CycleSelector;
import app.node.api.IntOption;
import app.node.api.ProfileEntry;

import java.util.ArrayList;
import java.util.Arrays;

public class Theme extends Module {
    public CycleSelector displayMode;
    public ColorSetting textColor;
    public ColorSetting backgroundColor;
    public ColorSetting panelColor;
    public ColorSetting accentColor;
    public IntOption panelOpacity;
    public IntOption accentOpacity;
    public BoolOption hoverHighlight;
    public BoolOption showPosition;
    public BoolOption showModules;
    public BoolOption showArmor;
    public ProfileEntry positionX;
    public ProfileEntry positionY;
    public IntOption scale;
    public BoolOption hudToggle;

    public Theme() {
        super("Theme", "", 0, ModuleCategory.CLIENT, true);
        // Sets up a mode selector with two empty groups and two empty labels, starting at index 0;
        // the GUI rows treat index 0 as the mode that uses the theme's text colour.
        displayMode = addModeSetting(null, "displayMode", "", new ArrayList(Arrays.asList(new ArrayList(), new ArrayList())), new ArrayList(Arrays.asList("", "")), 0);
        textColor = addColorSetting(null, "textColor", "");
        backgroundColor = addColorSetting(null, "backgroundColor", "");
        panelColor = addColorSetting(null, "panelColor", "");
        accentColor = addColorSetting(null, "accentColor", "");
        // Both opacities start at 50 within a range of 0 to 100.
        panelOpacity = addNumberSetting(null, "panelOpacity", "", 50, 0, 100);
        accentOpacity = addNumberSetting(null, "accentOpacity", "", 50, 0, 100);
        hoverHighlight = addBooleanSetting(null, "hoverHighlight", "", true);
        showPosition = addBooleanSetting(null, "showPosition", "", true);
        showModules = addBooleanSetting(null, "showModules", "", true);
        showArmor = addBooleanSetting(null, "showArmor", "", true);
        // The HUD position is kept as string settings, each starting at "2".
        positionX = addStringSetting(null, "positionX", "", "2");
        positionY = addStringSetting(null, "positionY", "", "2");
        // Scale starts at 50 within a range of 10 to 100.
        scale = addNumberSetting(null, "scale", "", 50, 10, 100);
        hudToggle = addBooleanSetting(null, "hudToggle", "", true);
    }
}
