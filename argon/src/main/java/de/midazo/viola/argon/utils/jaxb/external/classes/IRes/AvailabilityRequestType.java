/*
 * JAXB-mapped availability request extending GeneralRequestType with a required, repeatable list
 * of ServiceType elements.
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
@XmlType(name = "AvailabilityRequestType", propOrder = {
    "service"
})
public class AvailabilityRequestType
    extends GeneralRequestType
    implements Serializable
{

    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected List<ServiceType> service;

    /**
     * Gets the value of the service property.
     */
    public List<ServiceType> getService() {
        // Lazily creates the list and returns the live field; with no setter, callers fill the
        // request by adding to it.
        if (service == null) {
            service = new ArrayList<ServiceType>();
        }
        return this.service;
    }

}
