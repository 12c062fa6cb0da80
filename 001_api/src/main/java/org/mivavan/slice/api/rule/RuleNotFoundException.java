/*
 * Declared by RuleSet getRule, removeRule and replaceRule; carries only a detail message.
 */
package org.mivavan.slice.api.rule;

import org.mivavan.slice.api.SliceException;

public class RuleNotFoundException extends SliceException {
    private static final long serialVersionUID = 4507169282656948731L;

    public RuleNotFoundException(String details) {
        super(details);
    }
}
