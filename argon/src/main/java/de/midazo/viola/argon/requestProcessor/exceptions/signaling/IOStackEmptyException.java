/*
 * Subtype of SignalingException, so handlers for that type also catch it; needs a message and
 * optionally a cause.
 */
package de.midazo.viola.argon.requestProcessor.exceptions.signaling;

public class IOStackEmptyException extends SignalingException {
	private static final long serialVersionUID = -379103940196035021L;

	public IOStackEmptyException(String message){
		super(message);
	}
	
	public IOStackEmptyException(String message, Throwable cause){
		super(message,cause);
	}
}
