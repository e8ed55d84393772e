/*
 * Checked base of the signaling exceptions; it has no no-argument constructor, so each instance
 * takes a message.
 */
package de.midazo.viola.argon.requestProcessor.exceptions.signaling;

public class SignalingException extends Exception {
	private static final long serialVersionUID = -2961935491027090457L;

	public SignalingException(String message){
		super(message);
	}
	
	public SignalingException(String message, Throwable cause){
		super(message,cause);
	}
}
