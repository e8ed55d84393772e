/*
 * Maps an availability request to XML by field access: the elements inherited from
 * GeneralRequestType, then a list of internal service elements in the argonui namespace.
 */
package de.midazo.viola.argon.utils.jaxb.internal.classes.IRes;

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
public class AvailabilityRequestType extends GeneralRequestType implements Serializable {
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected List<ServiceType> service;

    // Creates the list on first call, so it never returns null; services are added to the returned
    // list itself.
    public List<ServiceType> getService() {
        if (service == null) {
            service = new ArrayList<ServiceType>();
        }
        return this.service;
    }
}
