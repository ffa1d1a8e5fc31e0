/*
 * Maps one room's setup record onto fields. Room attributes come from XML attributes, and the
 * descriptions and features come from child elements in the HotelCommon namespace. With field
 * access, JAXB writes the private fields directly, so the getters only read back what
 * unmarshalling set. The two feature helpers turn a missing or empty feature list into null, so
 * callers need only one null check before reading feature values.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class RoomSetup {
    @XmlAttribute (name = "RoomType")
    private String roomType;
    @XmlAttribute (name = "RoomNumber")
    private String roomNumber;
    @XmlAttribute (name = "SuiteType")
    private String suiteType;
    /**
     * An absent MaximumOccupancy attribute leaves this int at 0, which looks the same as an
     * explicit zero.
     */
    @XmlAttribute (name = "MaximumOccupancy")
    private int maximumOccupancy;
    @XmlAttribute (name = "HouseKeepingSectionCode")
    private String houseKeepingSectionCode;
    @XmlAttribute (name = "SmokingPreference")
    private String smokingPreference;

    @XmlElement (name = "RoomDescription",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private RoomDescription roomDescription;

    @XmlElement (name = "RoomShortDescription",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private RoomShortDescription roomShortDescription;

    @XmlElement (name = "Features",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private FeatureList featureList;

    /**
     * Returns null both when the Features element is missing and when it has no entries, so an
     * empty array is never returned.
     */
    public Feature[] getFeatures() {
        if (featureList == null)
            return null;
        var features = featureList.getFeatures();
        if (features == null || features.length <= 0)
            return null;
        return features;
    }

    /**
     * Maps each feature to its value in list order, so two features give a two-element array; it
     * is null whenever getFeatures is null.
     */
    public String[] getFeatureValues() {
        var features = getFeatures();
        if (features == null)
            return null;
        var values = new String[features.length];
        for (int i = 0; i < values.length; i++)
            values[i] = features[i].getValue();
        return values;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getSuiteType() {
        return suiteType;
    }

    public int getMaximumOccupancy() {
        return maximumOccupancy;
    }

    public String getHouseKeepingSectionCode() {
        return houseKeepingSectionCode;
    }

    public String getSmokingPreference() {
        return smokingPreference;
    }

    public RoomDescription getRoomDescription() {
        return roomDescription;
    }

    public RoomShortDescription getRoomShortDescription() {
        return roomShortDescription;
    }

    public FeatureList getFeatureList() {
        return featureList;
    }

    /**
     * Each nested description holds only the text of its Text child; the two classes are alike but
     * bound to different element names.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class RoomDescription {
        @XmlElement (name = "Text",
                namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
        private String text;

        public String getText() {
            return text;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class RoomShortDescription {
        @XmlElement (name = "Text",
                namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
        private String text;

        public String getText() {
            return text;
        }
    }
}
