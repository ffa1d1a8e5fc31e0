/*
 * Holds a room's status record, read from XML attributes such as front office, housekeeping and
 * service status, plus an optional Features child in the HotelCommon namespace. The getters return
 * fields as unmarshalling left them. The two feature helpers handle a missing and an empty feature
 * list alike by returning null.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

public class RoomStatus {
    @XmlAttribute (name = "RoomStatus")
    private String roomStatus;
    @XmlAttribute (name = "FrontOfficeStatus")
    private String frontOfficeStatus;
    /**
     * Unlike the other attributes this is an int, so an absent OccupancyCondition reads as 0.
     */
    @XmlAttribute (name = "OccupancyCondition")
    private int occupancyCondition;
    @XmlAttribute (name = "HouseKeepingStatus")
    private String houseKeepingStatus;
    @XmlAttribute (name = "ServiceStatus")
    private String serviceStatus;
    @XmlAttribute (name = "RoomNumber")
    private String roomNumber;
    @XmlAttribute (name = "RoomType")
    private String roomType;
    @XmlAttribute (name = "RoomDescription")
    private String roomDescription;
    @XmlAttribute (name = "Floor")
    private String floor;
    @XmlAttribute (name = "RoomClass")
    private String roomClass;

    @XmlElement (name = "Features",
            namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private FeatureList featureList;

    /**
     * Returns null rather than an empty array when there are no features, so callers test a single
     * condition.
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
     * Produces one value per feature in list order; it reuses getFeatures, so it is null exactly
     * when that is null.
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

    public String getRoomStatus() {
        return roomStatus;
    }

    public String getFrontOfficeStatus() {
        return frontOfficeStatus;
    }

    public int getOccupancyCondition() {
        return occupancyCondition;
    }

    public String getHouseKeepingStatus() {
        return houseKeepingStatus;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomDescription() {
        return roomDescription;
    }

    public String getFloor() {
        return floor;
    }

    public String getRoomClass() {
        return roomClass;
    }

    public FeatureList getFeatureList() {
        return featureList;
    }
}
