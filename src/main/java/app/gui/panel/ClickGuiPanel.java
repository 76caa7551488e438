/*
 * Builds and runs a side panel that lists one module's settings beside that module's entry. The
 * constructor wraps each of the owner's settings in a widget of the matching kind and places the
 * panel next to the owner's rectangle. Each frame, render clamps the top edge, draws the title bar
 * and key bind row, then walks the settings tree depth first, adding up row heights into
 * totalHeight. Clicks and keys walk the same tree, with getChildren deciding which children show,
 * while drags, releases and scrolls go straight to flat widget lists. The totalHeight from one
 * render is used by the next frame's clamp and by isPointInside.
 */
package app.gui.panel;

import app.core.Module;
import app.gui.textbox.HudElement;
import app.gui.textbox.SliderComponent;
import app.gui.textbox.StatRowWidget;
import app.gui.textbox.TextBox;
import app.gui.textbox.ToggleComponent;
import app.gui.textbox.ValueField;
import app.node.Node;
import app.node.SettingType;
import app.node.api.BoolOption;
import app.node.api.ColorSetting;
import app.node.api.CycleSelector;
import app.node.api.FolderSelection;
import app.node.api.IntOption;
import app.node.api.ProfileEntry;
import app.node.api.SavedPosition;
import app.registry.UtilityMod;
import app.ui.list.SearchableList;
import app.ui.panel.setting.BooleanSettingButton;
import app.ui.panel.setting.KeyBindSettingButton;

import java.awt.Color;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

public class ClickGuiPanel {
	private Minecraft mc = Minecraft.func_71410_x();
	private ScaledResolution scaledResolution = null;

	BooleanSettingButton titleBar;
	KeyBindSettingButton keyBindButton;
	
	/**
	 * One widget list per setting type, filled only in the constructor. Lookups match a widget to
	 * its setting by identity, so a setting the owner gains later has no widget.
	 */
	ArrayList booleanElements = new ArrayList();
	ArrayList integerElements = new ArrayList();
	ArrayList stringElements = new ArrayList();
	ArrayList stringListElements = new ArrayList();
	ArrayList blockPosElements = new ArrayList();
	ArrayList colorElements = new ArrayList();
	ArrayList modeElements = new ArrayList();
	/**
	 * topLevelSettings is the root of every tree walk and sets the first height estimate;
	 * allSettings is the pool that getChildren scans for children.
	 */
	public ArrayList topLevelSettings;
	public ArrayList allSettings;
	public Node hoveredSetting;

	public Module owner;
    public PanelCallback callback;
	
	private int x;
	private int y;
	private int left;
	private int top;
	private int ownerWidth;
	private int height;
	/**
	 * runningHeight is the offset from y while a render is in progress; totalHeight keeps the
	 * finished sum for clamping and hit tests.
	 */
	private int runningHeight = 0;
	private int totalHeight = 0;
	private final int defaultWidth = 120;
	private final int defaultHeight = 17;
	/**
	 * Copied into a local flag by most methods. While it is 0, every flag test is false and loops
	 * and branches follow their other conditions. Any other value forces each flag-guarded branch
	 * and stops loops after their first item.
	 */
	public static int sentinel = 0;

