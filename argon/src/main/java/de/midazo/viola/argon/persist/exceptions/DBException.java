package de.midazo.viola.argon.persist.exceptions;

/**
 * Checked exception for a database operation that could not be committed.
 */
public class DBException extends Exception {

	private static final long serialVersionUID = 1L;

	public DBException(String message) {
		super(message);
	}

}
