/*
 * Maps a single identifier: its value is the element text, with optional type and source
 * attributes. The fluent setters fill these for outgoing data. internalId is a shortcut that also
 * sets the type.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class UniqueID {

    /**
     * Element text, so the ID is written as the body, as in an element with body 123 and type
     * INTERNAL.
     */
    @XmlValue
    private String id;

    @XmlAttribute(name = "type")
    private String type;

    @XmlAttribute(name = "source")
    private String source;

    /** Builder pattern **/
    public static UniqueID builder() {
        return new UniqueID();
    }

    public UniqueID build() {
        return this;
    }

    public UniqueID id(String id) {
        this.id = id;
        return this;
    }

    public UniqueID type(String type) {
        this.type = type;
        return this;
    }

    public UniqueID source(String source) {
        this.source = source;
        return this;
    }

    /**
     * Sets id and fixes type to INTERNAL. It leaves source as it was.
     */
    public UniqueID internalId(String id) {
        this.id = id;
        this.type = "INTERNAL";
        return this;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }
}
