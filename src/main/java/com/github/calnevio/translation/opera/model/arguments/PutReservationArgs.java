/*
 * Collects the details of a reservation to be written, through chained setters that each change
 * and return the same instance, and exposes them again through plain getters. builder() creates
 * the instance and build() returns that same object, so there is no separate finished copy and
 * later setter calls still change it. The only conversion is in the String form of eta, which
 * parses text into a LocalTime; every other value is stored as given.
 */
package com.github.calnevio.translation.opera.model.arguments;

import com.github.calnevio.translation.opera.model.response.OperaGuest;

import java.time.LocalTime;
import java.util.Arrays;

public class PutReservationArgs {
    private String roomNo;
    private String arrivalDate;
    private String departureDate;
    private LocalTime eta;
    private String property;
    private String roomType;
    /**
     * Holds the caller's array reference. getGuests returns that same reference, and toString
     * prints it with Arrays.toString, which shows "null" while it is unset.
     */
    private OperaGuest[] guests;
    private String comment;

    public static PutReservationArgs builder() {
        return new PutReservationArgs();
    }

    public PutReservationArgs build() {
        return this;
    }

    public PutReservationArgs roomNo(String roomNo) {
        this.roomNo = roomNo;
        return this;
    }

    public PutReservationArgs arrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
        return this;
    }

    public PutReservationArgs departureDate(String departureDate) {
        this.departureDate = departureDate;
        return this;
    }

    public PutReservationArgs property(String property) {
        this.property = property;
        return this;
    }

    public PutReservationArgs roomType(String roomType) {
        this.roomType = roomType;
        return this;
    }

    public PutReservationArgs comment(String comment) {
        this.comment = comment;
        return this;
    }

    public PutReservationArgs eta(LocalTime eta) {
        this.eta = eta;
        return this;
    }

    /**
     * Null or empty text keeps any earlier eta rather than clearing it. Other text goes through
     * LocalTime.parse in ISO form, so "14:30" becomes 14:30, while "2:30 PM" throws
     * DateTimeParseException out of the chain.
     */
    public PutReservationArgs eta(String eta) {
        if (eta == null || eta.isEmpty()) return this;
        this.eta = LocalTime.parse(eta);
        return this;
    }

    public PutReservationArgs guests(OperaGuest[] guests) {
        this.guests = guests;
        return this;
    }

    @Override
    public String toString() {
        return "PutReservationArgs{" +
                "roomNo='" + roomNo + '\'' +
                ", arrivalDate='" + arrivalDate + '\'' +
                ", departureDate='" + departureDate + '\'' +
                ", eta=" + eta +
                ", property='" + property + '\'' +
                ", roomType='" + roomType + '\'' +
                ", guests=" + Arrays.toString(guests) +
                ", comment='" + comment + '\'' +
                '}';
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public LocalTime getEta() {
        return eta;
    }

    public String getProperty() {
        return property;
    }

    public String getRoomType() {
        return roomType;
    }

    public OperaGuest[] getGuests() {
        return guests;
    }

    public String getComment() {
        return comment;
    }
}
