/*
 * Declared by ActionLogger.getActionLogFile for a log id it cannot resolve; carries only a detail
 * message.
 */
package org.mivavan.slice.api.learning;

import org.mivavan.slice.api.SliceException;

public class ActionLogNotFoundException extends SliceException{
    private static final long serialVersionUID = -5521999814020133404L;
    
    public ActionLogNotFoundException(String details) {
        super(details);
    }
}
