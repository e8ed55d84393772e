/*
 * Root content of the internal reservation request, which ObjectFactory wraps as
 * ReservationRequest: the required reservation data, then the optional internal data carrying the
 * reservation's lock. DBManager reads and stores this form, and the tests check the lock through
 * getInternalData().isLock() after locking and after storing with unlock.
 */
package de.midazo.viola.argon.utils.jaxb.internal.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// internal form of a reservation request: the external one plus the reservation's internal data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReservationRequestType", propOrder = {
    "reservationData",
    "internalData"
})
public class ReservationRequestType extends GeneralRequestType implements Serializable {
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected ReservationDataType reservationData;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected InternalDataReservationType internalData;

    public ReservationDataType getReservationData() {
        return reservationData;
    }

    public void setReservationData(ReservationDataType value) {
        this.reservationData = value;
    }

    // Returns null when the element was never set or read, so a lock check needs a null test
    // first.
    public InternalDataReservationType getInternalData() {
        return internalData;
    }

    public void setInternalData(InternalDataReservationType value) {
        this.internalData = value;
    }
}
