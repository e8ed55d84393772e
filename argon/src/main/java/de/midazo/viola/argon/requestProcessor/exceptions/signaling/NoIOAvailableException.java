/*
 * Subtype of SignalingException, so handlers for that type also catch it; needs a message and
 * optionally a cause.
 */
package de.midazo.viola.argon.requestProcessor.exceptions.signaling;

public class NoIOAvailableException extends SignalingException {
	private static final long serialVersionUID = -6961015176756355172L;

	public NoIOAvailableException(String message){
		super(message);
	}
	
	public NoIOAvailableException(String message, Throwable cause){
		super(message,cause);
	}
}
