/*
 * Subtype of SignalingException, so handlers for that type also catch it; needs a message and
 * optionally a cause.
 */
package de.midazo.viola.argon.requestProcessor.exceptions.signaling;

public class NoIDAvailableException extends SignalingException {
	private static final long serialVersionUID = -1618290211886739993L;

	public NoIDAvailableException(String message){
		super(message);
	}
	
	public NoIDAvailableException(String message, Throwable cause){
		super(message,cause);
	}
}
