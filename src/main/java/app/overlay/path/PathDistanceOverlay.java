package app.overlay.path;

import app.registry.UtilityMod;
import app.core.Module;
import app.core.ModuleCategory;
import app.node.Node;
import app.node.api.BoolOption;
import app.node.api.ColorSetting;
import app.node.api.ProfileEntry;
import render.gl.BoundingBoxRenderer;
import render.gl.DrawUtil;
import app.chat.util.NumberParser;

import java.awt.Color;
import java.util.ArrayList;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class PathDistanceOverlay extends Module {
	public BoolOption startBind;
	public BoolOption endBind;
	public ProfileEntry rangeSetting;
	public ColorSetting colorSetting;
	BlockPos startPos;
	BlockPos endPos;
	public static int sentinel;

	@SubscribeEvent(priority=EventPriority.LOWEST)
	public void onRenderOverlay(RenderGameOverlayEvent event) {
		int i = PathDistanceOverlay.sentinel;
		if(event.getType() != RenderGameOverlayEvent.ElementType.TEXT)
			return;
		if(i == 0 && !this.isEnabled())
			return;
		if(i == 0 && this.mc.field_71439_g == null)
			return;
		boolean pressed = this.startBind.isEnabled();
		if(i == 0) {
			if(pressed) {
				this.startBind.setEnabled(false);
				this.startPos = new BlockPos(Math.floor(this.mc.field_71439_g.field_70165_t), Math.floor(this.mc.field_71439_g.field_70163_u), Math.floor(this.mc.field_71439_g.field_70161_v));
			}
			pressed = this.endBind.isEnabled();
		}
		if(pressed) {
			this.endBind.setEnabled(false);
			this.endPos = new BlockPos(Math.floor(this.mc.field_71439_g.field_70165_t), Math.floor(this.mc.field_71439_g.field_70163_u), Math.floor(this.mc.field_71439_g.field_70161_v));
		}
		ArrayList<String> list = new ArrayList<>();
		list.add(strings[11]+this.distance(this.startPos, this.endPos));
		list.add(strings[6]+Math.abs(this.endPos.func_177958_n()-this.startPos.func_177958_n()));
		list.add(strings[10]+Math.abs(this.endPos.func_177956_o()-this.startPos.func_177956_o()));
		list.add(strings[12]+Math.abs(this.endPos.func_177952_p()-this.startPos.func_177952_p()));
		UtilityMod.overlayRenderer.register(this, list);
	}

	@SubscribeEvent
	public void onRenderWorld(RenderWorldLastEvent event) {
		int i = PathDistanceOverlay.sentinel;
		if(i == 0 && !this.isEnabled())
			return;
		if(this.mc.field_71439_g == null)
			return;
		Color c = new Color(this.colorSetting.getRgb());
		int br = 255-c.getRed();
		int bg = 255-c.getGreen();
		int bb = 255-c.getBlue();
		BoundingBoxRenderer.drawBoxOutlineColor(BoundingBoxRenderer.getBlockBox(this.startPos), br, bg, bb, 100, 3.0f);
		DrawUtil.fillBox(BoundingBoxRenderer.getBlockBox(this.startPos), br, bg, bb, 100);
		BoundingBoxRenderer.drawBoxOutlineColor(BoundingBoxRenderer.getBlockBox(this.endPos), br, bg, bb, 100, 3.0f);
		DrawUtil.fillBox(BoundingBoxRenderer.getBlockBox(this.endPos), br, bg, bb, 100);
		int originX = this.getRange();
		if(i == 0) {
			if(originX<=0)
				return;
			originX = this.startPos.func_177958_n();
		}
		double startX = (double)originX;
		double startY = (double)this.startPos.func_177956_o();
		double startZ = (double)this.startPos.func_177952_p();
		double xD = (double)(this.endPos.func_177958_n()-this.startPos.func_177958_n());
		double yD = (double)(this.endPos.func_177956_o()-this.startPos.func_177956_o());
		double zD = (double)(this.endPos.func_177952_p()-this.startPos.func_177952_p());
		// evenly spaced marker boxes between the two positions
		for(int step = 1; step <= this.getRange(); step++) {
			double x = startX+(xD/((double)this.getRange()+1))*(double)step;
			double y = startY+(yD/((double)this.getRange()+1))*(double)step;
			double z = startZ+(zD/((double)this.getRange()+1))*(double)step;
			AxisAlignedBB box = BoundingBoxRenderer.toRenderBox(x, y, z, x+1, y+1, z+1);
			BoundingBoxRenderer.drawBoxOutlineColor(box, br, bg, bb, 100, 2.0f);
			DrawUtil.fillBox(box, br, bg, bb, 100);
			if(i != 0)
				break;
		}
	}

	public PathDistanceOverlay() {
		super(strings[3], strings[2], 0, ModuleCategory.WORLD, true);
		int i = PathDistanceOverlay.sentinel;
		this.startBind = this.addBooleanSetting(null, strings[7], strings[1], false);
		this.endBind = this.addBooleanSetting(null, strings[4], strings[0], false);
		this.rangeSetting = this.addStringSetting(null, strings[13], strings[8], "");
		this.colorSetting = this.addColorSetting(null, strings[5], strings[9]);
		this.startPos = new BlockPos(0, 0, 0);
		this.endPos = new BlockPos(0, 0, 0);
		if(i != 0)
			Node.dirty = !Node.dirty;
	}

	private double distance(BlockPos a, BlockPos b) {
		return Math.pow((Math.pow((double)(a.func_177958_n()-b.func_177958_n()), 2.0d))+(Math.pow((double)(a.func_177956_o()-b.func_177956_o()), 2.0d))+(Math.pow((double)(a.func_177952_p()-b.func_177952_p()), 2.0d)), 0.5d)+1;
	}

	private int getRange() {
		return NumberParser.extractNumber(this.rangeSetting.getText());
	}
	
	// decodes the string table, stored in two packed parts
	static {
		String[] decoded = new String[14];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int length = packed.length();
		char chunkLength = '\u0013';
		int index = -1;
		boolean secondPart = false;
		while(!packed.isEmpty()) {
			char[] chars = packed.substring(++index, index+chunkLength).toCharArray();
			for(int j = 0; j < chars.length; j++) {
				int key;
				switch(j%7) {
					case 0:
						key = 32;
						break;
					case 1:
						key = 63;
						break;
					case 2:
						key = 25;
						break;
					case 3:
						key = 25;
						break;
					case 4:
						key = 22;
						break;
					case 5:
						key = 56;
						break;
					default:
						key = 79;
						break;
				}
				chars[j] = (char)(chars[j]^key);
			}
			decoded[count++] = new String(chars).intern();
			if((index += chunkLength) < length) {
				chunkLength = packed.charAt(index);
				continue;
			}
			if(secondPart)
				break;
			secondPart = true;
			packed = "";
			length = packed.length();
			chunkLength = '\u0003';
			index = -1;
		}
		strings = decoded;
	}
	
	private static final String[] strings;

}
