/*
 * Room type and rate plan codes written as two attributes of one RoomRate element, set through
 * fluent setters on a single mutable instance; build returns that same instance.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class RoomRate {

    /**
     * Stays null when not set, and JAXB then writes no attribute for it.
     */
    @XmlAttribute
    private String roomTypeCode;

    @XmlAttribute
    private String ratePlanCode;

    public static RoomRate builder() {
        return new RoomRate();
    }

    public RoomRate build() {
        return this;
    }

    public RoomRate roomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
        return this;
    }

    public RoomRate ratePlanCode(String ratePlanCode) {
        this.ratePlanCode = ratePlanCode;
        return this;
    }
}
