/*
 * Lists the seven kinds of setting node, plus a static counter shared by the enum.
 */
package app.node;

public enum SettingType {
    Boolean,
    Integer,
    String,
    StringArrayList,
    BlockPos,
    Color,
    Mode;

    public static int counter;
}
