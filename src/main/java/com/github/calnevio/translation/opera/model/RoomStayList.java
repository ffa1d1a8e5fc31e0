/*
 * Holds repeated RoomStay elements. Callers can set them all at once or add them one by one
 * through a builder that returns the same instance.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class RoomStayList {
    @XmlElement (name = "RoomStay",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private RoomStay[] roomStays;

    public static RoomStayList builder() {
        return new RoomStayList();
    }

    public RoomStayList build() {
        return this;
    }

    public RoomStayList roomStayList(RoomStay[] roomStays) {
        this.roomStays = roomStays;
        return this;
    }

    /**
     * The first call creates a one-element array and later calls extend it with ArrayUtils.append.
     * The array overload replaces everything added so far.
     */
    public RoomStayList roomStayList(RoomStay roomStay) {
        if (roomStays == null) {
            roomStays = new RoomStay[]{roomStay};
            return this;
        }
        roomStays = ArrayUtils.append(roomStays, roomStay);
        return this;
    }

    public RoomStay[] getRoomStays() {
        return roomStays;
    }
}
