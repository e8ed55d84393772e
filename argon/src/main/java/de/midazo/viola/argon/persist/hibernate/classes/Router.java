/*
 * Holds a router's loopback and configuration addresses, its type and an expiry date, and persists
 * it through Hibernate with the loopback address as the lookup key. equals and hashCode compare
 * only the two addresses, so routers that differ only in type or expiry are equal. Unlike the link
 * classes, save and remove report commit failure as a false return rather than an exception, and
 * loads return null. Only updateRouterInDB throws DBException.
 */
package de.midazo.viola.argon.persist.hibernate.classes;

import de.midazo.viola.argon.persist.exceptions.DBException;
import de.midazo.viola.argon.persist.util.HibernateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;

/**
 * Persisted to the relational DB via Hibernate
 * 
 */
public class Router implements Serializable {

  private static final long serialVersionUID = 4476943969783125121L;
  private String loopBackAddress;
  private String configurationAddress;
  private String type;
  /**
   * Expiry only; there is no start date, so toString treats a router as valid until this instant.
   */
  private Date validTo;

  static Logger log = Logger.getLogger(Router.class);

  public Date getValidTo() {
    return validTo;
  }

  public void setValidTo(final Date validTo) {
    this.validTo = validTo;
  }

  public Router(final String loopBackAddress, final String configurationIp,
      final Date validTo, final String type) {

    this.loopBackAddress = loopBackAddress;
    this.configurationAddress = configurationIp;
    this.validTo = validTo;
    this.type = type;
  }

  /**
   * Public no-argument constructor that Hibernate uses to instantiate loaded rows; all fields stay
   * null until set.
   */
  public Router() {

  }

  public Router(final String loopBackAddress, final String configurationIp,
      final String type) {
    this.loopBackAddress = loopBackAddress;
    this.configurationAddress = configurationIp;
    // Defaults expiry to ten 365-day years from now. 365*24*60*60*1000 = 31,536,000,000 ms already
    // exceeds the int range, so the long literals keep the product from overflowing; times 10
    // gives 315,360,000,000 ms.
    this.validTo = new Date(System.currentTimeMillis()
        + (365L * 24L * 60L * 60L * 1000L * 10L));
    this.type = type;
  }

  public String getConfigurationAddress() {
    return configurationAddress;
  }

  public void setConfigurationAddress(final String configurationIp) {
    this.configurationAddress = configurationIp;
  }

  public String getLoopBackAddress() {
    return loopBackAddress;
  }

  public void setLoopBackAddress(final String loopBackAddress) {
    this.loopBackAddress = loopBackAddress;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Uses the usual 31-based combination with null counted as 0: result = 31*(31 + h(loopBack)) +
    // h(configuration), built from the same two fields that equals compares.
    result = (prime * result)
        + ((loopBackAddress == null) ? 0 : loopBackAddress.hashCode());
    result = (prime * result)
        + ((configurationAddress == null) ? 0 : configurationAddress
            .hashCode());
    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // instanceof rather than a class comparison lets subclass instances compare equal on the same
    // two fields.
    if (!(obj instanceof Router)) {
      return false;
    }
    final Router other = (Router) obj;
    if (loopBackAddress == null) {
      if (other.loopBackAddress != null) {
        return false;
      }
    } else if (!loopBackAddress.equals(other.loopBackAddress)) {
      return false;
    }
    if (configurationAddress == null) {
      if (other.configurationAddress != null) {
        return false;
      }
    } else if (!configurationAddress.equals(other.configurationAddress)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // valid compares only against validTo, which must be non-null here.
    return "valid: " + (validTo.getTime() > System.currentTimeMillis())
        + " loopbackaddress: " + getLoopBackAddress()
        + " configurationAddress: " + getConfigurationAddress() + " type: "
        + getType() + " valid to: " + getValidTo();
  }

  /**
   * DB operations
   */
  public boolean saveToDB() {
    Session session = HibernateUtil.beginSession();
    session.save(this);
    // Returns the commit result directly; nothing is logged or thrown, so the caller must check
    // the boolean.
    return HibernateUtil.commitSession(session);
  }

  public boolean removeFromDB() {
    Session session = HibernateUtil.beginSession();
    session.delete(this);
    if (!HibernateUtil.commitSession(session)) {
      return false;
    }
    return true;
  }

  public static Router loadFromDB(final String loopBackAddress) {
    Session session = HibernateUtil.beginSession();
    // Keyed by loopback address; null means either that no such router exists or that the commit
    // failed.
    final Router router = (Router) session.get(Router.class, loopBackAddress);
    if (!HibernateUtil.commitSession(session)) {
      return null;
    }

    return router;
  }

  @SuppressWarnings("unchecked")
  public static List<Router> getRoutersFromDB() {
    Session session = HibernateUtil.beginSession();

    // HQL over all Router rows; the list may be empty, and null signals a failed commit.
    final List<Router> result = session.createQuery("from Router").list();

    if (!HibernateUtil.commitSession(session)) {
      return null;
    }

    return result;
  }

  public boolean updateRouterInDB() throws DBException {

    Session session = HibernateUtil.beginSession();

    // deleting old object
    final Router oldRouter = (Router) session
        .get(Router.class, loopBackAddress);
    // The delete and the save share one session and one commit; the method either returns true or
    // throws, never false.
    if (oldRouter != null) {
      session.delete(oldRouter);
    }

    // saving new ones
    session.save(this);
    if (!HibernateUtil.commitSession(session)) {
      log.error("Router " + loopBackAddress
          + " coult not be updated in DB");
      throw new DBException("Router " + loopBackAddress
          + " coult not be updated in DB");
    }

    return true;
  }

  public String getType() {
    return type;
  }

  public void setType(final String type) {
    this.type = type;
  }

  public Router cloneMe() {
    final Router ret = new Router();
    ret.setConfigurationAddress(this.configurationAddress);
    ret.setLoopBackAddress(this.loopBackAddress);
    ret.setType(this.type);
    // validTo is copied into a fresh Date, so changing the clone's date in place does not touch
    // this router; validTo must be non-null.
    ret.setValidTo(new Date(this.validTo.getTime()));
    return ret;
  }
}
