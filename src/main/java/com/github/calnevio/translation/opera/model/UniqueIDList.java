/*
 * Holds an array of UniqueID elements from the Common namespace and picks entries out of it by
 * their source attribute. Both lookups go through getUniqueIDs, so a null or empty array gives
 * null. They skip null entries, and each returns the first match.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class UniqueIDList {

    @XmlElement(name = "UniqueID", namespace = "http://webservices.micros.com/og/4.3/Common/")
    private UniqueID[] uniqueIDList;

    /** Builder pattern **/
    public static UniqueIDList builder() {
        return new UniqueIDList();
    }

    public UniqueIDList build() {
        return this;
    }

    public UniqueIDList uniqueIDList(UniqueID[] uniqueIDList) {
        this.uniqueIDList = uniqueIDList;
        return this;
    }

    public UniqueID[] getUniqueIDs() {
        // Folds an empty array into null so callers need only one check.
        if (uniqueIDList == null || uniqueIDList.length <= 0) return null;
        return uniqueIDList;
    }

    /**
     * Takes the first non-null entry whose source is null or empty. For entries {id 123, no
     * source} and {id 456, source RESVID}, this returns 123.
     */
    public String getReservationNo() {

        UniqueID[] uniqueIDS = getUniqueIDs();
        if (uniqueIDS == null) return null;

        for (UniqueID id :
                uniqueIDS) {

            if (id == null) continue;

            if (id.getSource() == null || id.getSource().isEmpty()) return id.getId();

        }
        return null;
    }

    /**
     * Takes the first entry whose source equals RESVID in any case, so resvid also matches; the
     * example above gives 456.
     */
    public String getReservationId() {

        UniqueID[] uniqueIDS = getUniqueIDs();
        if (uniqueIDS == null) return null;

        for (UniqueID id :
                uniqueIDS) {

            if (id == null) continue;
            // Skips entries without a source before equalsIgnoreCase is called on it.
            if (id.getSource() == null) continue;

            if (id.getSource().equalsIgnoreCase("RESVID")) return id.getId();

        }

        return null;
    }

    /**
     * Returns the raw field, which may be an empty array, unlike getUniqueIDs.
     */
    public UniqueID[] getUniqueIDList() {
        return uniqueIDList;
    }
}
