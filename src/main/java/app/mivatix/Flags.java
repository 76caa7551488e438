/*
 * Holds one static boolean, sneaky, shared through the class itself.
 */
package app.mivatix;

public class Flags {
    public static boolean sneaky;
}
