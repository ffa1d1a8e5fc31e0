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
        if (this.guestCounts != null && this.guestCounts.length > 0) {
            int n = 0;
            int i = this.guestCounts.length;

            for (int index = 0; index < i; ++index) {
                GuestCount gc = this.guestCounts[index];
                if (gc != null) {
                    String ageCode = gc.getAgeQualifyingCode();
                    if (ageCode != null && !ageCode.isEmpty()) {
                        boolean isCount = Pattern.compile(Pattern.quote(ageCode), Pattern.CASE_INSENSITIVE).matcher(code.name().toLowerCase()).find();
                        if (isCount) {
                            n += gc.getCount();
                        }
                    }
                }
            }

            return n;
        } else {
            return 0;
        }
    }

    public GuestCount[] getGuestCounts() {
        return this.guestCounts;
    }

    public static enum AgeCode {
        ADULT,
        CHILD;

        private AgeCode() {
        }
    }
}
