/*
 * Wraps the array of HotelReservation elements in the reservation namespace; getHotels reports an
 * empty array as null, while getHotelReservations returns the bound array as it is.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class HotelReservationList {

    @XmlElement(name = "HotelReservation", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private HotelReservation[] hotelReservations;

    public HotelReservation[] getHotels() {
        if (hotelReservations == null || hotelReservations.length <= 0) return null;
        return hotelReservations;
    }

    public HotelReservation[] getHotelReservations() {
        return hotelReservations;
    }
}
