/*
 * Holds a single static int counter shared through the class itself.
 */
package app.combat;

public class Flags {
    public static int counter;
}