    /**
     * left, top, ownerWidth and height give the owner's rectangle, which computeX and computeY use
     * to place the panel beside it.
     */
    public ClickGuiPanel(Module owner, PanelCallback callback, int left, int top, int ownerWidth, int height) {
		this.owner = owner;
        this.callback =  callback;
		this.left = left;
		this.top = top;
		this.ownerWidth = ownerWidth;
		this.height = height;
		titleBar = new BooleanSettingButton(owner, defaultWidth, defaultHeight, this);
		keyBindButton = new KeyBindSettingButton(this, owner, defaultWidth, defaultHeight, this);

		// Each cast expects getSettingsOfType to return only nodes of the matching class; any
		// other node throws ClassCastException here.
		for (Node setting : owner.getSettingsOfType(SettingType.Boolean)) {
			try { booleanElements.add(new HudElement(this, (BoolOption) setting, defaultWidth, defaultHeight)); }
			catch (NullPointerException error) { throw error; }
		}
		for (Node setting : owner.getSettingsOfType(SettingType.Integer)) {
			try { integerElements.add(new SliderComponent(this, (IntOption) setting, defaultWidth, defaultHeight)); }
			catch (NullPointerException error) { throw error; }
		}
		
		for(Node setting : owner.getSettingsOfType(SettingType.String)) {
			try { stringElements.add(new TextBox(this, (ProfileEntry) setting, defaultWidth, defaultHeight)); }
			catch (NullPointerException error) { throw error; }
		}		
		for(Node setting : owner.getSettingsOfType(SettingType.StringArrayList)) {
			try { stringListElements.add(new SearchableList(this, (FolderSelection) setting, defaultWidth, defaultHeight)); }
			catch (NullPointerException error) { throw error; }
		}
		for(Node setting : owner.getSettingsOfType(SettingType.BlockPos)) {
			try { blockPosElements.add(new ValueField(this, (SavedPosition) setting, defaultWidth, defaultHeight)); }
			catch (NullPointerException error) { throw error; }
		}
		for(Node setting : owner.getSettingsOfType(SettingType.Color)) {
			try { colorElements.add(new StatRowWidget(this, (ColorSetting) setting, defaultWidth, defaultHeight)); }
			catch (NullPointerException error) { throw error; }
		}
		for(Node setting : owner.getSettingsOfType(SettingType.Mode)) {
			try { modeElements.add(new ToggleComponent(this, (CycleSelector) setting, defaultWidth, defaultHeight)); }
			catch (NullPointerException error) { throw error; }
		}
		
		// Must come before computeY, which reads topLevelSettings.size(). scaledResolution must
		// exist before computeX and computeY read it.
		topLevelSettings = owner.getRootSettings();
		allSettings = owner.getFeatures();
		scaledResolution = new ScaledResolution(mc);
		x = computeX();
		y = computeY();
	}

    public void render(int mouseX, int mouseY) {
		// A new ScaledResolution each frame lets the bounds in computeScrollTop follow window
		// resizes.
		this.scaledResolution = new ScaledResolution(mc);
		int flag = sentinel;		
		// Clamps with totalHeight from the previous frame, or from the construction estimate on
		// the first frame, so a height change moves the panel one frame later. Because the result
		// is stored back into y, a panel pushed up stays up.
		this.y = computeScrollTop();
		runningHeight = 0; //reset the running height
		this.titleBar.render(x, y, mouseX, mouseY);
		// The title bar and key bind row take 34 px together, so the first setting starts at y +
		// 34.
		runningHeight += defaultHeight;
		this.keyBindButton.render(x, (y + runningHeight), mouseX, mouseY);
		runningHeight += defaultHeight;
		
		for (Node node : (ArrayList<Node>) topLevelSettings) {
			try {
				runningHeight = renderSetting(node, runningHeight, mouseX, mouseY);
				if (flag != 0) break;
			}
			catch (NullPointerException error) { throw error; }
		}
		totalHeight = runningHeight;
	}
	
	public void mouseClicked(int mouseX, int mouseY, int button) {
		int flag = sentinel;
		try {
			// While the pointer is over any searchable list, only top-level StringArrayList
			// settings and their children get the click. The title bar, key bind row and other rows
			// do not see it.
			if (this.isMouseOver(mouseX, mouseY)) {
				for (Node setting : (ArrayList<Node>) topLevelSettings) {
					try { if (flag != 0) return;
						if (setting.getType() == SettingType.StringArrayList) {
							mouseClickedSetting(setting, mouseX, mouseY, button);
						}
					} catch (NullPointerException error) { throw error; }
					
					try { if (flag != 0) break; }
					catch (NullPointerException error) { throw error; }
				}
				try { if (flag == 0) return; }
				catch (NullPointerException error) { throw error; }
			}
			
			// The title bar and key bind row take the click before the settings tree.
			this.titleBar.mouseClicked(mouseX, mouseY, button);
			this.keyBindButton.mouseClicked(mouseX, mouseY, button);
			
			for (Node setting : (ArrayList<Node>) topLevelSettings) {			
				mouseClickedSetting(setting, mouseX, mouseY, button);
				if (flag != 0) break;
			}
		}
		catch (NullPointerException error) { throw error; }
	}
	
