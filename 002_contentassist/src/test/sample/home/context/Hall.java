/*
 * A Room subclass in package home.context, proposed as a concrete context.
 */
package home.context;

public class Hall extends home.Room {
}
