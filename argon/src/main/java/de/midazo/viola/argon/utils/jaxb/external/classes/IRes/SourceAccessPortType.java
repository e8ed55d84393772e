package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

//source access port
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SourceAccessPortType")
public class SourceAccessPortType extends AccessPortType implements Serializable {
}
