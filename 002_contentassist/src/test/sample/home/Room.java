/*
 * A concrete, extensible context whose public field level the member proposals show.
 */
package home;

public class Room extends org.mivavan.slice.commons.internal.ContextBase {
	public int level;
}