	/**
	 * Draws one setting at y + runningTotal, then its visible children depth first, and returns
	 * the offset below the last row drawn. For example, from 34, a Boolean row returns 51, and an
	 * enabled Color row after it returns 51 + 51 + 17 = 119.
	 */
	public int renderSetting(Node setting, int runningTotal, int mouseX, int mouseY) {
		int flag = sentinel;
		int childCount = 0;
		
			switch(setting.getType()) {
			
                case Boolean:
                    // Each lookup returns null when no widget wraps the setting, and the result is
                    // dereferenced at once. Every node reachable in the tree must therefore have
                    // been wrapped in the constructor.
                    getBooleanElement(setting).render(x, (y + runningTotal), mouseX, mouseY);
                    break;
                case Integer:
                    getIntegerElement(setting).render(x, (y + runningTotal), mouseX, mouseY);
                    break;
                case String:
                    getStringElement(setting).draw(x, (y + runningTotal), mouseX, mouseY);
                    break;
                case StringArrayList:
                    getStringListElement(setting).render(x, (y + runningTotal), mouseX, mouseY);
                    break;
                case BlockPos:
                    getBlockPosElement(setting).draw(x, (y + runningTotal), mouseX, mouseY);
                    SavedPosition bPos = (SavedPosition)setting;
                    // An enabled BlockPos or Color row takes 51 px more than the 17 px row height,
                    // 68 px in total, and later rows are pushed down to match.
                    if (bPos.isEnabled()) { runningTotal += 51; }
                    break;
                    
                case Color:
                    getColorElement(setting).draw(x, (y + runningTotal), mouseX, mouseY);
                    ColorSetting cSet = (ColorSetting)setting;
                    if (cSet.isEnabled()) { runningTotal += 51; }
                    break;
                    
                case Mode:
                    getModeElement(setting).render(x, (y + runningTotal), mouseX, mouseY);
                    break;
			}
			runningTotal += defaultHeight;
			// getChildren builds a new list on each call, so the count and the loop below each
			// scan allSettings.
			childCount = getChildren(setting).size();
		
		
		if ((flag != 0) || childCount > 0) {
			for (Node child : (ArrayList<Node>) getChildren(setting)) {
				runningTotal = renderSetting(child, runningTotal, mouseX, mouseY);
				if (flag != 0) break;
			}
		}
		return runningTotal;
	}
	
	/**
	 * Passes the click to this setting's widget and then to each visible child, in the same order
	 * as renderSetting. Every widget in the walk receives the click, and each widget decides for
	 * itself whether the pointer hits it.
	 */
	public void mouseClickedSetting(Node setting, int mouseX, int mouseY, int  button) {
		int flag = sentinel;
		int childCount = 0;
		ArrayList children;
		try {
			switch((setting).getType()) {
				
				case Boolean:
					getBooleanElement(setting).mouseClicked(mouseX, mouseY, button);
					break;
					
				case Integer:
					getIntegerElement(setting).handleClick(mouseX, mouseY, button);
					break;
					
				case String:
					getStringElement(setting).mouseClicked(mouseX, mouseY, button);
					break;
					
				case StringArrayList:
					getStringListElement(setting).mouseClicked(mouseX, mouseY, button);
					break;
					
				case BlockPos:
					getBlockPosElement(setting).handleClick(mouseX, mouseY, button);
					break;
					
				case Color:
					getColorElement(setting).handleClick(mouseX, mouseY, button);
					break;
					
				case Mode:
					getModeElement(setting).handleClick(mouseX, mouseY, button);
					break;
			}
			// For Mode settings the children come from the selector itself; for other settings
			// they come from the marked-parent scan in getChildren.
			children = getChildren(setting);
			childCount = children.size();
		}
		catch (NullPointerException error){ throw error; }

		if ((flag != 0) || childCount > 0) {
				for (Node child : (ArrayList<Node>) children) {
					mouseClickedSetting(child, mouseX, mouseY, button);
					if (flag != 0) break;
				}
		}
	}
	
	/**
	 * Every slider and colour widget gets each drag, whether or not it is visible in the tree;
	 * only those two kinds of widget react to drags.
	 */
	public void mouseDragged(int mouseX, int mouseY, int button, long timeSinceClick) {
		int flag = sentinel;
		for (SliderComponent elem : (ArrayList<SliderComponent>)integerElements) {
			elem.handleDrag(mouseX, mouseY, button, timeSinceClick);
			if (flag != 0) break;
		}
		for (StatRowWidget elem : (ArrayList<StatRowWidget>)colorElements) {
			elem.handleDrag(mouseX, mouseY, button, timeSinceClick);
			if (flag != 0) break;
		}
	}
	
