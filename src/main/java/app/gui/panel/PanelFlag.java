/*
 * Holds one static int value shared through the class itself.
 */
package app.gui.panel;

public class PanelFlag {
    public static int value;
}
