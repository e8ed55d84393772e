/*
 * Binds a reservation's data by field access: first the internal services, then an optional status
 * kept as a nullable Integer. The tests change the status through setStatus before storing again,
 * and reach the first service's first connection through getService.
 */
package de.midazo.viola.argon.utils.jaxb.internal.classes.IRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// the internal services of a reservation with the reservation's status
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReservationDataType", propOrder = {
    "service",
    "status"
})
public class ReservationDataType implements Serializable {
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected List<ServiceType> service;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Integer status;

    // Creates the list on first call and returns it live, so adding to it changes what is
    // marshalled.
    public List<ServiceType> getService() {
        if (service == null) {
            service = new ArrayList<ServiceType>();
        }
        return this.service;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer value) {
        this.status = value;
    }
}
