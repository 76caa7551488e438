package app.overlay;

import java.awt.Color;
import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;

import hud.overlay.HudText;

/**
 * Button eines InfoHuds, der beim Anklicken die Datei
 * des zugehörigen BackupFiles löscht.
 */
public class ResetButton {
	
	private int x;
	private int y;
	private int buttonHeight;
	private int buttonWidth;
	private int textX;
	
	private InfoHud parent;
	
	Minecraft minecraft = Minecraft.func_71410_x();
	FontRenderer fontRenderer = minecraft.field_71466_p;
	ScaledResolution resolution = new ScaledResolution(minecraft);
	
	public ResetButton(InfoHud parent) {
		this.parent = parent;
		
		this.x = resolution.func_78326_a()/6 - 50;
		this.y = resolution.func_78328_b()/10;
		this.buttonWidth = 200;
		this.buttonHeight = 25;
	}
	
	/**
	 * Zeichnen des Buttons. Aufgerufen von InfoHud:drawScreen().
	 * @param mouseX Aktuelle mouseX Position
	 * @param mouseY Aktuelle mouseY Position
	 */
	public void drawButton(int mouseX, int mouseY) {
		resolution = new ScaledResolution(minecraft);	
		this.x = resolution.func_78326_a()/2 - 100;
		this.y = resolution.func_78328_b()/10 * 8;

		String output = labels[1];
		this.textX = (this.buttonWidth - this.fontRenderer.func_78256_a(output))/2;
		
		Gui.func_73734_a(x-1, y-1, x+buttonWidth+1, y+buttonHeight+1, new Color(0.1F, 0.1F, 0.1F, 1.0F).getRGB());
		Gui.func_73734_a(x, y, x+buttonWidth, y+buttonHeight, new Color(1.0F, 0.0F, 0.0F, 0.7F).getRGB());
		
		this.minecraft.field_71466_p.func_78276_b(output, x + textX, y + 8, new Color(0.0F, 0.0F, 0.0F, 1.0F).getRGB());
		HudText.drawLabel(labels[0], x, y, buttonWidth, buttonHeight, mouseX, mouseY);
	}
	
	/**
	 * Löscht die Datei, wenn der Klick innerhalb des Buttons liegt.
	 * @param mouseX Aktuelle mouseX Position
	 * @param mouseY Aktuelle mouseY Position
	 * @param button Gedrückte Maustaste (hier nicht ausgewertet)
	 */
	public void handleClick(int mouseX, int mouseY, int button) {	
		if(mouseX >= x && mouseX <= x+buttonWidth) {
			if(mouseY >= y && mouseY < y+buttonHeight) {
				this.deleteFile();
			}
		}
	}
	
	/**
	 * Löscht die Datei des BackupFiles; das Ergebnis wird ignoriert.
	 */
	public void deleteFile() {
		if(new File(parent.info.getPath()).delete());
	}
	
	
	private static final String[] labels;
	
	static {
		String[] r = new String[2];
		java.util.Arrays.fill(r, "");
		int n = 0;
		int s = "".length();
		char C1 = '\036';
		int c = -1;
		while (!"".isEmpty()) {
			c += 1;
			int i1 = c + C1;
			char[] s0 = "".substring(c, i1).toCharArray();
			int k = s0.length;
			for (int i = 0; k > i; i++){
				switch (i % 7) {
				case 0:
					s0[i] = ((char)(s0[i] ^ 58));
					break;
				case 1:
					s0[i] = ((char)(s0[i] ^ 0x7F));
					break;
				case 2:
					s0[i] = ((char)(s0[i] ^ 0x1));
					break;
				case 3:
					s0[i] = ((char)(s0[i] ^ 96));
					break;
				case 4:
					s0[i] = ((char)(s0[i] ^ 122));
					break;
				case 5:
					s0[i] = ((char)(s0[i] ^ '9'));
					break;
				default: 
					s0[i] = ((char)(s0[i] ^ 'J'));
				}
			}
			String s1 = new String(s0).intern();
			r[n++] = s1;
			if ((c += C1) >= s) {
				break;
			}
			C1 = "".charAt(c);
		}
		labels = r;
	}
}
