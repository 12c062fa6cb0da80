/*
 * Declared by RuleSet.addRule; carries only a detail message, which is passed straight to
 * SliceException.
 */
package org.mivavan.slice.api.rule;

import org.mivavan.slice.api.SliceException;

public class RuleExistsException extends SliceException {
    private static final long serialVersionUID = -158526740851322089L;

    public RuleExistsException(String details) {
        super(details);
    }
}
