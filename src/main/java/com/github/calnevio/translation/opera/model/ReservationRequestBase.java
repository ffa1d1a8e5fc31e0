/*
 * Holds the two elements of a ResvAdvanced request, both qualified with the ResvAdvanced
 * namespace, filled through fluent setters on one mutable instance.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * The hotel and the reservation (by its internal id) that a ResvAdvanced operation works on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ReservationRequestBase {

    /**
     * Starts as whatever HotelReference.getDefault() returns; no method here changes it.
     */
    @XmlElement(name = "HotelReference", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private HotelReference hotelReference = HotelReference.getDefault();

    @XmlElement(name = "ReservationID", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private InternalReservationId reservationID;

    public static ReservationRequestBase builder() {
        return new ReservationRequestBase();
    }

    /**
     * Returns the same instance, not a copy, so later setter calls still change the built object.
     */
    public ReservationRequestBase build() {
        return this;
    }

    /**
     * Wraps the id in a new InternalReservationId; each call replaces the previous one.
     */
    public ReservationRequestBase extId(String extId) {
        this.reservationID = new InternalReservationId(extId);
        return this;
    }
}
