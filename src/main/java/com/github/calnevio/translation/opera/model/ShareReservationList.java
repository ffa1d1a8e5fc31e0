/*
 * Wraps the repeated ShareReservationDetails elements of the Reservation namespace in an array
 * that JAXB fills by field access.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ShareReservationList {

    /**
     * Holds one entry per element; it stays null when none are present.
     */
    @XmlElement(name = "ShareReservationDetails", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private ShareReservationDetails[] details;

    public ShareReservationDetails[] getDetails() {
        return details;
    }
}
