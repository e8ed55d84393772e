/*
 * Checked exception with an optional message and an optional cause; the cause must be an
 * Exception, not any Throwable.
 */
package de.midazo.viola.argon.requestProcessor.exceptions;

public class InconsistentRequestException extends Exception {
	private static final long serialVersionUID = 1L;

	public InconsistentRequestException() {
	}

	public InconsistentRequestException(String message) {
		super(message);
	}
	
	public InconsistentRequestException(String message, Exception e) {
		super(message,e);
	}
}
