/*
 * Guest count entry written as three XML attributes: an age code, a count and an age, with a
 * fluent builder for the code and count.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAttribute;

public class GuestCount {
    @XmlAttribute
    private String ageQualifyingCode;

    /**
     * A primitive int, so it defaults to 0 and is always written as an attribute.
     */
    @XmlAttribute
    private int count;

    /**
     * No builder method sets this; it stays 0 unless filled from XML.
     */
    @XmlAttribute
    private int age;


    public static GuestCount builder() {
        return new GuestCount();
    }

    public GuestCount build() {
        return this;
    }

    public GuestCount ageQualifyingCode(String ageQualifyingCode) {
        this.ageQualifyingCode = ageQualifyingCode;
        return this;
    }

    /**
     * Stores the enum's toString text as the attribute value.
     */
    public GuestCount ageQualifyingCode(GuestCountList.AgeCode code) {
        this.ageQualifyingCode = code.toString();
        return this;
    }

    public GuestCount count(int count) {
        this.count = count;
        return this;
    }

    public String getAgeQualifyingCode() {
        return ageQualifyingCode;
    }

    public int getCount() {
        return count;
    }

    public int getAge() {
        return age;
    }
}
