/*
 * JAXB-mapped grouping of BindConnectionType entries under an optional service handle. A
 * BindRequestType holds a list of these, so the nesting runs request, service, connection, then
 * access ports.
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
@XmlType(name = "BindServiceType", propOrder = {
    "connection",
    "serviceHandle"
})
public class BindServiceType
    implements Serializable
{

    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected List<BindConnectionType> connection;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long serviceHandle;

    /**
     * Gets the value of the connection property.
     * 
     */
    public List<BindConnectionType> getConnection() {
        // Returns the live, lazily created list, so connections are added to it directly.
        if (connection == null) {
            connection = new ArrayList<BindConnectionType>();
        }
        return this.connection;
    }

    /**
     * Gets the value of the serviceHandle property.
     * 
     */
    public Long getServiceHandle() {
        // Null when no handle was given, since the field is a wrapper Long.
        return serviceHandle;
    }

    /**
     * Sets the value of the serviceHandle property.
     * 
     */
    public void setServiceHandle(Long value) {
        this.serviceHandle = value;
    }

}
