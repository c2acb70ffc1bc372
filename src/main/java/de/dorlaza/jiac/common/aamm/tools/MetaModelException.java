/*
 * Checked exception signalling a configuration that cannot be read, optionally keeping the failure
 * that caused it.
 */
package de.dorlaza.jiac.common.aamm.tools;

/**
 * Exception for configurations that cannot be read.
 */
public class MetaModelException extends Exception {

    private static final long serialVersionUID = 4151713650925314407L;

    public MetaModelException(String msg) {
        super(msg);
    }

    /**
     * The reader uses this form to wrap binding and I/O failures.
     */
    public MetaModelException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
