/*
 * Holds one static flag, disabled, shared through the class itself.
 */
package S.U.P.inventory;

public class Flags2 {
    public static boolean disabled;
}
