/*
 * Checked exception with an optional message; it has no constructor that takes a cause.
 */
package de.midazo.viola.argon.requestProcessor.exceptions;

public class GraphException extends Exception {

	private static final long serialVersionUID = 2120981834356116279L;

	public GraphException() {
	}

	public GraphException(String message) {
		super(message);
	}

}
