/*
 * Subtype of SignalingException, so handlers for that type also catch it; needs a message and
 * optionally a cause.
 */
package de.midazo.viola.argon.requestProcessor.exceptions.signaling;

public class RouterNotFoundException extends SignalingException {
	private static final long serialVersionUID = 6783321102724692292L;

	public RouterNotFoundException(String message){
		super(message);
	}
	
	public RouterNotFoundException(String message, Throwable cause){
		super(message,cause);
	}
}
