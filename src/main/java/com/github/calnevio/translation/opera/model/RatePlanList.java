/*
 * Holds the rate plans of a stay in the HotelCommon namespace, built up one plan per call, and
 * uses them with the configured sharer rate code to decide whether the stay is the main guest's.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class RatePlanList {

    @XmlElement(name = "RatePlan", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private RatePlan[] ratePlans;

    public static RatePlanList builder() {
        return new RatePlanList();
    }

    public RatePlanList build() {
        return this;
    }

    /**
     * The first call makes a one-element array and later calls append in order, so adding RO then
     * SHARER gives [RO, SHARER].
     */
    public RatePlanList ratePlanList(RatePlan ratePlan) {
        if (ratePlans == null) {
            ratePlans = new RatePlan[]{ratePlan};
            return this;
        }
        ratePlans = ArrayUtils.append(ratePlans, ratePlan);
        return this;
    }

    public RatePlan[] getRatePlans() {
        return ratePlans;
    }

    /**
     * A stay is the main guest's when it is booked on a rate plan other than the sharer rate code.
     */
    public boolean isMainGuest() {
        if (ratePlans == null) return false;
        String sharerRateCode = OperaTranslation.getSharerRateCode();
        for (RatePlan ratePlan : ratePlans) {
            String code = ratePlan.getRatePlanCode();
            // Null and empty codes are skipped; with sharer code SHARER, [sharer] gives false and
            // [sharer, BB] gives true, and an unset sharer code makes any non-empty code count.
            if (code != null && !code.isEmpty() && !code.equalsIgnoreCase(sharerRateCode)) {
                return true;
            }
        }
        return false;
    }
}
