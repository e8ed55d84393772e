package de.midazo.viola.argon.utils.jaxb.internal.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

// lock of one service of a stored reservation, with the same elements as the reservation's lock
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InternalDataServiceType")
public class InternalDataServiceType extends InternalDataReservationType implements Serializable {
}
