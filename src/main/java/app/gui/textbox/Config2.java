/*
 * Holds one static boolean, altFlow, shared through the class itself.
 */
package app.gui.textbox;

public class Config2 {
    public static boolean altFlow;
}
