/*
 * Binds one postal address for XML: the address type is an attribute, and the line, city and
 * country code are child elements. `builder` returns a new object, each setter stores its argument
 * and returns the same instance, and `build` returns that instance unchanged. The builder and the
 * result are therefore one object.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class NameAddress {
    @XmlAttribute
    private String addressType;
    
    @XmlElement(name = "AddressLine", namespace = "http://webservices.micros.com/og/4.3/Common/")
    private String addressLine;
    
    @XmlElement(name = "cityName", namespace = "http://webservices.micros.com/og/4.3/Common/")
    private String cityName;
    
    @XmlElement(name = "countryCode", namespace = "http://webservices.micros.com/og/4.3/Common/")
    private String countryCode;
    
    /**
     * No copy is made at any step. Keeping a reference to the builder and calling a setter later
     * changes an address already placed in a request.
     */
    public static NameAddress builder() {
        return new NameAddress();
    }

    public NameAddress() {
    }
    
    public NameAddress build(){
        return this;
    }
    
    public NameAddress addressType(String addressType){
        this.addressType = addressType;
        return this;
    }
    
    public NameAddress addressLine(String addressLine){
        this.addressLine = addressLine;
        return this;
    }
    
    public NameAddress cityName(String cityName){
        this.cityName = cityName;
        return this;
    }
    
    public NameAddress countryCode(String countryCode){
        this.countryCode = countryCode;
        return this;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
