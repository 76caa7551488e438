// Stand-in for the game (LWJGL 2): only what the mod calls.
package org.lwjgl.input;

public final class Keyboard {
    public static final int KEY_NONE = 0;
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_BACK = 14;
    public static final int KEY_RETURN = 28;
    public static final int KEY_LCONTROL = 29;
    public static final int KEY_V = 47;
    public static final int KEY_RSHIFT = 54;
    public static final int KEY_DELETE = 211;

    public static int eventKey;
    public static char eventCharacter;
    public static boolean eventKeyState;

    private static final String[] names = new String[256];

    static {
        // Only these keys get names; codes LWJGL names beyond them, such as SYSRQ, give null here.
        String[] low = ("NONE ESCAPE 1 2 3 4 5 6 7 8 9 0 MINUS EQUALS BACK TAB Q W E R T Y U I O P LBRACKET RBRACKET RETURN LCONTROL"
                + " A S D F G H J K L SEMICOLON APOSTROPHE GRAVE LSHIFT BACKSLASH Z X C V B N M COMMA PERIOD SLASH RSHIFT MULTIPLY LMENU"
                + " SPACE CAPITAL F1 F2 F3 F4 F5 F6 F7 F8 F9 F10 NUMLOCK SCROLL NUMPAD7 NUMPAD8 NUMPAD9 SUBTRACT NUMPAD4 NUMPAD5 NUMPAD6"
                + " ADD NUMPAD1 NUMPAD2 NUMPAD3 NUMPAD0 DECIMAL").split(" ");
        System.arraycopy(low, 0, names, 0, low.length);
        for (String pair : ("87:F11 88:F12 156:NUMPADENTER 157:RCONTROL 181:DIVIDE 184:RMENU 197:PAUSE 199:HOME 200:UP 201:PRIOR 203:LEFT"
                + " 205:RIGHT 207:END 208:DOWN 209:NEXT 210:INSERT 211:DELETE 219:LMETA 220:RMETA").split(" ")) {
            names[Integer.parseInt(pair.substring(0, pair.indexOf(':')))] = pair.substring(pair.indexOf(':') + 1);
        }
    }

    public static String getKeyName(int key) {
        // Out-of-range codes give null here, where LWJGL indexes its array directly and throws.
        return key >= 0 && key < names.length ? names[key] : null;
    }

    public static int getEventKey() {
        return eventKey;
    }

    public static boolean getEventKeyState() {
        return eventKeyState;
    }
}
