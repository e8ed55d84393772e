package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

//destination access port
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DestinationAccessPortType")
public class DestinationAccessPortType extends AccessPortType implements Serializable {
}
