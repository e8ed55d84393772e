package de.midazo.viola.argon.persist.exceptions;

/**
 * Checked exception for a lock on a stored reservation that was not obtained in time.
 */
public class TimeoutException extends Exception {

	private static final long serialVersionUID = 1L;

	public TimeoutException(String message) {
		super(message);
	}

}
