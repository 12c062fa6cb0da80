package org.mivavan.slice.commons.internal;

/**
 * Base of the event types that agent description models declare.
 */
public abstract class EventBase {
}
