package org.mivavan.slice.api;

/**
 * Common base of the API's checked exceptions.
 */
public class SliceException extends Exception {
    private static final long serialVersionUID = 1L;

    public SliceException(String message) {
        super(message);
    }

    public SliceException(Throwable cause) {
        super(cause);
    }
}
