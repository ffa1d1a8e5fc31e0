/*
 * Binds an identifier as XML text with a type attribute. It is built fluently on one shared
 * instance.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class NameID {
    /**
     * Defaults to INTERNAL, so an id built with only `value` still carries this attribute unless
     * `type` is called.
     */
    @XmlAttribute
    private String type = "INTERNAL";
    
    @XmlValue
    private String value;
    
    public static NameID builder() {
        return new NameID();
    }

    public NameID() {
    }
    
    public NameID build(){
        return this;
    }
    
    public NameID value(String value){
        this.value = value;
        return this;
    }
    
    public NameID type(String type){
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

}
