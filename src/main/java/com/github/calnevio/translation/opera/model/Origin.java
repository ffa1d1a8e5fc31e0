/*
 * Supplies the origin attributes of the request header, with entityID defaulting to O2G and
 * systemType to KIOSK. The fluent setters overwrite these defaults on the same instance.
 * `OGHeader.entityID` creates a new `Origin`, so there systemType keeps its default.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
class Origin {
    @XmlAttribute
    private String entityID = "O2G";
    
    @XmlAttribute
    private String systemType = "KIOSK";

    public Origin() {
    }
    
    public Origin build(){
        return this;
    }
    
    public Origin setEntityID(String entityID){
        this.entityID = entityID;
        return this;
    }
    
    public Origin setSystemType(String systemType){
        this.systemType = systemType;
        return this;
    }

    public String getEntityID() {
        return entityID;
    }

    public String getSystemType() {
        return systemType;
    }

}
