package hud.overlay;

import app.core.Module;
import app.node.Node;

import java.util.ArrayList;

class OverlayEntry implements Comparable {
    ArrayList lines;
    Module source;
    long createdAt;
    private static final String[] STRINGS;

    // decodes the packed string table
    static {
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0005';
        int offset = -1;
        while (!packed.isEmpty()) {
            offset++;
            char[] buffer = packed.substring(offset, offset + chunkLength).toCharArray();
            int charCount = buffer.length;
            for (int pos = 0; charCount > pos; pos++) {
                char original = buffer[pos];
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 62;
                        break;
                    case 1:
                        key = 33;
                        break;
                    case 2:
                        key = 9;
                        break;
                    case 3:
                        key = 13;
                        break;
                    case 4:
                        key = 39;
                        break;
                    case 5:
                        key = 92;
                        break;
                    default:
                        key = 37;
                        break;
                }
                buffer[pos] = (char) (original ^ key);
            }
            String value = new String(buffer).intern();
            decoded[index++] = value;
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        STRINGS = decoded;
    }

    public OverlayEntry(Module source, ArrayList lines) {
        int flag = HudText.counter;
        this.lines = new ArrayList<>();
        this.lines.add(STRINGS[1] + source.getName() + STRINGS[0]);
        this.lines.addAll(lines);
        this.source = source;
        this.createdAt = System.currentTimeMillis();
        if (flag != 0) {
            Node.active = !Node.active;
        }
    }

    public ArrayList getLines() {
        return this.lines;
    }

    public Module getSource() {
        return this.source;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public int compareByLength(OverlayEntry other) {
        return other.getSource().getName().length() - this.getSource().getName().length();
    }

    @Override
    public int compareTo(Object other) {
        return this.compareByLength((OverlayEntry) other);
    }
}
