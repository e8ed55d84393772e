/*
 * Checked exception whose constructors pass an optional message and an optional Throwable cause
 * unchanged to Exception.
 */
package de.midazo.viola.argon.requestProcessor.exceptions;

public class TopologyManagerException extends Exception {

	private static final long serialVersionUID = 3249752584285900432L;

	public TopologyManagerException() {
	}

	public TopologyManagerException(String message) {
		super(message);
	}

	/**
	 * Given only a cause, getMessage returns that cause's toString.
	 */
	public TopologyManagerException(Throwable cause) {
		super(cause);
	}

	public TopologyManagerException(String message, Throwable cause) {
		super(message, cause);
	}

}
