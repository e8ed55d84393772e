/*
 * Checked exception whose constructors pass an optional message and an optional Throwable cause
 * unchanged to Exception.
 */
package de.midazo.viola.argon.requestProcessor.exceptions;

public class ServiceHandlingException extends Exception {

	private static final long serialVersionUID = 2104773472058056207L;
	
	public ServiceHandlingException() {
	}

	public ServiceHandlingException(String message) {
		super(message);
	}

	/**
	 * Given only a cause, getMessage returns that cause's toString.
	 */
	public ServiceHandlingException(Throwable cause) {
		super(cause);
	}

	public ServiceHandlingException(String message, Throwable cause) {
		super(message, cause);
	}

}
