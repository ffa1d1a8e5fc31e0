/*
 * Binds a phone entry for XML: role, type and id are attributes and the number is a child element.
 * `builder`, the setters and `build` work on one instance.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class NamePhone {
    /**
     * Only `phoneRole` and `phoneNumber` have setters. `phoneType` and `operaId` stay null on
     * objects built here and receive values only from unmarshalled XML.
     */
    @XmlAttribute
    private String phoneRole;
    
    @XmlAttribute
    private String phoneType;
    
    @XmlAttribute
    private String operaId;
    
    @XmlElement(name = "PhoneNumber", namespace = "http://webservices.micros.com/og/4.3/Common/")
    private String phoneNumber;
    
    public static NamePhone builder() {
        return new NamePhone();
    }

    public NamePhone() {
    }
    
    public NamePhone build(){
        return this;
    }
    
    public NamePhone phoneRole(String phoneRole){
        this.phoneRole = phoneRole;
        return this;
    }
    
    public NamePhone phoneNumber(String phoneNumber){
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getPhoneRole() {
        return phoneRole;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getOperaId() {
        return operaId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
