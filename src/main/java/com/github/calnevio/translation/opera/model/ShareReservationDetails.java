/*
 * Holds one shared reservation entry as JAXB maps it from the Reservation XML namespace: a primary
 * flag, a list of unique IDs, a guest profile, guest counts and a guarantee. Fluent setters fill
 * the first three fields for outgoing data. The read helpers walk the nested objects and return
 * null as soon as a link is missing.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ShareReservationDetails {

    /**
     * Final and set at declaration, so every instance writes the same value as an attribute named
     * xmlns.
     */
    @XmlAttribute
    private final String xmlns = "http://webservices.micros.com/og/4.3/Reservation/";

    /**
     * Kept as the raw attribute text; it is not parsed into a boolean.
     */
    @XmlAttribute
    private String primary;

    /**
     * This class has no setter for reservationGuarantee; JAXB fills it by field access when
     * reading XML.
     */
    @XmlElement(name = "UniqueIDList", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private UniqueIDList uniqueIDList;

    @XmlElement(name = "Profile", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private Profile profile;

    @XmlElement(name = "GuestCounts", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private GuestCountList guestCountList;

    @XmlElement(name = "ReservationGuarantee", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private ReservationGuarantee reservationGuarantee;

    public Profile getMainProfile() {
        return profile;
    }

    /**
     * Walks profile, then its ProfileIDList, then that list's UniqueID, and returns null at the
     * first missing link; a profile with no ID list gives null.
     */
    public String getMainProfileID() {

        if (profile == null) return null;

        ProfileIDList idList = profile.getProfileIDList();
        if (idList == null) return null;

        UniqueID uniqueID = idList.getUniqueID();
        if (uniqueID == null) return null;

        return uniqueID.getId();

    }

    /** Builder pattern **/
    public static ShareReservationDetails builder() {
        return new ShareReservationDetails();
    }

    /**
     * Returns this same instance, so build adds no checks.
     */
    public ShareReservationDetails build() {
        return this;
    }

    public ShareReservationDetails uniqueID(UniqueIDList uniqueIDList) {
        this.uniqueIDList = uniqueIDList;
        return this;
    }

    public ShareReservationDetails profile(Profile profile) {
        this.profile = profile;
        return this;
    }

    public ShareReservationDetails guestCountList(GuestCountList guestCountList) {
        this.guestCountList = guestCountList;
        return this;
    }

    /**
     * Delegates to UniqueIDList.getReservationNo, which picks the first ID with no source.
     */
    public String reservationNo() {
        if (uniqueIDList == null) return null;
        return uniqueIDList.getReservationNo();
    }

    /**
     * Delegates to UniqueIDList.getReservationId, which picks the first ID whose source is RESVID.
     */
    public String getReservationID() {

        if (uniqueIDList == null) return null;
        return uniqueIDList.getReservationId();

    }

    public String getPrimary() {
        return primary;
    }

    public UniqueIDList getUniqueIDList() {
        return uniqueIDList;
    }

    public Profile getProfile() {
        return profile;
    }

    public GuestCountList getGuestCountList() {
        return guestCountList;
    }

    public ReservationGuarantee getReservationGuarantee() {
        return reservationGuarantee;
    }

    /**
     * Private and not called in this class; JAXB reads the field itself, not this getter.
     */
    private String getXmlns() {
        return xmlns;
    }
}
