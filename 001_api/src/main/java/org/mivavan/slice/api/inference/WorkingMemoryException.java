/*
 * Exception for working-memory errors, carrying only a detail message that goes straight to
 * SliceException.
 */
package org.mivavan.slice.api.inference;

import org.mivavan.slice.api.SliceException;

public class WorkingMemoryException extends SliceException {
  private static final long serialVersionUID = -8532227133280152245L;

  public WorkingMemoryException(String details) {
    super(details);
  }
}
