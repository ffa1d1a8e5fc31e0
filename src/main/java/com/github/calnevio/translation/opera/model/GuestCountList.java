/*
 * Holds guest count entries bound to repeated GuestCount XML elements and totals them by age
 * category; builder() and build() return the same instance, and getCount matches each entry's age
 * qualifying code against an AgeCode.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.regex.Pattern;

public class GuestCountList {
    @XmlElement(name = "GuestCount", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private GuestCount[] guestCounts;

    public static GuestCountList builder() {
        return new GuestCountList();
    }

    public GuestCountList build() {
        return this;
    }

    public GuestCountList guestCount(GuestCount[] guestCounts) {
        this.guestCounts = guestCounts;
        return this;
    }

    /**
     * The first single entry starts a one-element array; later ones go through ArrayUtils.append
     * together with the current array.
     */
    public GuestCountList guestCount(GuestCount guestCount) {
        if (this.guestCounts == null) {
            this.guestCounts = new GuestCount[]{guestCount};
        } else {
            this.guestCounts = ArrayUtils.append(this.guestCounts, guestCount);
        }

        return this;
    }

    // Sums the counts whose age qualifying code occurs, case-insensitively, in the given age code's name.
    public int getCount(AgeCode code) {
        // A null or empty array yields 0; null entries and null or empty qualifying codes are
        // skipped.
        if (this.guestCounts != null && this.guestCounts.length > 0) {
            int total = 0;
            int n = this.guestCounts.length;

            for (int i = 0; i < n; ++i) {
                GuestCount gc = this.guestCounts[i];
                if (gc != null) {
                    String ageCode = gc.getAgeQualifyingCode();
                    if (ageCode != null && !ageCode.isEmpty()) {
                        // Pattern.quote makes this a literal substring search: entries ADULT=2 and
                        // CHILD=1 give getCount(ADULT) = 2, since only "ADULT" occurs in "adult".
                        boolean isCount = Pattern.compile(Pattern.quote(ageCode), Pattern.CASE_INSENSITIVE).matcher(code.name().toLowerCase()).find();
                        if (isCount) {
                            total += gc.getCount();
                        }
                    }
                }
            }

            return total;
        } else {
            return 0;
        }
    }

    public GuestCount[] getGuestCounts() {
        return this.guestCounts;
    }

    public enum AgeCode {
        ADULT,
        CHILD
    }
}
