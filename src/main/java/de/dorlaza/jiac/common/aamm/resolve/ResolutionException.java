/*
 * Checked exception that signals a failure to resolve a reference, built from a message, an
 * underlying cause, or both.
 */
package de.dorlaza.jiac.common.aamm.resolve;

/**
 * Exception for all types of problems resolving references.
 */
public class ResolutionException extends Exception {
    /**
     * A fixed serial version keeps serialized instances compatible.
     */
    private static final long serialVersionUID = -7133127381661156071L;

    public ResolutionException(String msg) {
        super(msg);
    }

    public ResolutionException(Throwable cause) {
        super(cause);
    }

    public ResolutionException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
