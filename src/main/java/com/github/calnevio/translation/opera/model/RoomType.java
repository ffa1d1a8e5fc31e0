/*
 * Describes one room type, read from XML attributes and from child elements for the description
 * and room number. The attributes have no explicit names, so their names follow the field names.
 * Builder methods set the outbound fields on the same instance, and getRoomTypeChargeCode picks
 * the code used for charging.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class RoomType {
    @XmlAttribute
    private String roomTypeCode;
    /**
     * An absent numberOfUnits attribute leaves this at 0.
     */
    @XmlAttribute
    private int numberOfUnits;
    @XmlAttribute
    private String roomToChargeCode;
    @XmlAttribute
    private String roomClass;
    @XmlAttribute
    private String roomStatus;

    @XmlElement (name = "RoomTypeDescription",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private RoomTypeDescription description;

    @XmlElement (name = "RoomNumber",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private String roomNumber;

    public static RoomType builder() {
        return new RoomType();
    }

    public RoomType build() {
        return this;
    }

    public RoomType roomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
        return this;
    }

    public RoomType roomToChargeCode(String roomToChargeCode) {
        this.roomToChargeCode = roomToChargeCode;
        return this;
    }

    public RoomType roomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
        return this;
    }

    public RoomType numberOfUnits(int numberOfUnits) {
        this.numberOfUnits = numberOfUnits;
        return this;
    }

    /**
     * Prefers the room-to-charge code when it is non-null and non-empty, and otherwise falls back
     * to the room type code. For example, an empty charge code with room type "DLX" returns "DLX",
     * and if both are null the result is null.
     */
    public String getRoomTypeChargeCode() {
        if (roomToChargeCode != null && !roomToChargeCode.isEmpty())
            return roomToChargeCode;
        return roomTypeCode;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public int getNumberOfUnits() {
        return numberOfUnits;
    }

    public String getRoomToChargeCode() {
        return roomToChargeCode;
    }

    public String getRoomClass() {
        return roomClass;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public RoomTypeDescription getDescription() {
        return description;
    }

    public String getRoomNumber() {
        return roomNumber;
    }
}
