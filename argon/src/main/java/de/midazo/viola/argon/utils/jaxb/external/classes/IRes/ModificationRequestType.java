/*
 * Request that carries a list of service modifications, placed after the inherited authentication
 * block and reservation handle.
 */
package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// request type for changes of previous reservations
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModificationRequestType", propOrder = {
    "service"
})
public class ModificationRequestType extends GeneralRequestType implements Serializable {
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected List<ModificationServiceType> service;

    // Creates the list on the first call and returns the live list. There is no setter, so callers
    // and JAXB fill it through this reference. An empty list marshals as no service elements.
    public List<ModificationServiceType> getService() {
        if (service == null) {
            service = new ArrayList<>();
        }
        return this.service;
    }
}
