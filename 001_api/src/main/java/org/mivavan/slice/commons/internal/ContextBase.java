package org.mivavan.slice.commons.internal;

/**
 * Base of the context types that agent description models declare.
 */
public abstract class ContextBase {
}
