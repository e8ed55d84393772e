/*
 * Request type of the operator's schema that carries one reservation's data. The operator
 * interface returns lists of it and reads getReservationData().getStatus() to filter.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// request type for new reservations
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReservationRequestType", propOrder = {
    "reservationData"
})
public class ReservationRequestType extends GeneralRequestType implements Serializable {
    // Required in the schema. The field is null until it is set or unmarshalled.
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected ReservationDataType reservationData;

    public ReservationDataType getReservationData() {
        return reservationData;
    }

    public void setReservationData(ReservationDataType value) {
        this.reservationData = value;
    }
}
