/*
 * Checked exception whose four constructors pass an optional message and an optional Throwable
 * cause straight to Exception.
 */
package de.midazo.viola.argon.requestProcessor.exceptions;

public class ResourcesNotAvailableForServiceException extends Exception {

	private static final long serialVersionUID = 2104773472058056207L;
	
	public ResourcesNotAvailableForServiceException() {
	}

	public ResourcesNotAvailableForServiceException(String message) {
		super(message);
	}

	/**
	 * With only a cause, the message becomes the cause's toString, as Throwable defines it.
	 */
	public ResourcesNotAvailableForServiceException(Throwable cause) {
		super(cause);
	}

	public ResourcesNotAvailableForServiceException(String message, Throwable cause) {
		super(message, cause);
	}

}
