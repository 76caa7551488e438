/*
 * Holds one shared static counter, count, starting at zero.
 */
package app.base;

public class Base {

	public static int count = 0;
}
