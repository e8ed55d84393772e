package de.midazo.viola.argon.utils.jaxb.internal.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// lock of a stored reservation: whether it is held, by which request and since when
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InternalDataReservationType", propOrder = {
    "lock",
    "lockingRequest",
    "lockingTime"
})
public class InternalDataReservationType implements Serializable {
    // A primitive, so a reservation that was never locked reads false.
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected boolean lock;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected String lockingRequest;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long lockingTime;

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean value) {
        this.lock = value;
    }

    public String getLockingRequest() {
        return lockingRequest;
    }

    public void setLockingRequest(String value) {
        this.lockingRequest = value;
    }

    public Long getLockingTime() {
        return lockingTime;
    }

    public void setLockingTime(Long value) {
        this.lockingTime = value;
    }
}
