/*
 * Checked exception for a failed startup; its four constructors pass an optional message and cause
 * to Exception.
 */
package de.midazo.viola.argon.requestProcessor.exceptions;

public class ArgonCoreComponentStartupException extends Exception {

	public ArgonCoreComponentStartupException() {
	}

	public ArgonCoreComponentStartupException(String message) {
		super(message);
	}

	public ArgonCoreComponentStartupException(Throwable cause) {
		super(cause);
	}

	public ArgonCoreComponentStartupException(String message, Throwable cause) {
		super(message, cause);
	}

}
