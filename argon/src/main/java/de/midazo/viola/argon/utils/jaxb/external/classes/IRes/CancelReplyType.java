/*
 * JAXB-mapped cancel reply that adds no fields to GeneralReplyType, giving the inherited content
 * its own XML type name.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancelReplyType")
public class CancelReplyType
    extends GeneralReplyType
    implements Serializable
{


}
