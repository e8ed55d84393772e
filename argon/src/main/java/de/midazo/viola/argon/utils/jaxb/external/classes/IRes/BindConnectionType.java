/*
 * JAXB-mapped description of one connection to bind: an access port type string, an optional
 * connection handle, and lists of destination and source access ports, all in the argonui
 * namespace. Scalar fields have getters and setters, while the two lists have only lazy getters
 * that return the live field, so callers populate them by adding entries.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BindConnectionType", propOrder = {
    "accessPortType",
    "connectionHandle",
    "destinationAccessPort",
    "sourceAccessPort"
})
public class BindConnectionType
    implements Serializable
{

    // Marked required in the mapping, but nothing in this class sets it, so the field stays null
    // until set or unmarshalled.
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected String accessPortType;
    // A wrapper Long rather than a primitive, so an absent handle is represented by null.
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long connectionHandle;
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected List<DestinationAccessPortType> destinationAccessPort;
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected List<SourceAccessPortType> sourceAccessPort;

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
     * Gets the value of the destinationAccessPort property.
     */
    public List<DestinationAccessPortType> getDestinationAccessPort() {
        // Created on the first call, so repeated calls return the same list and never null.
        if (destinationAccessPort == null) {
            destinationAccessPort = new ArrayList<DestinationAccessPortType>();
        }
        return this.destinationAccessPort;
    }

    /**
     * Gets the value of the sourceAccessPort property.
     */
    public List<SourceAccessPortType> getSourceAccessPort() {
        if (sourceAccessPort == null) {
            sourceAccessPort = new ArrayList<SourceAccessPortType>();
        }
        return this.sourceAccessPort;
    }

}
