/*
 * Holds one color setting that has three modes. Mode 0 cycles the hue over time, mode 1 uses fixed
 * red, green and blue values, and mode 2 uses a fixed hue, saturation and brightness. getColor and
 * getRgb read the mode and the fields each time they are called, and cycleMode steps the mode in
 * order. Saving and loading work on the list of lines in a shared settings file, where each
 * setting has one line keyed by "owner path name". upsertEntry writes this setting's line and
 * restoreValues reads it back in the same field order that setComponent uses. The c table is built
 * once in the static initializer and supplies the mode labels and separators.
 */
package app.node.api;

import app.chat.util.ListSearch;
import app.core.Module;
import app.files.text.FileReader;
import app.files.text.LineWriter;
import app.node.Node;
import app.node.SettingType;
import app.registry.UtilityMod;

import java.awt.Color;
import java.util.ArrayList;

public class ColorSetting extends Node {
    /**
     * Positional string table filled by the static initializer; getModeName, serialize and
     * restoreValues pick entries by index.
     */
    private static final String[] c;

    /**
     * 0 is time-cycled hue, 1 is fixed RGB, 2 is fixed HSB; getColor and getRgb reset any other
     * value to 0.
     */
    int mode = 0;
    boolean enabled = false;
    int speed = 10;
    /**
     * Saturation and brightness are percentages, divided by 100 to give the 0 to 1 range that
     * Color.getHSBColor takes.
     */
    int saturation = 60;
    int brightness = 100;
    int red = 255;
    int green = 55;
    int blue = 0;
    /**
     * Degrees, divided by 360 to give the HSB hue fraction; the fixed saturation and brightness
     * are percentages like the rainbow ones.
     */
    int fixedHue = 12;
    int fixedSaturation = 65;
    int fixedBrightness = 100;

    public ColorSetting(Module module, Node parent, String name, String displayName) {
        super(module, parent, SettingType.Color, name, displayName);
    }

    /**
     * In mode 0 the hue comes from the clock: with speed 10, 300/10 = 30 (integer division), so
     * the hue moves one degree every 30 ms and makes a full turn in 10.8 s; with speed 7 the
     * divisor is 42.
     */
    public Color getColor() {
        switch (mode) {
            case 2:
                return Color.getHSBColor(fixedHue / 360.0f, fixedSaturation / 100.0f, fixedBrightness / 100.0f);
            case 1:
                return new Color(red, green, blue);
            case 0:
                // Clamping writes back to the field so the integer division 300 / speed never
                // divides by zero, and a later save stores 1.
                if (speed <= 0) speed = 1;

                final double rainbowState = ((double) System.currentTimeMillis()) / (300 / speed) % 360;
                final float rainbowLocalState = (float) rainbowState / 360.0f;

                return Color.getHSBColor(rainbowLocalState, saturation / 100.0f, brightness / 100.0f);
        }

        // unknown mode: fall back to the first mode
        mode = 0;
        // Only this call returns black; the next call renders as mode 0 because the field was
        // reset.
        return new Color(0, 0, 0);
    }

    /**
     * Mirrors getColor but returns the packed ARGB int with alpha 255. An unknown mode returns 0
     * here, which is black with alpha 0.
     */
    public int getRgb() {
        switch (mode) {
            case 2:
                return Color.getHSBColor(fixedHue / 360.0f, fixedSaturation / 100.0f, fixedBrightness / 100.0f).getRGB();
            case 1:
                return new Color(red, green, blue).getRGB();
            case 0:
                if (speed <= 0) speed = 1;

                final double rainbowState = ((double) System.currentTimeMillis()) / (300 / speed) % 360;
                final float rainbowLocalState = (float) rainbowState / 360.0f;

                return Color.getHSBColor(rainbowLocalState, saturation / 100.0f, brightness / 100.0f).getRGB();
        }

        // unknown mode: fall back to the first mode
        mode = 0;
        return 0;
    }

    /**
     * Steps 0 to 1 to 2 and back to 0; a value outside 0 to 2 is left unchanged.
     */
    public void cycleMode() {
        if (mode == 0) {
            mode = 1;
        } else if (mode == 1) {
            mode = 2;
        } else if (mode == 2) {
            mode = 0;
        }
    }

    public String getModeName() {
        switch (mode) {
            case 0:
                return c[3];
            case 1:
                return c[4];
            case 2:
                return c[6];
        }
        // Returned for any mode other than 0, 1 or 2.
        return "";
    }

    /**
     * The whole file is read and rewritten, so the lines of other settings are kept and only this
     * setting's line changes.
     */
    public void saveConfig() {
        ArrayList<String> lines = FileReader.readLines(UtilityMod.colorSettingsFile);
        lines = this.upsertEntry(lines);
        LineWriter.writeLines(lines, UtilityMod.colorSettingsFile);
    }

