/*
 * Collects RoomRate entries into an array written as repeated HotelCommon RoomRate elements, in
 * the order they were added.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class RoomRateList {

    @XmlElement(name = "RoomRate", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private RoomRate[] roomRates;

    public static RoomRateList builder() {
        return new RoomRateList();
    }

    public RoomRateList build() {
        return this;
    }

    /**
     * Appends one rate per call and keeps duplicates. The first call builds a one-element array
     * because ArrayUtils.append needs a non-null array; each later call copies into an array one
     * element longer.
     */
    public RoomRateList roomRateList(RoomRate roomRate) {
        if (roomRates == null) {
            roomRates = new RoomRate[]{roomRate};
            return this;
        }
        roomRates = ArrayUtils.append(roomRates, roomRate);
        return this;
    }
}
