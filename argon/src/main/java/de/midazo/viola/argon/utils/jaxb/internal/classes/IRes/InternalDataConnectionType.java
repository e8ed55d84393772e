/*
 * Holds the labels of a connection's internal data as repeated link elements in the argonui
 * namespace; the tests fill it with internal-link and endlink labels before storing a reservation.
 */
package de.midazo.viola.argon.utils.jaxb.internal.classes.IRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// the unique labels of the internal links and endlinks that a connection runs over
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InternalDataConnectionType", propOrder = {
    "link"
})
public class InternalDataConnectionType implements Serializable {
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected List<String> link;

    // Creates the list lazily, so null is never returned and callers work on the live list that is
    // marshalled.
    public List<String> getLink() {
        if (link == null) {
            link = new ArrayList<String>();
        }
        return this.link;
    }
}
