/*
 * Filter attributes for a booking fetch (GetList, RoomNumber and ReservationStatus), set through a
 * fluent builder that returns the same instance.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

import lombok.Getter;

@Getter
@XmlAccessorType(XmlAccessType.FIELD)
public class FetchBookingFilters {

    /**
     * Defaults to true, so a filter asks for a list unless getList(false) is called; as a
     * primitive it has no unset state.
     */
    @XmlAttribute(name = "GetList")
    private boolean getList = true;

    /**
     * A null room number or status is left off the element, since JAXB skips null attributes.
     */
    @XmlAttribute(name = "RoomNumber")
    private String roomNumber;

    @XmlAttribute(name = "ReservationStatus")
    private String reservationStatus;

    public static FetchBookingFilters builder() {
        return new FetchBookingFilters();
    }

    public FetchBookingFilters build() {
        return this;
    }

    /**
     * Despite its name this sets the flag and returns the builder; it is not a getter.
     */
    public FetchBookingFilters getList(boolean getList) {
        this.getList = getList;
        return this;
    }

    public FetchBookingFilters roomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
        return this;
    }

    public FetchBookingFilters reservationStatus(String reservationStatus) {
        this.reservationStatus = reservationStatus;
        return this;
    }

}
