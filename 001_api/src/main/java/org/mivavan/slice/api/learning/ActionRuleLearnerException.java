/*
 * Declared by ActionRuleLearner.learnActionRules when learning fails; its message is passed
 * straight to SliceException.
 */
package org.mivavan.slice.api.learning;

import org.mivavan.slice.api.SliceException;

public class ActionRuleLearnerException extends SliceException {
    private static final long serialVersionUID = -4946315799931458043L;

    public ActionRuleLearnerException(String msg) {
        super(msg);
    }
}
