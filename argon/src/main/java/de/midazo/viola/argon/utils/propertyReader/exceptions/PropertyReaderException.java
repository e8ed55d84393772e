/*
 * Checked exception that PropertyReader getters throw when a key is missing or its value won't
 * convert; their default-value overloads catch it and return the fallback.
 */
package de.midazo.viola.argon.utils.propertyReader.exceptions;

public class PropertyReaderException extends Exception {

    private static final long serialVersionUID = 1L;

    public PropertyReaderException() {
        super();
    }

    public PropertyReaderException(String message) {
        super(message);
    }

    /**
     * Keeps the failed number parse as the cause.
     */
    public PropertyReaderException(String message, Exception e) {
        super(message, e);
    }
}
