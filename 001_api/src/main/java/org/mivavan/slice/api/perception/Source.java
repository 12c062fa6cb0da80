/*
 * Edgent Supplier used as a data source; it adds no methods, so a lambda fits.
 */
package org.mivavan.slice.api.perception;

import org.apache.edgent.function.Supplier;

@FunctionalInterface
public interface Source<T> extends Supplier<T> {
}
