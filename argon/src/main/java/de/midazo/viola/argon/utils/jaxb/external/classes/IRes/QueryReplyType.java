package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

//reply type containing information about reservation
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryReplyType")
public class QueryReplyType extends GeneralReplyType implements Serializable {
}
