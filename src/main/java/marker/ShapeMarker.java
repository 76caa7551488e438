/*
 * Holds one static boolean flag, dirty, shared through the class itself.
 */
package marker;

public class ShapeMarker {
    public static boolean dirty;
}
