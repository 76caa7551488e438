package app.overlay;

import app.backup.BackupFile;
import S.U.P.distance.DistanceUtil;
import gui.overlay.MarkerType;
import gui.screen.ModuleScreen;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;

/**
 * UI-Label für BackupFiles, zeigt relevante Informationen an.
 * Beherbergt SelectionOverlays und einen ResetButton.
 */
public class InfoHud {
	
	/** HUD-Position X-Achse von links */
	private int x;
	/** HUD-Position Y-Achse von oben */
	private int y;
	
	/** HUD-Breite */
	private int width;
	/** HUD-Höhe */
	private int height;
	
	/** X-Position des Datums */
	private int timeX;
	/** X-Position der Koordinaten (dritte Textzeile) */
	private int coordsX;
	/** X-Position der Entfernungsangabe (unterste Textzeile) */
	private int distanceX;
	/** X-Position des BackupFile-Labels */
	private int nameX;
	
	/** Date-Format für SimpleDateFormat */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(labels[2]);
	
	/** Eine Liste aller SelectionOverlays */
	private ArrayList markers = new ArrayList();
	/** Verweis auf das eigene ResetButton-Objekt*/
	private ResetButton resetButton;
	

	/** Zusätzliches Panel, wird nach dem ResetButton gezeichnet */
	private MessagePanel messagePanel;
	
	/** Minecraft-Referenz */
	Minecraft minecraft = Minecraft.func_71410_x();
	/** MC FontRenderer zur Darstellung von Strings auf dem Screen */
	FontRenderer fontRenderer = minecraft.field_71466_p;
	/** Skalierte Auflösung */
	ScaledResolution resolution = new ScaledResolution(minecraft);
	/** BackupFile-Referenz */
	BackupFile info;
	/** Verweis auf ModuleScreen in welchem die InfoHud-Instanzen verwaltet werden.*/
	ModuleScreen host;
	/** Öffentliches statisches Flag; wird von dieser Klasse nicht gesetzt. */
	public static int guard = 0;
	
	/**
	 * Instanziert ein UI-Element welches alle relevanten Informationen für ein BackupFile anzeigt.
	 * Koordinatenangaben erfolgen in Pixeln relativ zum Minecraft-Fenster.
	 * 
	 * Initiale Größe 130px Breite und 56px Höhe.
	 * 
	 * @param host Verweis auf das darstellende ModuleScreen-Objekt
	 * @param bf Dem HUD zugrunde liegendes BackupFile
	 */
	public InfoHud(ModuleScreen host, BackupFile bf) {
		this.info = bf;
		this.host = host;
		
		this.x = resolution.func_78326_a()/6 - 50;
		this.y = resolution.func_78328_b()/10;

		this.width = 130;
		this.height = 56;
		
		// Selektionspositionen 1 und 2
		markers.add(new SelectionOverlay(info, MarkerType.SelectionPos1));
		markers.add(new SelectionOverlay(info, MarkerType.SelectionPos2));
		
		// Portale (OverWorld/Nether)
		markers.add(new SelectionOverlay(info, MarkerType.PortalOverWorld));
		markers.add(new SelectionOverlay(info, MarkerType.PortalNether));
		
		this.resetButton = new ResetButton(this);
		this.messagePanel = new MessagePanel(this);
	}
	
