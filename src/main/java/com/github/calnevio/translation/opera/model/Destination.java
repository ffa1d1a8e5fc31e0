/*
 * Names a target system through its entityID and systemType attributes; the constructor presets
 * both, and the chained setters, which return the instance, can override them.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
class Destination {

    @XmlAttribute
    private String entityID;

    @XmlAttribute
    private String systemType;

    /**
     * Default Constructor
     */
    public Destination() {
        // These defaults are applied on every construction, including when the binder creates an
        // instance, so a Destination built without any setter still sends both attributes.
        this.entityID = "O2G";
        this.systemType = "PMS";
    }

    public Destination build() {
        return this;
    }

    public Destination setEntityID(String entityID) {
        this.entityID = entityID;
        return this;
    }

    public Destination setSystemType(String systemType) {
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
