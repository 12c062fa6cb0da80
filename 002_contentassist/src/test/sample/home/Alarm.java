/*
 * A sample concrete event that extends EventBase and can itself be extended.
 */
package home;

public class Alarm extends org.mivavan.slice.commons.internal.EventBase {
}