	/**
	 * Only colour widgets are told about a release. Sliders get no release call from this panel.
	 */
	public void mouseReleased(int mouseX, int mouseY, int button) {
		int flag = sentinel;
		for (StatRowWidget elem : (ArrayList<StatRowWidget>)colorElements) {
			elem.handleRelease(mouseX, mouseY, button);
			if (flag != 0) break;
		}
	}

    /**
     * Only String, StringArrayList and BlockPos widgets take key input. The walk still goes into
     * children of every type, so a text field under a Mode or Boolean setting still gets keys.
     */
    public void keyTypedSetting(Node setting, char typedChar, int keyCode) {
		int flag = sentinel;
		int childCount = 0;
		ArrayList children;
			switch(setting.getType()) {
				case String:
					getStringElement(setting).keyTyped(typedChar, keyCode);
					break;
				case StringArrayList:
					getStringListElement(setting).keyTyped(typedChar, keyCode);
					break;
				case BlockPos:
					getBlockPosElement(setting).keyTyped(typedChar, keyCode);
					break;
			}
			children = getChildren(setting);
			childCount = children.size();
		
		if ((flag != 0) || childCount > 0) {
			for (Node child : (ArrayList<Node>) children) {
				keyTypedSetting(child, typedChar, keyCode);
				if (flag != 0) break;
			}
		}
	}
	
	public void keyTyped(char typedChar, int keyCode) {
		int flag = sentinel;
		try {
			// The key bind row takes keys only while isWaitingForKey() on its module is true. The settings
			// tree below gets them in every case.
			if (flag != 0 || this.keyBindButton.module.isWaitingForKey()) {
				this.keyBindButton.keyTyped(typedChar, keyCode);
			}
		}
		catch (NullPointerException error) { throw error; }
		
		for (Node setting : (ArrayList<Node>) topLevelSettings) {		
			keyTypedSetting(setting, typedChar, keyCode);
			if (flag != 0) break;
		}
	}
	
	/**
	 * Every list widget gets the same scroll amount, whether or not the pointer is over it.
	 */
	public void scroll(int amount) {
		int flag = sentinel;
		for (SearchableList list : (ArrayList<SearchableList>)stringListElements) {
			list.scroll(amount);
			
			if (flag != 0) break;
		}
	}
	
	/**
	 * Decides which nodes show under a setting. A Mode setting always shows what its getItem()
	 * returns, whether or not it is marked. Any other setting shows nothing unless isMarked() is
	 * true.
	 */
	public ArrayList getChildren(Node setting) {
		int flag = sentinel;
		try { 
			if (flag != 0 || setting.getType() == SettingType.Mode) {
				CycleSelector mode = (CycleSelector) setting;
				return mode.getItem();
			}
			
			if (!setting.isMarked()) {
				return new ArrayList();
			}
		}
		catch (NullPointerException error) { throw error; }
		
		ArrayList children = new ArrayList();
		// The parent test uses identity, and children keep their order in allSettings. Each call
		// scans the whole pool, so a full tree walk costs about the number of settings squared.
		for (Node node : (ArrayList<Node>)allSettings) {
			try {
				if (setting == node.getParent()) {
					children.add(node);
				}
			}
			catch (NullPointerException error) { throw error; }
			if (flag != 0) break;
		}
		return children;
	}
	
	/**
	 * Returns the first list whose setting is enabled, or null if there is none.
	 */
	public SearchableList getFocusedList() {
		int flag = sentinel;
		for (SearchableList list : (ArrayList<SearchableList>)this.stringListElements) {
			try {
				if (flag != 0 || list.setting.isEnabled()) {
					return list;
				}
			}
			catch (NullPointerException error) {
				throw error;
			}
			
			if (flag != 0) break;
		}
		
		return null;
	}
	
	public Node getLastSetting() {
		Node setting = (Node)this.topLevelSettings.get(topLevelSettings.size() - 1);
		return null;
	}
	
	private Node findSetting(Node setting) {
		return null;
	}
	
