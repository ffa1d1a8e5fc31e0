/*
 * Holds an array of ResGuest elements in the Reservation namespace, grown one guest per call on a
 * single builder instance.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ResGuestList {

    @XmlElement(name = "ResGuest", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private ResGuest[] resGuests;

    public static ResGuestList builder() {
        return new ResGuestList();
    }

    public ResGuestList build() {
        return this;
    }

    /**
     * Starts a one-element array on the first call and appends afterwards, keeping call order.
     */
    public ResGuestList resGuestList(ResGuest resGuest) {
        if (resGuests == null) {
            resGuests = new ResGuest[]{resGuest};
            return this;
        }
        resGuests = ArrayUtils.append(resGuests, resGuest);
        return this;
    }

    public ResGuest[] getResGuests() {
        return resGuests;
    }
}
