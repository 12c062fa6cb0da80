/*
 * Edgent Consumer taking stream items; it adds no methods, so a lambda fits.
 */
package org.mivavan.slice.api.perception;

import org.apache.edgent.function.Consumer;

@FunctionalInterface
public interface Sink<T> extends Consumer<T>{
}
