package eu.ixnezo.harmony.idb.exceptions.database;

/**
 * Checked exception for a database operation that failed and was rolled back.
 */
public class DatabaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public DatabaseException(String message, Throwable cause) {
		super(message, cause);
	}

}
