/*
 * Declared by ProductionMemory.update; it carries a message or wraps another throwable, and both
 * are passed straight to SliceException.
 */
package org.mivavan.slice.api.inference;

import org.mivavan.slice.api.SliceException;

public class ProductionMemoryException extends SliceException{
	private static final long serialVersionUID = -4946315799931458043L;

	public ProductionMemoryException(String msg) {
		super(msg);
	}

	public ProductionMemoryException(Throwable e) {
		super(e);
	}
}
