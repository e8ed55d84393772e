/*
 * Stores one reservation under a numeric handle. It holds the reservation request as an XML string
 * together with its integer status, a string history of operations, and four dates: first request,
 * last request, first service start and last service end. The XML and the status can only be set
 * as a pair.
 */
package de.midazo.viola.argon.persist.hibernate.classes;

import java.util.Date;

/**
 * A stored reservation: the internal reservation request as XML with its status, the history of
 * operations on it and its dates. Persisted to the relational DB via Hibernate.
 */
public class ReservationRequest {

  /**
   * Set only through the public constructor; no setter exists, so the handle is fixed once the
   * object is built.
   */
  private long handle;
  private String reservationRequest;
  /**
   * Has no getter or setter of its own; it changes only together with the XML in
   * setReservationRequest.
   */
  private int status;
  private String operations;
  private Date initialRequest;
  private Date lastRequest;
  private Date firstServiceBegin;
  private Date lastServiceEnd;

  /**
   * Protected, so only the persistence layer or a subclass can create an empty instance to fill
   * in.
   */
  protected ReservationRequest() {
  }

  public ReservationRequest(final long handle, final String reservationRequest,
      final int status) {
    this.handle = handle;
    // Goes through the paired setter so that a new object never has XML without a matching status.
    setReservationRequest(reservationRequest, status);
  }

  /**
   * Replaces XML and status together, which keeps the stored status in step with the request it
   * describes.
   */
  public void setReservationRequest(final String reservationRequest,
      final int status) {
    this.reservationRequest = reservationRequest;
    this.status = status;
  }

  public String getReservationRequest() {
    return reservationRequest;
  }

  public String getOperations() {
    return operations;
  }

  public void setOperations(final String operations) {
    this.operations = operations;
  }

  public Date getInitialRequest() {
    return initialRequest;
  }

  public void setInitialRequest(final Date initialRequest) {
    this.initialRequest = initialRequest;
  }

  public Date getLastRequest() {
    return lastRequest;
  }

  public void setLastRequest(final Date lastRequest) {
    this.lastRequest = lastRequest;
  }

  public Date getFirstServiceBegin() {
    return firstServiceBegin;
  }

  public void setFirstServiceBegin(final Date firstServiceBegin) {
    this.firstServiceBegin = firstServiceBegin;
  }

  public Date getLastServiceEnd() {
    return lastServiceEnd;
  }

  public void setLastServiceEnd(final Date lastServiceEnd) {
    this.lastServiceEnd = lastServiceEnd;
  }
}
