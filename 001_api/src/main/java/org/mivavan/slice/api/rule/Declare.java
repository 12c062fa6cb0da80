/*
 * An empty interface in the rule package that declares no methods.
 */
package org.mivavan.slice.api.rule;

public interface Declare {
}
