/*
 * JAXB binding of one day's charges: RoomRateAndPackages and TaxesAndFees in the HotelCommon
 * namespace each become a Charges whose TotalCharges attribute is read as a double.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * The charges expected for one posting date of a room stay.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ChargesForTheDay {

    @XmlElement(name = "RoomRateAndPackages", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private Charges roomRateAndPackages;

    @XmlElement(name = "TaxesAndFees", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private Charges taxesAndFees;

    public Charges getRoomRateAndPackages() {
        return roomRateAndPackages;
    }

    public Charges getTaxesAndFees() {
        return taxesAndFees;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Charges {
        /**
         * A primitive double, so a Charges element without TotalCharges reads as 0.0 rather than
         * null; a missing element leaves the outer getter returning null.
         */
        @XmlAttribute(name = "TotalCharges")
        private double totalCharges;

        public double getTotalCharges() {
            return totalCharges;
        }
    }
}
