/*
 * Declares a click handler that takes screen coordinates and returns a boolean result.
 */
package app.gui.panel;

public interface PanelCallback {
    boolean handleClick(int x, int y);
}
