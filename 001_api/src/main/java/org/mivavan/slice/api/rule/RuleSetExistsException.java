/*
 * Declared by RuleModule.addRuleSet and createNewRuleSet; carries only a detail message passed to
 * SliceException.
 */
package org.mivavan.slice.api.rule;

import org.mivavan.slice.api.SliceException;

public class RuleSetExistsException extends SliceException {
    private static final long serialVersionUID = 2416668706587635276L;

    public RuleSetExistsException(String details) {
        super(details);
    }
}