	/**
	 * Zeichnet das HUD.
	 * Kümmert sich ebenfalls um die Darstellung/Positionierung der SelectionOverlay-Instanzen.
	 * 
	 * @param y Y-Position des HUDs
	 * @param mouseX Aktuelle Cursor Position mouseX
	 * @param mouseY Aktuelle Cursor Position mouseY
	 */
	public void drawScreen(int y, int mouseX, int mouseY) {
		resolution = new ScaledResolution(minecraft);	
		this.x = resolution.func_78326_a()/6 - 65;
		this.y = y;
			
		String nameOutput = info.getLabel();
		String timeOutput = dateFormat.format(info.getDate());
		String coordsOutput = info.getOriginX()+labels[0]+info.getOriginZ();
		String distanceOutput = labels[1] + (int) Math.floor(DistanceUtil.distanceToPlayerXZ(info.getOriginX(), info.getOriginZ()).doubleValue());
		
		timeX = (this.width - this.fontRenderer.func_78256_a(timeOutput))/2;
		coordsX = (this.width - this.fontRenderer.func_78256_a(coordsOutput))/2;
		distanceX = (this.width - this.fontRenderer.func_78256_a(distanceOutput))/2;
		nameX = (this.width - this.fontRenderer.func_78256_a(nameOutput))/2;

		// Normale Darstellung: roter Rahmen, schwarzer Hintergrund, rote Schrift
		if(this.y >= resolution.func_78328_b()/10 + 40) {
			Gui.func_73734_a(x-1, y-1, x + width+1, y + height+1, new Color(1.0F, 0.0F, 0.0F, 0.7F).getRGB());
			Gui.func_73734_a(x, y, x + width, y + height, new Color(0.0F, 0.0F, 0.0F, 1.0F).getRGB());		

			this.minecraft.field_71466_p.func_78276_b(nameOutput, x + nameX, y + 4, new Color(1.0F, 0.0F, 0.0F, 0.7F).getRGB());
			this.minecraft.field_71466_p.func_78276_b(timeOutput, x + timeX, y + 19, new Color(1.0F, 0.0F, 0.0F, 0.7F).getRGB());
			this.minecraft.field_71466_p.func_78276_b(coordsOutput, x + coordsX, y + 31, new Color(1.0F, 0.0F, 0.0F, 0.7F).getRGB());
			this.minecraft.field_71466_p.func_78276_b(distanceOutput, x + distanceX, y + 43, new Color(1.0F, 0.0F, 0.0F, 0.7F).getRGB());
		}
		
		// Alles Weitere nur für das im ModuleScreen ausgewählte HUD
		if(host.getSelected() == null) return;
		if(host.getSelected() != this) return;
			
		if(this.y >= resolution.func_78328_b()/10 + 40) {
			/* Ausgewähltes HUD invertiert darstellen:
			 * schwarzer Rahmen, roter Hintergrund, schwarze Schrift
			 * */
			Gui.func_73734_a(x-1, y-1, x + width+1, y + height+1, new Color(0.0F, 0.0F, 0.0F, 1.0F).getRGB());
			Gui.func_73734_a(x, y, x + width, y + height, new Color(1.0F, 0.0F, 0.0F, 0.7F).getRGB());
	
			this.minecraft.field_71466_p.func_78276_b(nameOutput, x + nameX, y + 4, new Color(0.0F, 0.0F, 0.0F, 1.0F).getRGB());
			this.minecraft.field_71466_p.func_78276_b(timeOutput, x + timeX, y + 19, new Color(0.0F, 0.0F, 0.0F, 1.0F).getRGB());
			this.minecraft.field_71466_p.func_78276_b(coordsOutput, x + coordsX, y + 31, new Color(0.0F, 0.0F, 0.0F, 1.0F).getRGB());
			this.minecraft.field_71466_p.func_78276_b(distanceOutput, x + distanceX, y + 43, new Color(0.0F, 0.0F, 0.0F, 1.0F).getRGB());			
		}
		
		// Rendert alle SelectionOverlay-Instanzen
		Iterator itr = this.markers.iterator();
		while(itr.hasNext()) {
			SelectionOverlay marker = (SelectionOverlay) itr.next();
			marker.render(mouseX, mouseY);
		}
			
		resetButton.drawButton(mouseX, mouseY);
		
		messagePanel.render(mouseX, mouseY);
	}
	
	/**
	 * Reagiert auf Mausklicks, Instanz anwählen/löschen -> Elemente des HUDs aktivieren.
	 * 
	 * @param mouseX Aktuelle X-Position des Mauszeigers
	 * @param mouseY Aktuelle Y-Position des Mauszeigers
	 * @param button Gedrückte Maustaste
	 */
	public void handleMouseDown(int mouseX, int mouseY, int button) {
		if(mouseX >= x && mouseX <= x + width) {
			if(mouseY >= y && mouseY < y + height) {
				if(this.y >= this.resolution.func_78328_b() / 10 + 40) host.setSelected(this);
			}
		}
		
		if(! (host.getSelected() == null) && host.getSelected() == this)
			resetButton.handleClick(mouseX, mouseY, button);
	}
	
	private static final String[] labels;
	
	static {
		String[] r = new String[3];
		java.util.Arrays.fill(r, "");
		int n = 0;
		int s = "".length();
		char C1 = '\002';
		int c = -1;
		while (!"".isEmpty()) {
			c += 1;
			int i1 = c + C1;
			char[] s0 = "".substring(c, i1).toCharArray();
			int k = s0.length;
			for (int i = 0; k > i; i++){
				switch (i % 7) {
				case 0:
					s0[i] = ((char)(s0[i] ^ 124));
					break;
				case 1:
					s0[i] = ((char)(s0[i] ^ 10));
					break;
				case 2:
					s0[i] = ((char)(s0[i] ^ 29));
					break;
				case 3:
					s0[i] = ((char)(s0[i] ^ 71));
					break;
				case 4:
					s0[i] = ((char)(s0[i] ^ 30));
					break;
				case 5:
					s0[i] = ((char)(s0[i] ^ 60));
					break;
				default: 
					s0[i] = ((char)(s0[i] ^ 68));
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
