/*
 * Holds the repeated RoomType elements of a stay and is built through a builder that changes and
 * returns one instance. RoomStay reads the first entry as the main room type.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class RoomTypeList {
    @XmlElement (name = "RoomType",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private RoomType[] roomTypes;

    public static RoomTypeList builder() {
        return new RoomTypeList();
    }

    public RoomTypeList build() {
        return this;
    }

    public RoomTypeList roomTypeList(RoomType[] roomTypes) {
        this.roomTypes = roomTypes;
        return this;
    }

    /**
     * Starts a one-element array when the list is empty and otherwise appends with
     * ArrayUtils.append; passing a whole array to the other overload replaces all entries.
     */
    public RoomTypeList roomTypeList(RoomType roomType) {
        if (roomTypes == null) {
            roomTypes = new RoomType[]{roomType};
            return this;
        }
        roomTypes = ArrayUtils.append(roomTypes, roomType);
        return this;
    }

    public RoomType[] getRoomTypes() {
        return roomTypes;
    }
}
