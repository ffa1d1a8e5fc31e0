/*
 * Guest part of a reservation in the Reservation namespace: an arrival time as an attribute, a
 * profile list, and arrival and departure transport, all set through fluent methods on one
 * instance and read back through getArrivalTime and getMainProfile.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.AdapterUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalTime;

@XmlAccessorType(XmlAccessType.FIELD)
public class ResGuest {

    /**
     * Stored as java.sql.Time and written through AdapterUtils.TimeAdapter; arrivalTime converts
     * from LocalTime and drops nanoseconds, so 14:30 becomes 14:30:00, and null stays null.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(AdapterUtils.TimeAdapter.class)
    private Time arrivalTime;

    @XmlElement(name = "Profiles", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private ProfileList profileList;

    @XmlElement(name = "ArrivalTransport", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private DepartureTransport arrivalTransport;

    @XmlElement(name = "DepartureTransport", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private DepartureTransport departureTransport;

    public static ResGuest builder() {
        return new ResGuest();
    }

    public ResGuest build() {
        return this;
    }

    public ResGuest arrivalTime(LocalTime arrivalTime) {
        this.arrivalTime = arrivalTime == null ? null : Time.valueOf(arrivalTime);
        return this;
    }

    /**
     * Both transports use the DepartureTransport type and are built from just a date.
     */
    public ResGuest arrivalTransport(LocalDate date) {
        this.arrivalTransport = DepartureTransport.builder().time(date).build();
        return this;
    }

    public ResGuest departureTransport(LocalDate date) {
        this.departureTransport = DepartureTransport.builder().time(date).build();
        return this;
    }

    /**
     * Replaces the whole profile list with one holding only this profile, so a second call drops
     * the first.
     */
    public ResGuest profileList(Profile profile) {
        this.profileList = ProfileList.builder().profileList(profile).build();
        return this;
    }

    public Time getArrivalTime() {
        return arrivalTime;
    }

    /**
     * The first profile counts as the main one; no list, or a null or empty array, gives null.
     */
    public Profile getMainProfile() {
        if (profileList == null) return null;
        Profile[] profiles = profileList.getProfiles();
        if (profiles == null || profiles.length <= 0) return null;
        return profiles[0];
    }
}
