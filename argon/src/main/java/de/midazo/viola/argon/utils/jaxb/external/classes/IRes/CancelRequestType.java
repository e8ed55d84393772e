/*
 * JAXB-mapped cancel request extending GeneralRequestType with an optional free-text reason.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancelRequestType", propOrder = {
    "cancelReason"
})
public class CancelRequestType
    extends GeneralRequestType
    implements Serializable
{

    // The mapping declares a default text for this element, but the getter returns the field as
    // stored with no fallback of its own, so it is null when no reason was set or unmarshalled.
    @XmlElement(namespace = "http://argon.de/1.0/argonui", defaultValue = "no reason given")
    protected String cancelReason;

    /**
     * Gets the value of the cancelReason property.
     * 
     */
    public String getCancelReason() {
        return cancelReason;
    }

    /**
     * Sets the value of the cancelReason property.
     * 
     */
    public void setCancelReason(String value) {
        this.cancelReason = value;
    }

}
