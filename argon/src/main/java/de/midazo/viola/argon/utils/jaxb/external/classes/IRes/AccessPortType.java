/*
 * Abstract JAXB-mapped base holding an access port descriptor and its bound IP addresses, mapped
 * field by field in the argonui namespace; being abstract, only subclasses can be instantiated.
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
@XmlType(name = "AccessPortType", propOrder = {
    "accessPortDescriptor",
    "boundIPAddress"
})
public abstract class AccessPortType
    implements Serializable
{

    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected String accessPortDescriptor;
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected List<String> boundIPAddress;

    /**
     * Gets the value of the accessPortDescriptor property.
     * 
     */
    public String getAccessPortDescriptor() {
        return accessPortDescriptor;
    }

    /**
     * Sets the value of the accessPortDescriptor property.
     * 
     */
    public void setAccessPortDescriptor(String value) {
        this.accessPortDescriptor = value;
    }

    /**
     * Gets the value of the boundIPAddress property.
     */
    public List<String> getBoundIPAddress() {
        // The list is created on first access and the live field itself is returned, so callers
        // add addresses to it directly; there is no setter for it.
        if (boundIPAddress == null) {
            boundIPAddress = new ArrayList<String>();
        }
        return this.boundIPAddress;
    }

}
