package eu.ixnezo.harmony.idb.database;

/**
 * Implementations load, save and delete themselves through these calls rather than through a
 * shared session.
 */
public interface IHibernateObject {
	
	/**
	 * Loads an object and its implicit relations from DB
	 */
	public void dbLoad();
	
	/**
	 * Saves an object and its dependent childs to DB, updates data in DB. IHibernateObject has to be persistent.
	 */
	public void dbSave();
	
	/**
	 * Deletes an object from DB including its associations but not its dependent parents
	 */
	public void dbDelete();
	
}