	/**
	 * The lookups below compare each widget's setting with the argument using ==, return the first
	 * match in constructor order, and return null when none matches.
	 */
	private HudElement getBooleanElement(Node setting) {
		int flag = sentinel;
		for (HudElement elem : (ArrayList<HudElement>)booleanElements) {
			try {
				if (flag != 0 || elem.getSetting() == setting) {
					return elem;
				}
			}
			catch (NullPointerException error) {
				throw error;
			}
			
			if (flag != 0) break;
		}
		return null;
	}
	
	private SliderComponent getIntegerElement(Node setting) {
		int flag = sentinel;
		for (SliderComponent elem : (ArrayList<SliderComponent>)integerElements) {
			try {
				if (flag != 0 || elem.getSetting() == setting) {
					return elem;
				}
			}
			catch (NullPointerException error) {
				throw error;
			}
			
			
			if (flag != 0) break;
		}
		return null;
	}
	
	private TextBox getStringElement(Node setting) {
		int flag = sentinel;
		for (TextBox elem : (ArrayList<TextBox>)stringElements) {
			try {
				if (flag != 0 || elem.getModel() == setting) {
					return elem;
				}
			}
			catch (NullPointerException error) {
				throw error;
			}
			
			if (flag != 0) break;
		}
		return null;
	}

	private SearchableList getStringListElement(Node setting) {
		int flag = sentinel;
		for (SearchableList elem : (ArrayList<SearchableList>)stringListElements) {
			try {
				if (flag != 0 || elem.getSetting() == setting) { return elem; }
			}
			catch (NullPointerException error) {
				throw error;
			}
			if (flag != 0) break;
		}
		return null;
	}
	
	private ValueField getBlockPosElement(Node setting) {
		int flag = sentinel;
		for (ValueField elem : (ArrayList<ValueField>)blockPosElements) {
			try {
				if (flag != 0 || elem.getModel() == setting) {
					return elem;
				}
			}
			catch (NullPointerException error) {
				throw error;
			}
			
			if (flag != 0) break;
		}
		return null;
	}
	
	private StatRowWidget getColorElement(Node setting) {
		int flag = sentinel;
		for (StatRowWidget elem : (ArrayList<StatRowWidget>)colorElements) {
			try {
				if (flag != 0 || elem.getItem() == setting) {
					return elem;
				}
			}
			catch (NullPointerException error) {
				throw error;
			}
			
			if (flag != 0) break;
		}
		return null;
	}
	
	private ToggleComponent getModeElement(Node setting) {
		int flag = sentinel;
		for (ToggleComponent elem : (ArrayList<ToggleComponent>)modeElements) {
			try {
				if (flag != 0 || elem.getSetting() == setting) {
					return elem;
				}
			}
			catch (NullPointerException error) {
				throw error;
			}
			
			if (flag != 0) break;
		}
		return null;
    }

    /**
     * Bounds are inclusive. The width is always 120.
     */
    public boolean isPointInside(int pointX, int pointY) {
        // totalHeight comes from the latest render, so until the first frame the hit area uses the
        // construction estimate.
        if (pointX < x || pointX > x + defaultWidth) {
            return false;
        }
        return !(pointY < y || pointY > y + totalHeight);
    }
	
	// Opens to the right of the owner if there is room on screen, otherwise to the left.
	private int computeX() {
		int flag = sentinel;
		try {
			// For example, 480 from func_78326_a(), left 300 and ownerWidth 100 leave 80, which
			// is not more than 120, so x becomes 180.
			if (flag != 0 || ((this.scaledResolution.func_78326_a() - this.left) - this.ownerWidth) <= defaultWidth) {
				return (this.left - defaultWidth);
			}
		}
		catch (NullPointerException error) {
			throw error;
		}
		
		// For example, 480 from func_78326_a(), left 100 and ownerWidth 100 leave 280, which is
		// more than 120, so x becomes 200.
		return (this.left + this.ownerWidth);
	}
	
