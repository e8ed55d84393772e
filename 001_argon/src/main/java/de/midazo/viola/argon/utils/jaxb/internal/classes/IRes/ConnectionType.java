package de.midazo.viola.argon.utils.jaxb.internal.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Internal form of a connection. It adds nothing to the external connection, whose elements it
 * writes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InternalConnectionType")
public class ConnectionType
    extends de.midazo.viola.argon.utils.jaxb.external.classes.IRes.ConnectionType
    implements Serializable {
}
