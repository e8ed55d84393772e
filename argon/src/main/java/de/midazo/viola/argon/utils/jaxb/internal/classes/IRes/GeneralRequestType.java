package de.midazo.viola.argon.utils.jaxb.internal.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Internal base of the requests. It adds nothing to the external base, so the XML keeps the
 * external type's elements.
 */
@XmlTransient
public abstract class GeneralRequestType
    extends de.midazo.viola.argon.utils.jaxb.external.classes.IRes.GeneralRequestType
    implements Serializable {
}
