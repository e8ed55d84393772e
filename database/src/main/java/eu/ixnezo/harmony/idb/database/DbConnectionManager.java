package eu.ixnezo.harmony.idb.database;

import de.midazo.viola.argon.persist.util.HibernateUtil;

import org.hibernate.Session;

/**
 * Keeps one open session per thread, opened from the program's SessionFactory.
 */
public class DbConnectionManager {

	private static final ThreadLocal<Session> session = new ThreadLocal<Session>();

	/**
	 * Returns this thread's session, opening a new one when there is none or it was closed.
	 */
	public static Session getCurrentSession() {
		Session s = session.get();
		if (s == null || !s.isOpen()) {
			s = HibernateUtil.getSessionFactory().openSession();
			session.set(s);
		}
		return s;
	}

	/**
	 * Closes this thread's session and forgets it.
	 */
	public static void closeSession() {
		Session s = session.get();
		session.remove();
		if (s != null && s.isOpen()) {
			s.close();
		}
	}

}
