package app.backup;

import app.files.text.FileReader;
import gui.overlay.MarkerType;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import net.minecraft.util.math.BlockPos;

/**
 * Manages the header data and markers of a backup file:
 * four markers, the origin, a date parsed from the file name
 * and an optional label.
 * <p>
 * The markers are read in the following order:<p>
 * 
 * 1 - SelectionPos1<p>
 * 2 - SelectionPos2<p>
 * 3 - PortalOverWorld<p>
 * 4 - PortalNether
 */

public class BackupFile {

    /**
     * The markers read from the file.
     */
    private ArrayList entries = new ArrayList();

    /**
     * Flag that specifies whether this file was imported correctly.
     */
    private boolean valid = true;

    /**
     * A Date parsed from the file name.
     */
    private Date date;

    /**
     * X and Z of the first selection position.
     */
    private int originX;
    private int originZ;

    /**
     * The path of the file.
     */
    private String path;

    /**
     * String that contains a notice or a label the user made.
     */
    private String label = strings[3];

    /* The dynamic string array is used for parsing operations */
    public static int sortMode = 0;
    private static final String[] strings;


    public BackupFile(String path) {
        try {
            File f = new File(path);
            date = new java.sql.Date(parseTimestamp(f.getName()));
            this.path = path;
    
            /*
             * Lines 0 to 11 hold four x, y, z triples,
             * line 12 holds the optional label.
             */
            ArrayList buffer = FileReader.readLines(path);
            originX = parseNumber((String) buffer.get(0));
            originZ = parseNumber((String) buffer.get(2));

            /* Selection positions */
            entries.add(new Marker(new BlockPos(parseNumber((String) buffer.get(0)), 
                                                parseNumber((String) buffer.get(1)), 
                                                parseNumber((String) buffer.get(2))),
                                                MarkerType.SelectionPos1));
            entries.add(new Marker(new BlockPos(parseNumber((String) buffer.get(3)), 
                                                parseNumber((String) buffer.get(4)), 
                                                parseNumber((String) buffer.get(5))),
                                                MarkerType.SelectionPos2));

            /* Portal positions */
            entries.add(new Marker(new BlockPos(parseNumber((String) buffer.get(6)), 
                                                parseNumber((String) buffer.get(7)), 
                                                parseNumber((String) buffer.get(8))),
                                                MarkerType.PortalOverWorld));
            entries.add(new Marker(new BlockPos(parseNumber((String) buffer.get(9)), 
                                                parseNumber((String) buffer.get(10)), 
                                                parseNumber((String) buffer.get(11))),
                                                MarkerType.PortalNether));

            /* It may not be there, fall back to the default label */
            try {
                label = (String) buffer.get(12);
            } catch(IndexOutOfBoundsException x) {
                label = strings[1];
            }
            if(label.length() < 3) {
                label = strings[1];
            }
        } catch(Exception e) {
            valid = false;
        }
        
    }

    /**
     * Gets the list of all markers in this file.
     * @return ArrayList of markers
     */
    public ArrayList getEntries() {
        return entries;
    }

    /**
     * Sets the list of all file markers
     * @param l ArrayList of markers to use
     */
    public void setEntries(ArrayList l) {
        entries = l;
    }


    /**
     * Gets the {@link Marker} entry with the specified {@link MarkerType}.
     * @param t MarkerType to get
     * @return The {@link Marker} or null
     */
    public Marker getEntry(MarkerType t) {
        for(Object o : entries) {
            Marker l = (Marker) o;
            if(l.getType() == t) {
                return l;
            }
        }
        return null;
    }


    /**
     * Keeps the characters of the string that appear in strings[0]
     * and parses them as a long.
     * Returns 0 on invalid string.
     * @param s String to parse
     * @return Timestamp or 0
     */
    private long parseTimestamp(String s) {
        StringBuilder sb = new StringBuilder();
        for(Object o : s.toCharArray()) {
            Character x = (Character) o;
            if(strings[0].indexOf(x) != -1) {
                sb.append(x);
            }
        }
        try {
            return Long.parseLong(sb.toString());
        } catch(NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Extracts an integer from the string.<p>
     * 
     * Sets valid field to 'false' on failure.
     * @param s String to parse
     * @return Integer or 0
     */
    private int parseNumber(String s) {
        StringBuilder sb = new StringBuilder();
        boolean signed = false;
        for(Object o : s.toCharArray()) {
            Character x = (Character) o;
            if(signed) {
                if(strings[2].indexOf(x) != -1) {
                    sb.append(x);
                }
            } else {
                if("".indexOf(x) != -1) {
                    signed = true;
                }
            }
        }

        try {
            return Integer.parseInt(sb.toString());
        } catch (NumberFormatException e) {
            valid = false;
            return 0;
        }
    }


    /**
     * Gets whether the backup parsed correctly
     * @return boolean
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Gets the date when this backup was made
     * @return Date
     */
    public Date getDate() {
        return date;
    }

    /**
     * Gets the origin X coordinate. This is the
     * first integer on the file.
     * @return Origin X integer
     */
    public int getOriginX() {
        return originX;
    }

    /**
     * Gets the origin Z coordinate. This is the third
     * integer on the file.
     * @return Origin Z integer
     */
    public int getOriginZ() {
        return originZ;
    }

    /**
     * Gets the location of the file on the disk
     * @return File path as string
     */
    public String getPath() {
        return path;
    }

    /**
     * Gets the label for the {@link BackupFile}.
     * @return Label
     */
    public String getLabel() {
        return label;
    }
    
    static {
        String[] rawStrings = new String[4];
        java.util.Arrays.fill(rawStrings, "");
        int count = 0;
        /* Each packed string holds length-prefixed parts; the first length is given here */
        String[] packed = { "", "" };
        int[] firstLengths = { 10, 11 };
        for (int part = 0; part < packed.length; part++) {
            String source = packed[part];
            int length = firstLengths[part];
            int start = 0;
            while (!source.isEmpty()) {
                char[] chars = source.substring(start, start + length).toCharArray();
                for (int innerIndex = 0; innerIndex < chars.length; innerIndex++) {
                    switch (innerIndex % 7) {
                    case 0:
                        chars[innerIndex] ^= 'U';
                        break;
                    case 1:
                        chars[innerIndex] ^= 'B';
                        break;
                    case 2:
                        chars[innerIndex] ^= '=';
                        break;
                    case 3:
                        chars[innerIndex] ^= '\u0003';
                        break;
                    case 4:
                        chars[innerIndex] ^= '\\';
                        break;
                    case 5:
                        chars[innerIndex] ^= 'b';
                        break;
                    default:
                        chars[innerIndex] ^= '\t';
                    }
                }
                rawStrings[count++] = new String(chars).intern();
                start += length;
                if (start >= source.length()) {
                    break;
                }
                length = source.charAt(start);
                start++;
            }
        }
        strings = rawStrings;
    }

}