	/**
	 * Sets the first totalHeight estimate and the first top edge. The checks run in order: a panel
	 * taller than func_78328_b() starts at -5, one that would start above 0 is pinned to 0, and
	 * one whose lower part would pass func_78328_b() is aligned to end at that value.
	 */
	private int computeY() {
		int flag = sentinel;
		// The estimate counts one 17 px row per top-level setting plus two for the title bar and
		// key bind row. For example, 5 settings give (5 + 2) * 17 = 119.
		totalHeight = (this.topLevelSettings.size() + 2) * defaultHeight;
		try {
			if (flag != 0 || totalHeight > this.scaledResolution.func_78328_b()) {
				return -5;
			}
		}
		catch (NullPointerException error) {
			throw error;
		}
		
		try {
			// The panel puts two fifths of its height above the owner's centre, and totalHeight/5
			// is integer division. For example, top 50 and height 20 give centre 60; with
			// totalHeight 119, 119/5 * 2 = 46, so the top would be 14.
			if (flag != 0 || ((this.top + this.height/2) - (totalHeight/5 * 2)) < 0) {
				return 0;
			}
		}
		catch (NullPointerException error) {
			throw error;
		}
		
		try {
			// This check measures half the height below the centre, not the three fifths that the
			// placement actually leaves there.
			if (flag != 0 || ((this.top + this.height/2) + (totalHeight/2)) > this.scaledResolution.func_78328_b()) {
				return this.scaledResolution.func_78328_b() - totalHeight;
			}
		}
		catch (NullPointerException error) {
			throw error;
		}
		
		return (this.top + this.height/2) - (totalHeight/5 * 2);
	}
	
	/**
	 * Runs each frame with the stored y. For example, if func_78328_b() is 240, y is 100 and
	 * totalHeight is 170, then 270 passes 240 and y becomes 70. A panel taller than that value is
	 * held at -5 instead.
	 */
	private int computeScrollTop() {
		int flag = sentinel;
		
		try {
			if (flag != 0 || totalHeight > this.scaledResolution.func_78328_b()) {
				return -5;
			}
		}
		catch (NullPointerException error) {
			throw error;
		}
		
		try {
			if (flag != 0 || (this.y + totalHeight) > this.scaledResolution.func_78328_b()) {
				return (this.scaledResolution.func_78328_b() - totalHeight);
			}
		}
		catch (NullPointerException error) {
			throw error;
		}
		
		return (this.y);
	}
	
	/**
	 * True when the pointer is over any list widget, visible or not. mouseClicked uses this to
	 * route the click only to list settings.
	 */
	public boolean isMouseOver(int x, int y) {
		int flag = sentinel;
		for (SearchableList list : (ArrayList<SearchableList>)stringListElements) {
			try {
				if (flag != 0 || list.isMouseOver(x, y)) {
					return true;
				}
			}
			catch (NullPointerException error) {
				throw error;
			}
			
			if (flag != 0) break;
		}
		
		return false;
	}
	
	/**
	 * Builds the panel fill from the theme accent. Each channel is darkened by 37 and floored at
	 * 0, and the opacity is inverted into an alpha with a floor of 60.
	 */
	public int getBackgroundColor() {
		int flag = sentinel;
		// Color(int) ignores the alpha bits of the accent, so only its red, green and blue are
		// used.
		Color rgb = new Color(UtilityMod.moduleManager.theme.accentColor.getRgb());
		int darkenAmount = 37;
		
		int r = (rgb.getRed() - darkenAmount);
		int g = (rgb.getGreen() - darkenAmount);
		int b = (rgb.getBlue() - darkenAmount);
		// For example, accentOpacity 40 gives (100 - 40) * 2.55 = 153, and 0 gives 255. An
		// accentOpacity below 0 would give an alpha above 255, which the java.awt.Color
		// constructor rejects with IllegalArgumentException.
		int a = (int)((100 - UtilityMod.moduleManager.theme.accentOpacity.getValue()) * 2.55);
		

		try {
			if (flag != 0 || r < 0) { r = 0; }
		}
		catch (NullPointerException error) {
			throw error;
		}
		
		try {
			if (flag != 0 || g < 0) { g = 0; }
		}
		catch (NullPointerException error) {
			throw error;
		}
		
		try {
			if (flag != 0 || b < 0) { b = 0; }
		}
		catch (NullPointerException error) {
			throw error;
		}
		
		try {
			// For example, accentOpacity 90 gives 25, which is raised to 60, so the panel never
			// fades below that alpha.
			if (flag != 0 || a < 60) { a = 60; }
		}
		catch (NullPointerException error) {
			throw error;
		}
		
		return (new Color(r, g, b, a).getRGB());
	}
}
