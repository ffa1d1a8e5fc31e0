/*
 * Collects GovernmentID entries as repeated GovernmentID elements and grows the array one entry at
 * a time through the builder.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class GovernmentIDList {
    @XmlElement(name = "GovernmentID", namespace = "http://webservices.micros.com/og/4.3/Common/")
    private GovernmentID[] governmentIDs;

    public static GovernmentIDList builder() {
        return new GovernmentIDList();
    }

    public GovernmentIDList build() {
        return this;
    }

    public GovernmentIDList governmentIDs(GovernmentID[] governmentIDS) {
        this.governmentIDs = governmentIDS;
        return this;
    }

    /**
     * The first call creates a one-entry array. Each later call builds another GovernmentID and
     * appends it, so three calls yield three entries in call order.
     */
    public GovernmentIDList governmentIDs(String documentType, String documentNumber) {
        if (governmentIDs == null) {
            this.governmentIDs = new GovernmentID[]{GovernmentID.builder().documentType(documentType).documentNumber(documentNumber).build()};
            return this;
        }

        GovernmentID governmentID = GovernmentID.builder().documentType(documentType).documentNumber(documentNumber).build();
        // The field is replaced by the array ArrayUtils.append returns.
        this.governmentIDs = ArrayUtils.append(governmentIDs, governmentID);

        return this;
    }

    public GovernmentID[] getGovernmentIDs() {
        return governmentIDs;
    }
}
