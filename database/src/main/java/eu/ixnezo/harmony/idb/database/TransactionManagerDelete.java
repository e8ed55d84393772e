/*
 * Deletes the constructor's argument in the current session, so constructing an instance performs
 * and commits the delete.
 */
package eu.ixnezo.harmony.idb.database;

import eu.ixnezo.harmony.idb.exceptions.database.DatabaseException;

public class TransactionManagerDelete extends TransactionManager {
	
	public TransactionManagerDelete(Object arg) throws DatabaseException {
		super(arg);
	}
	
	@Override
	protected void dbOperation() throws Exception {
		session.delete(arg);
	}
}
