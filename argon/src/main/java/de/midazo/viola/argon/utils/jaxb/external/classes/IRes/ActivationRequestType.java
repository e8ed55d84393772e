/*
 * JAXB-mapped activation request that extends GeneralRequestType with a repeatable list of service
 * handles in the argonui namespace.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivationRequestType", propOrder = {
    "serviceHandle"
})
public class ActivationRequestType
    extends GeneralRequestType
    implements Serializable
{

    @XmlElement(namespace = "http://argon.de/1.0/argonui", type = java.lang.Long.class)
    protected List<Long> serviceHandle;

    /**
     * Gets the value of the serviceHandle property.
     */
    public List<Long> getServiceHandle() {
        // Created lazily and returned live, so handles are added through this list; it may be
        // empty but is never null here.
        if (serviceHandle == null) {
            serviceHandle = new ArrayList<Long>();
        }
        return this.serviceHandle;
    }

}
