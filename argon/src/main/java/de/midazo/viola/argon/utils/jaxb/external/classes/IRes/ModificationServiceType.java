/*
 * One service entry in a modification request: a list of connection changes, an optional service
 * handle, an optional remove flag and an optional time constraint, in that element order.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

//service information for modification
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModificationServiceType", propOrder = {
    "connection",
    "serviceHandle",
    "remove",
    "timeConstraint"
})
public class ModificationServiceType implements Serializable {
    // Each ModificationConnectionType in the list is written as one repeated connection element.
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected List<ModificationConnectionType> connection;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long serviceHandle;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Boolean remove;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected TimeConstraintType timeConstraint;

    // Created lazily like ModificationRequestType.getService, so it never returns null. Add
    // entries to the returned list, since there is no setter.
    public List<ModificationConnectionType> getConnection() {
        if (connection == null) {
            connection = new ArrayList<>();
        }
        return this.connection;
    }

    public Long getServiceHandle() {
        return serviceHandle;
    }

    public void setServiceHandle(Long value) {
        this.serviceHandle = value;
    }

    // Null when the element was absent, so treat null separately from false.
    public Boolean isRemove() {
        return remove;
    }

    public void setRemove(Boolean value) {
        this.remove = value;
    }

    public TimeConstraintType getTimeConstraint() {
        return timeConstraint;
    }

    public void setTimeConstraint(TimeConstraintType value) {
        this.timeConstraint = value;
    }
}
