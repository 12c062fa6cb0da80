/*
 * Pressure sensor as a Source whose get supplies Double readings; it adds nothing else.
 */
package org.mivavan.slice.api.things;

import org.mivavan.slice.api.perception.Source;

public interface PressureSensor extends Source<Double>{
    
}
