/*
 * JAXB-bound start and end of a service in the operator's schema, as XMLGregorianCalendar values.
 * The two fields are independent, and neither setter compares start with end.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

// start and end of a service
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeConstraintType", propOrder = {
    "startDateTime",
    "endDateTime"
})
public class TimeConstraintType implements Serializable {
    // Both instants are required in the schema, but a freshly built object has them null until the
    // setters or unmarshalling fill them.
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected XMLGregorianCalendar startDateTime;
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected XMLGregorianCalendar endDateTime;

    public XMLGregorianCalendar getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(XMLGregorianCalendar value) {
        this.startDateTime = value;
    }

    public XMLGregorianCalendar getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(XMLGregorianCalendar value) {
        this.endDateTime = value;
    }
}
