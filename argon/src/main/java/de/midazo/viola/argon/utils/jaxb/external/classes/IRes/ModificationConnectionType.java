/*
 * One connection entry inside a modification: a handle for the connection, an optional remove flag
 * and an optional new constraint, marshalled in that element order.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

//connection information for modification type
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModificationConnectionType", propOrder = {
    "connectionHandle",
    "remove",
    "connectionConstraint"
})
public class ModificationConnectionType implements Serializable {
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Long connectionHandle;
    // Boxed rather than primitive, so null means the element is left out. Callers must tell null
    // apart from false before unboxing.
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected Boolean remove;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected ConnectionConstraintType connectionConstraint;

    public Long getConnectionHandle() {
        return connectionHandle;
    }

    public void setConnectionHandle(Long value) {
        this.connectionHandle = value;
    }

    // Returns the Boolean as stored. It is null when the element was absent, so using it directly
    // in an if throws NullPointerException.
    public Boolean isRemove() {
        return remove;
    }

    public void setRemove(Boolean value) {
        this.remove = value;
    }

    public ConnectionConstraintType getConnectionConstraint() {
        return connectionConstraint;
    }

    public void setConnectionConstraint(ConnectionConstraintType value) {
        this.connectionConstraint = value;
    }
}
