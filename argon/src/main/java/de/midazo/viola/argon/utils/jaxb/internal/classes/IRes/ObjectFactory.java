package de.midazo.viola.argon.utils.jaxb.internal.classes.IRes;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registry of the internal classes. The root element has the same name as the external one, so
 * the XML of either form can be read with the other package.
 */
@XmlRegistry
public class ObjectFactory {
    private final static QName _ReservationRequest_QNAME = new QName("http://argon.de/1.0/argonui", "ReservationRequest");

    public ObjectFactory() {
    }

    public ReservationRequestType createReservationRequestType() {
        return new ReservationRequestType();
    }

    @XmlElementDecl(namespace = "http://argon.de/1.0/argonui", name = "ReservationRequest")
    public JAXBElement<ReservationRequestType> createReservationRequest(ReservationRequestType value) {
        return new JAXBElement<>(_ReservationRequest_QNAME, ReservationRequestType.class, null, value);
    }
}
