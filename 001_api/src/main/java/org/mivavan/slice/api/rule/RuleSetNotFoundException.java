/*
 * Declared by RuleModule.getRuleSet for a rule set id it cannot resolve; carries only a detail
 * message.
 */
package org.mivavan.slice.api.rule;

import org.mivavan.slice.api.SliceException;

public class RuleSetNotFoundException extends SliceException {
    private static final long serialVersionUID = -6197317160227045189L;

    public RuleSetNotFoundException(String details) {
        super(details);
    }
}
