/*
 * Subtype of SignalingException, so handlers for that type also catch it; needs a message and
 * optionally a cause.
 */
package de.midazo.viola.argon.requestProcessor.exceptions.signaling;

public class UnsupportedIOException extends SignalingException {
	private static final long serialVersionUID = -9011397395053568702L;

	public UnsupportedIOException(String message){
		super(message);
	}
	
	public UnsupportedIOException(String message, Throwable cause){
		super(message,cause);
	}
}