    /**
     * Returns the possibly changed list without writing it; the caller must persist it. When no
     * line matches the key, the current field values are appended as a new entry.
     */
    public ArrayList restoreValues(ArrayList lines) {
		String query = getOwner().getName() + " " + getPath() + " " + getName();
        int index = ListSearch.findIndexContaining(query, lines);
        if (index == -1) {
            lines = upsertEntry(lines);
            return lines;
        }

		String line = (String) lines.get(index);

		StringBuilder valueBuilder = new StringBuilder();
		int valueIndex = 0;
		boolean inValue = false;

		//based on the format "MODE" "SPEED" "SATURATION" "BRIGHTNESS" "RED" "GREEN" "BLUE" "FIXED_HUE" "FIXED_SATURATION" "FIXED_BRIGHTNESS"
		//put the correct values inside of their respective fields
		for (Character character : line.toCharArray()) {
			// The try surrounds each character, so the first failure replaces the line with the
			// current values and stops. Fields already assigned before the failure keep their
			// parsed values.
			try {
				if (inValue) {
					// Characters found in c[1] are collected into the current number; characters
					// found in c[7] end that number.
					if (c[1].indexOf((char) character) != -1) {
						valueBuilder.append(character);
					} else if (c[7].indexOf((char) character) != -1) {
						// An empty number, as with two separators in a row, makes parseInt throw
						// and goes to the catch. valueIndex follows the order listed above, and
						// setComponent ignores indices above 9.
						setComponent(valueIndex++, Integer.parseInt(valueBuilder.toString()));

						valueBuilder = new StringBuilder();
					}
				} else if ("".indexOf((char) character) != -1) {
					inValue = true;
				}
			} catch (Exception e) {
                lines = upsertEntry(lines);
                break;
			}
		}

        return lines;
    }

    /**
     * The index order must match the field order written by serialize; any index outside 0 to 9
     * changes nothing.
     */
    public void setComponent(int i, int value) {
		switch (i) {
			case 0:
				mode = value;
				break;
			case 1:
				speed = value;
				break;
			case 2:
				saturation = value;
				break;
			case 3:
				brightness = value;
				break;
			case 4:
				red = value;
				break;
			case 5:
				green = value;
				break;
			case 6:
				blue = value;
				break;
			case 7:
				fixedHue = value;
				break;
			case 8:
				fixedSaturation = value;
				break;
			case 9:
				fixedBrightness = value;
				break;
		}
    }

    /**
     * Changes the given list in place and returns that same list. The first line containing the
     * key is replaced; otherwise a new line is appended.
     */
    public ArrayList upsertEntry(ArrayList lines) {
        String query = getOwner().getName() + " " + getPath() + " " + getName();
        int index = ListSearch.findIndexContaining(query, lines);
        if (index == -1) {
            lines.add(this.serialize());
        } else {
            lines.set(index, this.serialize());
        }

        return lines;
    }

    private String serialize() {
		// Writes the key, then mode and speed, then eight more values separated by c[2]. enabled
		// is not written, so its state does not survive a save and reload.
		return getOwner().getName() + " " + getPath() + " " + getName() + c[0] + mode + c[5] + speed + c[2] + saturation + c[2] + brightness + c[2] + red + c[2] + green + c[2] + blue + c[2] + fixedHue + c[2] + fixedSaturation + c[2] + fixedBrightness + "";
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public int getFixedHue() {
        return fixedHue;
    }

    public void setFixedHue(int fixedHue) {
        this.fixedHue = fixedHue;
    }

    public int getFixedSaturation() {
        return fixedSaturation;
    }

    public void setFixedSaturation(int fixedSaturation) {
        this.fixedSaturation = fixedSaturation;
    }

    public int getFixedBrightness() {
        return fixedBrightness;
    }

    public void setFixedBrightness(int fixedBrightness) {
        this.fixedBrightness = fixedBrightness;
    }

    /**
     * Not read by getColor or getRgb; it only tracks the toggle state.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void toggle() {
        enabled = !enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    static {
        // Decodes the XOR-encoded string table
        String[] decodedStrings = new String[8];
        // Every slot starts non-null, so entries the loop never reaches still return a usable
        // string.
        java.util.Arrays.fill(decodedStrings, "");

        String encodedData = "";
        int length = encodedData.length();
        // Length of the first block; after each block, the next character of the data gives the
        // length of the following block.
        char keyChar = 2;
        int block = -1;
        int stringIndex = 0;
        outer:
        while (!encodedData.isEmpty()) {
            block++;
            String extractedBlock = encodedData.substring(block, block + keyChar);
            int state = -1;
            while (true) {
                char[] dataChars = extractedBlock.toCharArray();
                int totalChars = dataChars.length;
                for (int i = 0; totalChars > i; i++) {
                    // Each character is combined with a 7-entry repeating key chosen by its
                    // position within the block.
                    dataChars[i] = (char) (dataChars[i] ^ switch (i % 7) {
                        case 0 -> 84;
                        case 1 -> 91;
                        case 2 -> 52;
                        case 3 -> 69;
                        case 4 -> 95;
                        case 5 -> 103;
                        default -> 6;
                    });
                }

                String str = new String(dataChars).intern();

                switch (state) {
                    case 0: {
                        decodedStrings[stringIndex++] = str;
                        if ((block += keyChar) < length) {
                            keyChar = encodedData.charAt(block);
                            break;
                        }
                        break outer;
                    }
                    default: {
                        decodedStrings[stringIndex++] = str;
                        if ((block += keyChar) < length) {
                            keyChar = encodedData.charAt(block);
                            continue outer;
                        }
                        encodedData = "";
                        length = "".length();
                        keyChar = 3;
                        block = -1;
                        break;
                    }
                }
                block++;
                extractedBlock = encodedData.substring(block, block + keyChar);
                state = 0;
            }
        }
        // The table is assigned only after the loop ends, so c is complete before any instance
        // uses it.
        c = decodedStrings;
    }
}
