package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

// reply type for modification requests
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModificationReplyType")
public class ModificationReplyType extends GeneralReplyType implements Serializable {
}
