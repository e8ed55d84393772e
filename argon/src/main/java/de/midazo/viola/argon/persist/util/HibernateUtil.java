/*
 * Lazily builds one shared Hibernate SessionFactory from the default configuration and records its
 * connection URL and user name. It also offers helpers that open a session with a begun
 * transaction and then commit and close it. Callers pair beginSession with commitSession.
 */
package de.midazo.viola.argon.persist.util;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class HibernateUtil {
    /**
     * Built on the first getSessionFactory call and reused for every later session.
     */
    private static SessionFactory sessionFactory = null;
    

    /**
     * dbUrl and userName stay null until getSessionFactory has run once.
     */
    private static String dbUrl;
    private static String userName;

    static Logger log = Logger.getLogger(HibernateUtil.class);

   

    public static synchronized SessionFactory getSessionFactory() {

        if (sessionFactory == null) {
            try {
            	// With no argument, configure() reads the default hibernate.cfg.xml resource.
            	Configuration config = new Configuration()
                .configure();
                dbUrl = config.getProperty("connection.url");
                userName = config.getProperty("connection.username");
                sessionFactory = config
                        .buildSessionFactory();
            } catch (Throwable ex) {
                log.error("Couldnt get Factory!",ex);
                // Any failure, even an Error, is rethrown as ExceptionInInitializerError;
                // sessionFactory stays null, so the next call tries again.
                throw new ExceptionInInitializerError(ex);
            }
        }
        return sessionFactory;
    }

    public static synchronized boolean connectivityCheck() {
        Session session = null;
        try {
            session = beginSession();
            session.beginTransaction();
        } catch (Throwable t) {
            if (session != null)
                session.close();
            return false;
        } 
        commitSession(session);
        return true;
    }

    /**
     * The caller must end the session with commitSession, which commits and closes it.
     */
    public static Session beginSession() {
        Session session = getSessionFactory().openSession();
        session.getTransaction().begin();
        return session;
    }

    /**
     * Always closes the session. A HibernateException is logged and rolled back, and the method
     * returns false instead of throwing, unless the rollback throws as well.
     */
    public static boolean commitSession(Session session) {
        try {
            session.getTransaction().commit();
            session.close();
            return true;
        } catch (HibernateException e) {
            log.error("Unable to commit reservation.", e);
            try {
                session.getTransaction().rollback();
            } finally {
                session.close();
            }

            return false;
        }
    }

    public static String getDbUrl() {
        return dbUrl;
    }

    public static String getUserName() {
        return userName;
    }
}
