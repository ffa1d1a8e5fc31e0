/*
 * Builds the JAXB body for an advanced room-assignment call, carrying the hotel, the reservation
 * name ID, the requested room number and a station ID. Chained setters change and return one
 * instance, and build() returns it unchanged. The reservation ID can be given either as a ready
 * UniqueID or as a raw internal ID string; both write the same field, so the last call wins.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.HotelReference;
import com.github.calnevio.translation.opera.model.UniqueID;
import com.github.calnevio.translation.opera.net.ApiResource;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.AccessLevel;
import lombok.Getter;

@Getter
@XmlRootElement(name = "AssignRoomAdvRequest", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
@XmlAccessorType(XmlAccessType.FIELD)
public class AssignRoomRequest extends ApiResource {
    @XmlAttribute
    @Getter(AccessLevel.PRIVATE)
    private final String xmlns = "http://webservices.micros.com/og/4.3/ResvAdvanced/";
    /**
     * Starts from HotelReference.getDefault(), so a request names the default hotel unless
     * hotelReference is called.
     */
    @XmlElement(name = "HotelReference")
    private HotelReference hotelReference = HotelReference.getDefault();
    @XmlElement(name = "ResvNameId")
    private UniqueID resvNameId;
    @XmlElement(name = "RoomNoRequested")
    private String roomNumber;
    @XmlElement(name = "StationID")
    private String stationId;

    public static AssignRoomRequest builder() {
        return new AssignRoomRequest();
    }

    public AssignRoomRequest build() {
        return this;
    }

    public AssignRoomRequest hotelReference(HotelReference hotelReference) {
        this.hotelReference = hotelReference;
        return this;
    }

    public AssignRoomRequest resvNameID(UniqueID resvNameId) {
        this.resvNameId = resvNameId;
        return this;
    }

    public AssignRoomRequest roomNo(String roomNumber) {
        this.roomNumber = roomNumber;
        return this;
    }

    public AssignRoomRequest internalId(String internalId) {
        this.resvNameId = UniqueID.builder().internalId(internalId).build();
        return this;
    }

    public AssignRoomRequest stationId(String stationId) {
        this.stationId = stationId;
        return this;
    }

    /**
     * Null-safe read of the reservation ID: it returns null when neither resvNameID nor internalId
     * has been called.
     */
    public String getResvId() {
        return resvNameId == null ? null : resvNameId.getId();
    }
}
