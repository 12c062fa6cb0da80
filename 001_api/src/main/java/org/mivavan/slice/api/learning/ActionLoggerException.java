/*
 * Declared by ActionLogger.log for a failed logging attempt; carries only a detail message.
 */
package org.mivavan.slice.api.learning;

import org.mivavan.slice.api.SliceException;

public class ActionLoggerException extends SliceException {
    private static final long serialVersionUID = -3795705547880277298L;

    public ActionLoggerException(String msg) {
        super(msg);
    }
}
