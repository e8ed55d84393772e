/*
 * JAXB-bound service of a reservation in the operator's schema. It lists connections that share
 * one time constraint, with an optional handle and a status of its own. Only the connection list
 * is created lazily. The handle, status and time constraint stay null until set or unmarshalled,
 * and the element order is fixed by propOrder.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// one service of a reservation: its connections within one time constraint
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceType", propOrder = {
    "connection",
    "serviceHandle",
    "status",
    "timeConstraint"
})
public class ServiceType implements Serializable {
    // Required in the schema. It stays null until first read through getConnection.
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected List<ConnectionType> connection;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long serviceHandle;
    // The status of this service alone, separate from the status of the reservation that contains
    // it.
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Integer status;
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected TimeConstraintType timeConstraint;

    // Returns the live list, created empty on first access, so connections are added to it
    // directly and null is never returned.
    public List<ConnectionType> getConnection() {
        if (connection == null) {
            connection = new ArrayList<ConnectionType>();
        }
        return this.connection;
    }

    public Long getServiceHandle() {
        return serviceHandle;
    }

    public void setServiceHandle(Long value) {
        this.serviceHandle = value;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer value) {
        this.status = value;
    }

    // May be null until set, even though the schema marks it as required.
    public TimeConstraintType getTimeConstraint() {
        return timeConstraint;
    }

    public void setTimeConstraint(TimeConstraintType value) {
        this.timeConstraint = value;
    }
}
