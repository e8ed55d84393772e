package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectionType", propOrder = {
    "accessPortType",
    "bidirectional",
    "connectionHandle",
    "connectionConstraint",
    "destinationAccessPort",
    "destinationAddress",
    "sourceAccessPort",
    "sourceAddress",
    "status",
    "statusDescription"
})
public class ConnectionType
    implements Serializable
{

    // The element name starts with an upper-case letter, unlike the other elements, so the XML
    // must use "AccessPortType" exactly. The default "Port" applies only to an empty element, not
    // to an absent one.
    @XmlElement(name = "AccessPortType", namespace = "http://argon.de/1.0/argonui", defaultValue = "Port")
    protected String accessPortType;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Boolean bidirectional;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long connectionHandle;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected ConnectionConstraintType connectionConstraint;
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected List<DestinationAccessPortType> destinationAccessPort;
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected String destinationAddress;
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected List<SourceAccessPortType> sourceAccessPort;
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected String sourceAddress;
    // An Integer that is null when the element is absent; no default is given.
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Integer status;
    // The default "..." applies only when the element is present but empty. An absent element
    // leaves this field null.
    @XmlElement(namespace = "http://argon.de/1.0/argonui", defaultValue = "...")
    protected String statusDescription;

    /**
     * Gets the value of the accessPortType property.
     * 
     */
    public String getAccessPortType() {
        return accessPortType;
    }

    /**
     * Sets the value of the accessPortType property.
     * 
     */
    public void setAccessPortType(String value) {
        this.accessPortType = value;
    }

    /**
     * Identify if the connection between source and destination is bidirectional, or not. Gets the
     * value of the bidirectional property.
     * 
     */
    public Boolean isBidirectional() {
        // Returns a Boolean that is null when the element is absent. Unboxing it directly in a
        // condition then throws NullPointerException.
        return bidirectional;
    }

    /**
     * Sets the value of the bidirectional property.
     * 
     */
    public void setBidirectional(Boolean value) {
        this.bidirectional = value;
    }

    /**
     * Gets the value of the connectionHandle property.
     * 
     */
    public Long getConnectionHandle() {
        return connectionHandle;
    }

    /**
     * Sets the value of the connectionHandle property.
     * 
     */
    public void setConnectionHandle(Long value) {
        this.connectionHandle = value;
    }

    /**
     * Gets the value of the connectionConstraint property.
     * 
     */
    public ConnectionConstraintType getConnectionConstraint() {
        return connectionConstraint;
    }

    /**
     * Sets the value of the connectionConstraint property.
     * 
     */
    public void setConnectionConstraint(ConnectionConstraintType value) {
        this.connectionConstraint = value;
    }

    /**
     * Gets the value of the destinationAccessPort property.
     * 
     */
    public List<DestinationAccessPortType> getDestinationAccessPort() {
        // Never returns null. The list is created on first access and is live. There is no setter,
        // so callers add ports to this list.
        if (destinationAccessPort == null) {
            destinationAccessPort = new ArrayList<DestinationAccessPortType>();
        }
        return this.destinationAccessPort;
    }

    /**
     * Gets the value of the destinationAddress property.
     * 
     */
    public String getDestinationAddress() {
        return destinationAddress;
    }

    /**
     * Sets the value of the destinationAddress property.
     * 
     */
    public void setDestinationAddress(String value) {
        this.destinationAddress = value;
    }

    /**
     * Gets the value of the sourceAccessPort property.
     * 
     */
    public List<SourceAccessPortType> getSourceAccessPort() {
        // Never returns null. The list is created on first access and is live. There is no setter,
        // so callers add ports to this list.
        if (sourceAccessPort == null) {
            sourceAccessPort = new ArrayList<SourceAccessPortType>();
        }
        return this.sourceAccessPort;
    }

    /**
     * Gets the value of the sourceAddress property.
     * 
     */
    public String getSourceAddress() {
        return sourceAddress;
    }

    /**
     * Sets the value of the sourceAddress property.
     * 
     */
    public void setSourceAddress(String value) {
        this.sourceAddress = value;
    }

    /**
     * Gets the value of the status property.
     * 
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     */
    public void setStatus(Integer value) {
        this.status = value;
    }

    /**
     * Gets the value of the statusDescription property.
     * 
     */
    public String getStatusDescription() {
        return statusDescription;
    }

    /**
     * Sets the value of the statusDescription property.
     * 
     */
    public void setStatusDescription(String value) {
        this.statusDescription = value;
    }

}
