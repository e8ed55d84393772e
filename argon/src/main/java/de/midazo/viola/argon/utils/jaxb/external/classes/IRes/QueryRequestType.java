package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

//request type asking for information of a specific reservation
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryRequestType", propOrder = {
    "fixReservationTime"
})
public class QueryRequestType extends GeneralRequestType implements Serializable {
    // JAXB applies the false default only when unmarshalling. An object built in code keeps null
    // until set, so isFixReservationTime may return null.
    @XmlElement(namespace = "http://argon.de/1.0/argonui", defaultValue = "false")
    protected Boolean fixReservationTime;

    public Boolean isFixReservationTime() {
        return fixReservationTime;
    }

    public void setFixReservationTime(Boolean value) {
        this.fixReservationTime = value;
    }
}
