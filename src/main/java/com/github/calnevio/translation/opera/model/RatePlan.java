/*
 * One RatePlan element whose code is written as an attribute named ratePlanCode, after the field;
 * builder makes a new instance and build returns that same one.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class RatePlan {

    @XmlAttribute
    private String ratePlanCode;

    public static RatePlan builder() {
        return new RatePlan();
    }

    public RatePlan build() {
        return this;
    }

    public RatePlan ratePlanCode(String ratePlanCode) {
        this.ratePlanCode = ratePlanCode;
        return this;
    }

    public String getRatePlanCode() {
        return ratePlanCode;
    }
}
