/*
 * Single-method stage that turns an Edgent TStream into another stream of the same type.
 */
package org.mivavan.slice.api.perception;

import org.apache.edgent.topology.TStream;

@FunctionalInterface
public interface EventStream<T> {
    public TStream<T> process(TStream<T> events);
}
