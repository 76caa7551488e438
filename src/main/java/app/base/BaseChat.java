/*
 * Adds no members of its own and inherits the static count field from Base.
 */
package app.base;

public class BaseChat extends Base {
}
