/*
 * JAXB-mapped availability reply that extends GeneralReplyType with one optional timestamp,
 * couldRunAt, read and written through a plain getter and setter.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AvailabilityReplyType", propOrder = {
    "couldRunAt"
})
public class AvailabilityReplyType
    extends GeneralReplyType
    implements Serializable
{

    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected XMLGregorianCalendar couldRunAt;

    /**
     * Timestamp. Gets the value of the couldRunAt property.
     * 
     */
    public XMLGregorianCalendar getCouldRunAt() {
        // Returns null when the element was absent or never set, since the getter supplies no
        // fallback time of its own.
        return couldRunAt;
    }

    /**
     * Sets the value of the couldRunAt property.
     * 
     */
    public void setCouldRunAt(XMLGregorianCalendar value) {
        this.couldRunAt = value;
    }

}
