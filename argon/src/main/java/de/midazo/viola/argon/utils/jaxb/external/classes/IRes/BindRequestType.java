/*
 * JAXB-mapped bind request extending GeneralRequestType with a required, repeatable list of
 * BindServiceType entries.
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
@XmlType(name = "BindRequestType", propOrder = {
    "bindService"
})
public class BindRequestType
    extends GeneralRequestType
    implements Serializable
{

    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected List<BindServiceType> bindService;

    /**
     * Gets the value of the bindService property.
     * 
     */
    public List<BindServiceType> getBindService() {
        // Lazily created and returned live; a request is filled by adding BindServiceType objects
        // here, as there is no setter.
        if (bindService == null) {
            bindService = new ArrayList<BindServiceType>();
        }
        return this.bindService;
    }

}
