/*
 * Abstract base for request messages, holding the authentication block and an optional reservation
 * handle. ModificationRequestType and QueryRequestType extend it, and JAXB writes these two
 * inherited elements before the subclass's own.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeneralRequestType", propOrder = {
    "aaaInformation",
    "reservationHandle"
})
public abstract class GeneralRequestType implements Serializable {
    // The field name differs from the tag, so the explicit name keeps the XML element
    // AAAInformation. The required flag shapes the generated schema rather than being checked on
    // input.
    @XmlElement(name = "AAAInformation", namespace = "http://argon.de/1.0/argonui", required = true)
    protected AAAInformationType aaaInformation;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long reservationHandle;

    public AAAInformationType getAAAInformation() {
        return aaaInformation;
    }

    public void setAAAInformation(AAAInformationType value) {
        this.aaaInformation = value;
    }

    public Long getReservationHandle() {
        return reservationHandle;
    }

    public void setReservationHandle(Long value) {
        this.reservationHandle = value;
    }
}
