/*
 * Runs a subclass's database operation inside one Hibernate transaction during construction. Each
 * constructor stores its inputs and then calls start, which begins a transaction on the current
 * session, runs dbOperation, flushes and commits. On any exception it rolls back, closes the
 * session and throws a DatabaseException wrapping the cause. On success, the objects in
 * refreshObjects are reloaded, and dbOperation may set result for getResult.
 */
package eu.ixnezo.harmony.idb.database;

import eu.ixnezo.harmony.idb.exceptions.database.DatabaseException;

import java.util.HashSet;

import org.hibernate.Session;
import org.hibernate.Transaction;

public abstract class TransactionManager {
	
	protected Session session = null;
	protected Object arg = null;
	protected Object result = null;
	public HashSet<Object> refreshObjects = null;
	
	public TransactionManager() throws DatabaseException {
		start();
	}
	
	public TransactionManager(Object arg) throws DatabaseException{
		this.arg = arg;
		start();
	}
	
	public TransactionManager(HashSet<Object> arg) throws DatabaseException{
		refreshObjects = arg;
		start();
	}
	
	/**
	 * Fields must be assigned before start, because dbOperation runs inside the constructor and
	 * reads them.
	 */
	public TransactionManager(Object arg1, HashSet<Object> arg2) throws DatabaseException{
		this.arg = arg1;
		refreshObjects = arg2;
		start();
	}
	
	public Object getResult(){
		return result;
	}
	
	protected void start() throws DatabaseException{
		session = DbConnectionManager.getCurrentSession();
		Transaction trans = session.beginTransaction();
		
		DatabaseException exception = null;
		try{
			dbOperation();
			// Flushing inside the try makes write errors land in the rollback path.
			session.flush();
			trans.commit();
		} catch (Exception ex){
			exception = new DatabaseException(ex.getMessage(),ex);
		}
		if (exception != null){
			try {
				trans.rollback();
			} catch (RuntimeException rollbackFailure) {
				// The operation's failure stays the one thrown.
				exception.addSuppressed(rollbackFailure);
			}
			DbConnectionManager.closeSession();
			throw exception;
		}else{
			// Refresh happens only after a successful commit, so objects reflect committed
			// database state.
			refreshObjects(session);
			return;
		}
	}
	
	protected void refreshObjects(Session sess){
		if (refreshObjects != null) for(Object o: refreshObjects) sess.refresh(o);
	}

	protected abstract void dbOperation() throws Exception;
}
