/*
 * Checked exception with an optional message and an optional cause, which must be an Exception
 * rather than any Throwable.
 */
package de.midazo.viola.argon.requestProcessor.exceptions;

import org.apache.log4j.Logger;

public class UtilizationManagerException extends Exception {
	private static final long serialVersionUID = 1L;
	/**
	 * Each instance fetches this field on construction, and log4j returns the same logger for this
	 * class name every time.
	 */
	public Logger log = Logger.getLogger(UtilizationManagerException.class);

	public UtilizationManagerException() {
	}

	public UtilizationManagerException(String message) {
		super(message);
	}
	
	public UtilizationManagerException(String message, Exception e) {
		super(message,e);
	}	
}
