package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Every element is optional, and null means not set. The order in propOrder is not alphabetical,
 * and the XML must follow it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectionConstraintType", propOrder = {
    "minBandwidth",
    "maxBandwidth",
    "averageBandwidth",
    "bandwidth",
    "dataAmount",
    "delay"
})
public class ConnectionConstraintType
    implements Serializable
{

    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long minBandwidth;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long maxBandwidth;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long averageBandwidth;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long bandwidth;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long dataAmount;
    // Unlike the other values, delay is an Integer, so its range ends at 2147483647.
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Integer delay;

    /**
     * Gets the value of the minBandwidth property.
     * 
     */
    public Long getMinBandwidth() {
        return minBandwidth;
    }

    /**
     * Sets the value of the minBandwidth property.
     * 
     */
    public void setMinBandwidth(Long value) {
        this.minBandwidth = value;
    }

    /**
     * Gets the value of the maxBandwidth property.
     * 
     */
    public Long getMaxBandwidth() {
        return maxBandwidth;
    }

    /**
     * Sets the value of the maxBandwidth property.
     * 
     */
    public void setMaxBandwidth(Long value) {
        this.maxBandwidth = value;
    }

    /**
     * Gets the value of the averageBandwidth property.
     * 
     */
    public Long getAverageBandwidth() {
        return averageBandwidth;
    }

    /**
     * Sets the value of the averageBandwidth property.
     * 
     */
    public void setAverageBandwidth(Long value) {
        this.averageBandwidth = value;
    }

    /**
     * Gets the value of the bandwidth property.
     * 
     */
    public Long getBandwidth() {
        return bandwidth;
    }

    /**
     * Sets the value of the bandwidth property.
     * 
     */
    public void setBandwidth(Long value) {
        this.bandwidth = value;
    }

    /**
     * Gets the value of the dataAmount property.
     * 
     */
    public Long getDataAmount() {
        return dataAmount;
    }

    /**
     * Sets the value of the dataAmount property.
     * 
     */
    public void setDataAmount(Long value) {
        this.dataAmount = value;
    }

    /**
     * Gets the value of the delay property.
     * 
     */
    public Integer getDelay() {
        return delay;
    }

    /**
     * Sets the value of the delay property.
     * 
     */
    public void setDelay(Integer value) {
        this.delay = value;
    }

}
