/*
 * Reads the guaranteeType attribute of a guarantee element; the value is returned as given,
 * without checking.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class ReservationGuarantee {

    @XmlAttribute
    private String guaranteeType;

    public String getGuaranteeType() {
        return guaranteeType;
    }
}
