/*
 * An Alarm subclass in package home.event, proposed as a concrete event.
 */
package home.event;

public class Opened extends home.Alarm {
}
