/*
 * Holds the fields that internal links and endlinks share: the two end nodes, the interface on
 * each side, the bandwidth, a validity window, the up state, a delay and a unique label. The
 * operator interface works on these fields through the subclasses. It matches a router's name
 * against sourceNode and destinationNode. It ends a link either by deleting it or by setting
 * validTo. It uses uniqueLabel to find the link in stored reservations.
 */
package de.midazo.viola.argon.persist.hibernate.classes;

import java.io.Serializable;
import java.util.Date;

/**
 * Common fields of the internal links and the endlinks. Each subclass is persisted to its own
 * table and derives its unique label from the interface names.
 */
public abstract class Link implements Serializable {

  /**
   * Link is Serializable and links travel to RMI clients. If this value changes, instances
   * serialized with the old value no longer deserialize.
   */
  private static final long serialVersionUID = -2416304227458012371L;

  /**
   * Compared with a router's loopback address when that router is removed, to find every link that
   * touches it.
   */
  private String sourceNode;
  private String destinationNode;
  private String outgoingInterface;
  private String ingoingInterface;
  private Long bandwidth;
  /**
   * A null validTo never expires. A past validTo makes cleanUp delete the link. A removal with a
   * future timestamp sets this field instead of deleting.
   */
  private Date validFrom;
  private Date validTo;
  private Boolean up;
  /**
   * Primitive int, so it is 0 rather than null after the no-argument constructor.
   */
  private int delay;
  /**
   * The key for loading a link. Reservations name their links by this label, and the utilization
   * maps are keyed by it.
   */
  private String uniqueLabel;

  /**
   * Leaves every field null or 0, for frameworks that create the object first and fill it
   * afterwards.
   */
  public Link() {
  }

  /**
   * Sets every field except uniqueLabel, which stays null here until setUniqueLabel or a subclass
   * assigns it.
   */
  public Link(final String sourceNode, final String destinationNode,
      final String outgoingInterface, final String ingoingInterface,
      final Long bandwidth, final Date validFrom, final Date validTo,
      final Boolean up, final int delay) {
    this.sourceNode = sourceNode;
    this.destinationNode = destinationNode;
    this.outgoingInterface = outgoingInterface;
    this.ingoingInterface = ingoingInterface;
    this.bandwidth = bandwidth;
    this.validFrom = validFrom;
    this.validTo = validTo;
    this.up = up;
    this.delay = delay;
  }

  public abstract Link cloneMe();

  public String getSourceNode() {
    return sourceNode;
  }

  public void setSourceNode(final String sourceNode) {
    this.sourceNode = sourceNode;
  }

  public String getDestinationNode() {
    return destinationNode;
  }

  public void setDestinationNode(final String destinationNode) {
    this.destinationNode = destinationNode;
  }

  public String getOutgoingInterface() {
    return outgoingInterface;
  }

  public void setOutgoingInterface(final String outgoingInterface) {
    this.outgoingInterface = outgoingInterface;
  }

  public String getIngoingInterface() {
    return ingoingInterface;
  }

  public void setIngoingInterface(final String ingoingInterface) {
    this.ingoingInterface = ingoingInterface;
  }

  public Long getBandwidth() {
    return bandwidth;
  }

  public void setBandwidth(final Long bandwidth) {
    this.bandwidth = bandwidth;
  }

  public Date getValidFrom() {
    return validFrom;
  }

  public void setValidFrom(final Date validFrom) {
    this.validFrom = validFrom;
  }

  public Date getValidTo() {
    return validTo;
  }

  public void setValidTo(final Date validTo) {
    this.validTo = validTo;
  }

  public Boolean getUp() {
    return up;
  }

  public void setUp(final Boolean up) {
    this.up = up;
  }

  public int getDelay() {
    return delay;
  }

  public void setDelay(final int delay) {
    this.delay = delay;
  }

  public String getUniqueLabel() {
    return uniqueLabel;
  }

  public void setUniqueLabel(final String uniqueLabel) {
    this.uniqueLabel = uniqueLabel;
  }
}
