/*
 * Declared by ContextMemory.getContext for an id with no stored context; carries only a detail
 * message.
 */
package org.mivavan.slice.api.perception;

import org.mivavan.slice.api.SliceException;

public class ContextNotFoundException extends SliceException{
    private static final long serialVersionUID = 6052878044369346811L;

    public ContextNotFoundException(String details) {
        super(details);
    }
}
