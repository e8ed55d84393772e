/*
 * Binds the internal connection by field access under the schema type name InternalConnectionType,
 * writing its one added element, internalData, after all the elements the parent type writes;
 * ServiceType holds a list of these.
 */
package de.midazo.viola.argon.utils.jaxb.internal.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Internal form of a connection: the external connection's elements plus the connection's
 * internal data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InternalConnectionType", propOrder = {
    "internalData"
})
public class ConnectionType
    extends de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ConnectionType
    implements Serializable {
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected InternalDataConnectionType internalData;

    // Null unless set or read from XML carrying the element; OperatorServiceTest sets it to record
    // the link labels a reservation runs over.
    public InternalDataConnectionType getInternalData() {
        return internalData;
    }

    public void setInternalData(InternalDataConnectionType value) {
        this.internalData = value;
    }
}
