/*
 * Reservation id written as element text with a fixed type attribute, set through a fluent value
 * setter.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * A reservation's internal id (OPERA's RESV_NAME_ID).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ResvNameId {

    /**
     * Marshalled as the element's text content rather than as a child element.
     */
    @XmlValue
    private String value;

    /**
     * Constant, so every marshalled id carries type="INTERNAL"; no setter changes it.
     */
    @XmlAttribute
    private final String type = "INTERNAL";

    public static ResvNameId builder() {
        return new ResvNameId();
    }

    public ResvNameId build() {
        return this;
    }

    public ResvNameId value(String value) {
        this.value = value;
        return this;
    }

    public String getValue() {
        return value;
    }
}
