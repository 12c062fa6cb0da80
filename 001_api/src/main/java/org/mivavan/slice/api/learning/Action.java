/*
 * An empty interface: it declares no methods, so implementing it requires nothing.
 */
package org.mivavan.slice.api.learning;

public interface Action {
}
