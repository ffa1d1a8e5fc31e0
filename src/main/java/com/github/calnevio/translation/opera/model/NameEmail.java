/*
 * Binds an email address as an XML element: the address is the element text, and the primary flag,
 * display sequence and id are attributes. `builder`, the setters and `build` all act on and return
 * one instance.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

public class NameEmail {
    @XmlAttribute
    private boolean primary;
    
    @XmlAttribute
    private int displaySequence;
    
    @XmlAttribute
    private String operaId;
    
    @XmlValue
    private String value;
    
    public static NameEmail builder() {
        return new NameEmail();
    }

    public NameEmail() {
    }
    
    public NameEmail build(){
        return this;
    }
    
    public NameEmail primary(boolean primary){
        this.primary = primary;
        return this;
    }
    
    public NameEmail displaySequence(int displaySequence){
        this.displaySequence = displaySequence;
        return this;
    }
    
    public NameEmail value(String value){
        this.value = value;
        return this;
    }
    
    public NameEmail operaId(String operaId){
        this.operaId = operaId;
        return this;
    }
    
    /**
     * Ignores the current instance and returns a new email marked primary with display sequence 1
     * and no address. Callers still need to call `value` on it.
     */
    public NameEmail getDefault(){
        return NameEmail
            .builder()
            .primary(true)
            .displaySequence(1)
            .build();
    }
    
    public boolean isPrimary() {
        return primary;
    }

    public int getDisplaySequence() {
        return displaySequence;
    }

    public String getOperaId() {
        return operaId;
    }

    public String getValue() {
        return value;
    }

    
}
