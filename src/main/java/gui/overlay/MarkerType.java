/*
 * Names four marker kinds; getName and getDisplayName both return the constant's name.
 */
package gui.overlay;

public enum MarkerType {
    SelectionPos1,
    SelectionPos2,
    PortalOverWorld,
    PortalNether;

    public static int flag;

    public String getName() {
        return this.name();
    }

    public String getDisplayName() {
        return this.name();
    }
}
