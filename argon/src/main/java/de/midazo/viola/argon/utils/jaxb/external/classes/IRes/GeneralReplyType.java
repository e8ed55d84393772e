/*
 * Abstract base for reply messages, holding a reservation handle, a success flag, a description
 * and optional reservation data, each bound to an element in the argonui namespace.
 * ModificationReplyType and QueryReplyType extend it and add no fields, so this class sets their
 * whole content and element order.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the fields directly. The propOrder names must match the
 * field names exactly, or building the context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeneralReplyType", propOrder = {
    "reservationHandle",
    "result",
    "resultDescription",
    "reservationData"
})
public abstract class GeneralReplyType implements Serializable {
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long reservationHandle;
    // Primitive, so it is always marshalled and reads as false when the element is absent.
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected boolean result;
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected String resultDescription;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected ReservationDataType reservationData;

    public Long getReservationHandle() {
        return reservationHandle;
    }

    public void setReservationHandle(Long value) {
        this.reservationHandle = value;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean value) {
        this.result = value;
    }

    public String getResultDescription() {
        return resultDescription;
    }

    public void setResultDescription(String value) {
        this.resultDescription = value;
    }

    public ReservationDataType getReservationData() {
        return reservationData;
    }

    public void setReservationData(ReservationDataType value) {
        this.reservationData = value;
    }
}
