/*
 * Models a link inside the network as a Hibernate entity built on Link, keyed in the DB by its
 * ingoing interface alone. The key is derived on every read, setUniqueLabel writes that derived
 * value back to the superclass, and cloneMe copies every constructor field into a new unsaved
 * instance. Each persistence method opens a session through HibernateUtil and checks the boolean
 * commit result. Saving, removing and updating log and throw DBException, while loading logs and
 * returns null.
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
public class InternalLink extends Link implements Serializable {
  static Logger log = Logger.getLogger(InternalLink.class);
  
  private static final long serialVersionUID = 8290486340136384602L;

  public InternalLink() {
  }

  public InternalLink(final String sourceNode, final String destinationNode,
      final String outgoingInterface, final String ingoingInterface,
      final Long bandwidth, final Date validFrom, final Date validTo,
      final Boolean linkUp, final int delay) {
    // linkUp is a Boolean here, unlike the primitive in Endlink, and is passed to the Link
    // constructor as it is.
    super(sourceNode, destinationNode, outgoingInterface, ingoingInterface,
        bandwidth, validFrom, validTo, linkUp, delay);
  }

  
  @Override
  public InternalLink cloneMe() {
    return new InternalLink(getSourceNode(), getDestinationNode(),
        getOutgoingInterface(), getIngoingInterface(), getBandwidth(),
        getValidFrom(), getValidTo(), getUp(), getDelay());
  }

  
  @Override
  public String getUniqueLabel() {
    // Two internal links with the same ingoing interface share one key, so updateInDB on one of
    // them deletes the row stored for the other.
    return getIngoingInterface();
  }

  
  @Override
  public void setUniqueLabel(final String uniqueLabel) {
    // The argument is ignored; the superclass always receives the ingoing interface, keeping the
    // stored key equal to the derived one.
    super.setUniqueLabel(getUniqueLabel());
  }

  
  @Override
  public String toString() {
    // Because the label equals the ingoing interface, the same value is printed twice; up, delay
    // and the dates are not part of the output, and both dates must be non-null for the valid
    // check.
    return "valid: "
        + ((getValidTo().getTime() > System.currentTimeMillis()) && (getValidFrom()
            .getTime() < System.currentTimeMillis())) + " sourceInterface = uniqueLabel: "
        + getUniqueLabel() + ", destinationInterface: " + getIngoingInterface()
        + ", sourceNode: " + getSourceNode() + ", destinationNode: "
        + getDestinationNode() + ", bandwidth: " + getBandwidth();
  }

  /**
   * DB operations
   */
  public void saveToDB() throws DBException {
    Session session = HibernateUtil.beginSession();
    session.save(this);
    // A false commit result is logged and rethrown as DBException; nothing is returned.
    if (!HibernateUtil.commitSession(session)) {
      log.error("InternalLink " + getUniqueLabel() + " could not be saved to DB");
      throw new DBException("InternalLink " + getUniqueLabel() + " could not be saved to DB");
    }
  }

  public void removeFromDB() throws DBException {
    Session session = HibernateUtil.beginSession();
    session.delete(this);
    if (!HibernateUtil.commitSession(session)) {
      log.error("InternalLink " + getUniqueLabel() + " could not be removed from DB");
      throw new DBException("InternalLink " + getUniqueLabel() + " could not be removed from DB");
    }
  }

  /**
   * Looks up the old row by the current ingoing interface, deletes it if there is one and saves
   * this object under one commit.
   */
  public void updateInDB() throws DBException {
    Session session = HibernateUtil.beginSession();
    // deleting old object
    final InternalLink oldLink = (InternalLink) session.get(
        InternalLink.class, getUniqueLabel());
    if (oldLink != null) {
      session.delete(oldLink);
    }
    // saving new ones
    session.save(this);

    if (!HibernateUtil.commitSession(session)) {
      log.error("InternalLink " + getUniqueLabel() + " could not be updated in DB");
      throw new DBException("InternalLink " + getUniqueLabel() + " coult not be updated in DB");
    }

  }

  public static InternalLink loadFromDB(final String uniqueLabel) {
    Session session = HibernateUtil.beginSession();
    final InternalLink link = (InternalLink) session.get(InternalLink.class,
        uniqueLabel);
    // Returns null both when no row has that ingoing interface and when the commit fails; only the
    // failure is logged.
    if (!HibernateUtil.commitSession(session)) {
      log.error("InternalLink " + uniqueLabel + " could not be retrieved from DB");
      return null;
    }

    return link;
  }

  @SuppressWarnings("unchecked")
  public static List<InternalLink> getAllFromDB() {
    Session session = HibernateUtil.beginSession();

    // HQL over all mapped InternalLink rows; the list may be empty, and null signals a failed
    // commit.
    final List<InternalLink> result = session.createQuery(
        "from InternalLink").list();

    if (!HibernateUtil.commitSession(session)) {
      log.error("InternalLinks could not be retrieved from DB");
      return null;
    }
    
    return result;
  }

}
