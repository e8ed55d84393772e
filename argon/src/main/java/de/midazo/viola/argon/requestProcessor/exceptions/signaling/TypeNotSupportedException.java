/*
 * Subtype of SignalingException, so handlers for that type also catch it; needs a message and
 * optionally a cause.
 */
package de.midazo.viola.argon.requestProcessor.exceptions.signaling;

public class TypeNotSupportedException extends SignalingException {
	private static final long serialVersionUID = -9065513241749519243L;

	public TypeNotSupportedException(String message){
		super(message);
	}
	
	public TypeNotSupportedException(String message, Throwable cause){
		super(message,cause);
	}
}
