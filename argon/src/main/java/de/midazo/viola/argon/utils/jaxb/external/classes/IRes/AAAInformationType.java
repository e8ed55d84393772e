package de.midazo.viola.argon.utils.jaxb.external.classes.IRes;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the fields directly, so JAXB does not go through these getters and setters.
 * propOrder fixes the element order in the XML. Only authenticationMethod is required; absent
 * elements stay null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AAAInformationType", propOrder = {
    "authData1",
    "authData2",
    "authenticationMethod",
    "password",
    "username"
})
public class AAAInformationType
    implements Serializable
{

    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected String authData1;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected String authData2;
    @XmlElement(namespace = "http://argon.de/1.0/argonui", required = true)
    protected String authenticationMethod;
    // The password and username are written into the marshalled XML exactly as they are set.
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected String password;
    @XmlElement(namespace = "http://argon.de/1.0/argonui")
    protected String username;

    /**
     * Gets the value of the authData1 property.
     * 
     */
    public String getAuthData1() {
        return authData1;
    }

    /**
     * Sets the value of the authData1 property.
     * 
     */
    public void setAuthData1(String value) {
        this.authData1 = value;
    }

    /**
     * Gets the value of the authData2 property.
     * 
     */
    public String getAuthData2() {
        return authData2;
    }

    /**
     * Sets the value of the authData2 property.
     * 
     */
    public void setAuthData2(String value) {
        this.authData2 = value;
    }

    /**
     * authentication method/protokoll
     * 
     */
    public String getAuthenticationMethod() {
        return authenticationMethod;
    }

    /**
     * Sets the value of the authenticationMethod property.
     * 
     */
    public void setAuthenticationMethod(String value) {
        this.authenticationMethod = value;
    }

    /**
     * Password
     * 
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * username
     * 
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the value of the username property.
     * 
     */
    public void setUsername(String value) {
        this.username = value;
    }

}
