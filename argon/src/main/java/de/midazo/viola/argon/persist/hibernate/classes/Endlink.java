/*
 * Models a link at the network edge as a Hibernate entity built on Link, whose database key is the
 * label "outgoing to ingoing". The label is computed from the two interface fields on every read,
 * and the static helpers build the same form with "external" on one side, so a caller can look up
 * an end link from a single interface. Each DB method opens its own session through HibernateUtil
 * and checks the boolean commit result. Writes log and throw DBException on failure, while reads
 * log and return null.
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

public class Endlink extends Link implements Serializable {
  static Logger log = Logger.getLogger(Endlink.class);

  private static final long serialVersionUID = 4935065432227448054L;

  public static final String EXTERNAL = "external";

  public Endlink() {
  }

  public Endlink(final String sourceNode, final String destinationNode,
      final String outgoingInterface, final String ingoingInterface,
      final Long bandwidth, final Date validFrom, final Date validTo,
      final boolean up, final int delay) {

    super(sourceNode, destinationNode, outgoingInterface, ingoingInterface,
        bandwidth, validFrom, validTo, up, delay);
  }

  /**
   * The label is derived rather than stored, so the key changes whenever either interface changes;
   * e.g. outgoing "eth0" and ingoing "external" give "eth0 to external".
   */
  @Override
  public String getUniqueLabel() {
    return getOutgoingInterface() + " to " + getIngoingInterface();
  }

  /**
   * The argument is ignored and the superclass field is set to the derived label, so the stored
   * value follows the interfaces rather than the caller's input.
   */
  @Override
  public void setUniqueLabel(final String uniqueLabel) {
    super.setUniqueLabel(getUniqueLabel());
  }

  /**
   * Matches getUniqueLabel of an end link whose ingoing interface is the EXTERNAL marker, so the
   * result can be passed straight to loadFromDB.
   */
  public static String getLabelFromOutgoingInterface(
      final String outgoingInterface) {
    return outgoingInterface + " to " + Endlink.EXTERNAL;
  }

  /**
   * Mirror of the outgoing helper: "eth1" gives "external to eth1", the label of an end link whose
   * outgoing interface is EXTERNAL.
   */
  public static String getLabelFromIngoingInterface(
      final String ingoingInterface) {
    return Endlink.EXTERNAL + " to " + ingoingInterface;
  }

  @Override
  public String toString() {
    // valid is true only when the current time lies strictly between validFrom and validTo, so
    // both dates must be non-null.
    return "valid: "
        + ((getValidTo().getTime() > System.currentTimeMillis()) && (getValidFrom()
            .getTime() < System.currentTimeMillis())) + ", uniqueLabel: "
        + getUniqueLabel() + ", outgoingInterface: " + getOutgoingInterface()
        + ", ingoingInterface: " + getIngoingInterface() + ", sourceNode: "
        + getSourceNode() + ", destinationNode: " + getDestinationNode()
        + ", bandwidth: " + getBandwidth()
        + ", up: "
        + getUp()
        + ", delay: "
        + getDelay()
        + ", validFrom: "
        + getValidFrom()
        + ", validTo: "
        + getValidTo();
  }

  @Override
  public Endlink cloneMe() {
    // Builds a new, unsaved instance from the same field values; the unique label needs no copying
    // because it is derived from the interfaces.
    return new Endlink(getSourceNode(), getDestinationNode(),
        getOutgoingInterface(), getIngoingInterface(), getBandwidth(),
        getValidFrom(), getValidTo(), getUp(), getDelay());

  }

  /**
   * DB operations
   */
  public void saveToDB() throws DBException {
    Session session = HibernateUtil.beginSession();
    session.save(this);
    // A false commit result is logged and turned into a DBException, so callers see failure only
    // through the exception.
    if (!HibernateUtil.commitSession(session)) {
      log.error("link " + getUniqueLabel() + " could not be saved to DB");
      throw new DBException("link " + getUniqueLabel()
          + " could not be saved to DB");
    }
  }

  public void removeFromDB() throws DBException {
    Session session = HibernateUtil.beginSession();
    session.delete(this);
    if (!HibernateUtil.commitSession(session)) {
      log.error("link " + getUniqueLabel() + " could not be removed from DB");
      throw new DBException("link " + getUniqueLabel()
          + " could not be removed from DB");
    }
  }

  public void updateInDB() throws DBException {
    Session session = HibernateUtil.beginSession();
    // deleting old object
    final Endlink oldendlink = (Endlink) session.get(Endlink.class,
        getUniqueLabel());
    // The old row is looked up by the label computed from the current interfaces, so after an
    // interface change the lookup uses the new key; the delete and the save reach the DB in the
    // single commit below.
    if (oldendlink != null) {
      session.delete(oldendlink);
    }
    // saving new ones
    session.save(this);

    if (!HibernateUtil.commitSession(session)) {
      log.error("endlink " + getUniqueLabel()
          + " coult not be updated in DB");
      throw new DBException("endlink " + getUniqueLabel()
          + " coult not be updated in DB");
    }

  }

  public static Endlink loadFromDB(final String uniqueLabel) {
    Session session = HibernateUtil.beginSession();
    final Endlink endlink = (Endlink) session.get(Endlink.class, uniqueLabel);
    // Returns null both when no row has the label and when the commit fails; only the failure is
    // logged.
    if (!HibernateUtil.commitSession(session)) {
      log.error("endlink " + uniqueLabel
          + " could not be retrieved from DB");
      return null;
    }
    return endlink;
  }

  @SuppressWarnings("unchecked")
  public static List<Endlink> getAllFromDB() {
    Session session = HibernateUtil.beginSession();

    // HQL over the mapped entity; the list may be empty, and null is returned instead if the
    // commit fails.
    final List<Endlink> result = session.createQuery("from Endlink").list();

    if (!HibernateUtil.commitSession(session)) {
      log.error("endlinks could not be retrieved from DB");
      return null;
    }
    return result;
  }

}
