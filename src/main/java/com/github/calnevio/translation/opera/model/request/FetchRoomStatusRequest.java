/*
 * Models the FetchRoomStatusRequest root element of the ResvAdvanced service: room filters go out
 * as attributes, while the default hotel, a date range and an optional list of features go out as
 * namespace-qualified children. Fluent setters mutate one instance between builder() and build().
 * Dates are turned into ISO text at once, so no type adapter is needed. Features build up across
 * calls inside a FeatureList, and getFeatureValues reads them back as plain strings.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.Feature;
import com.github.calnevio.translation.opera.model.FeatureList;
import com.github.calnevio.translation.opera.model.HotelReference;
import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Fetch RoomStatus Request for the Opera ResvAdvanced web service.
 */
@XmlRootElement(name = "FetchRoomStatusRequest", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
@XmlAccessorType(XmlAccessType.FIELD)
public class FetchRoomStatusRequest {
	
	@XmlAttribute
	private final String xmlns = "http://webservices.micros.com/og/4.3/ResvAdvanced/";
	
	@XmlElement(name = "HotelReference", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
	private final HotelReference hotelReference = HotelReference.getDefault();
	
	/**
	 * Held as already-formatted text, so what the setter wrote is exactly what appears in the
	 * element.
	 */
	@XmlElement(name = "StartDate", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
	private String startDate;
	
	@XmlElement(name = "EndDate", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
	private String endDate;
	
	/**
	 * Stays null until features(...) receives a non-empty array, so the Features element is absent
	 * by default.
	 */
	@XmlElement(name = "Features", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
	private FeatureList featureList;
	
	/**
	 * Wrapper Booleans stay null unless set, which keeps their attributes out of the XML.
	 */
	@XmlAttribute(name = "IncludeOccupied")
	private Boolean includeOccupied;
	
	@XmlAttribute(name = "IncludeDirtyRoom")
	private Boolean includeDirtyRoom;

	@XmlAttribute(name = "IncludePickUpRoom")
	private Boolean includePickUpRoom;
	
	@XmlAttribute(name = "IncludeInspectedRoom")
	private Boolean includeInspectedRoom;
	
	@XmlAttribute(name = "IncludeOOORoom")
	private Boolean includeOOORoom;

	@XmlAttribute(name = "IncludeOOSRoom")
	private Boolean includeOOSRoom;
	
	@XmlAttribute(name = "RoomType")
	private String roomType;
	
	@XmlAttribute(name = "RoomNumber")
	private String roomNumber;
	
	public static FetchRoomStatusRequest builder() {
		return new FetchRoomStatusRequest();
	}
	
	public FetchRoomStatusRequest build() {
		return this;
	}
	
	/**
	 * Null is ignored and keeps the previous value; otherwise DateTimeFormatter.ISO_DATE turns a
	 * LocalDate, which has no offset, into plain yyyy-MM-dd text.
	 */
	public FetchRoomStatusRequest startDate(LocalDate date) {
		if (date == null) {
			return this;
		}
		this.startDate = date.format(DateTimeFormatter.ISO_DATE);
		return this;
	}
	
	public FetchRoomStatusRequest endDate(LocalDate date) {
		if (date == null) {
			return this;
		}
		this.endDate = date.format(DateTimeFormatter.ISO_DATE);
		return this;
	}
	
	/**
	 * Null or empty input returns at once, so it neither creates nor clears the list.
	 */
	public FetchRoomStatusRequest features(String[] features) {
		if (features == null || features.length <= 0) {
			return this;
		}

		// A FeatureList is created on first use, but it may hold a null array, which the step
		// below has to deal with.
		if (featureList == null) {
			featureList = new FeatureList();
		}
		
		int n = features.length;
		
		Feature[] newFeatures = new Feature[n];
		
		for (int i = 0; i < newFeatures.length; i++) {
			// Each string becomes one Feature in the same position, so the input order is kept,
			// and a null string becomes a Feature with a null value.
			newFeatures[i] = Feature.builder().value(features[i]).build();
		}
		
		// start from an empty array so the new features can be appended
		if (featureList.getFeatures() == null) {
			featureList = new FeatureList(new Feature[0]);
		}
		
		// Each call passes the current array and the new one to ArrayUtils.concatenate and wraps
		// the result in a fresh FeatureList, rather than overwriting earlier features.
		featureList = new FeatureList(ArrayUtils.concatenate(featureList.getFeatures(), newFeatures));
		
		return this;
	}
	
	public FetchRoomStatusRequest includeOccupied(boolean includeOccupied) {
		this.includeOccupied = includeOccupied;
		return this;
	}
	
	public FetchRoomStatusRequest includeDirtyRoom(boolean includeDirtyRoom) {
		this.includeDirtyRoom = includeDirtyRoom;
		return this;
	}
	
	public FetchRoomStatusRequest includePickUpRoom(boolean includePickUpRoom) {
		this.includePickUpRoom = includePickUpRoom;
		return this;
	}
	
	public FetchRoomStatusRequest includeOOORoom(boolean includeOOORoom) {
		this.includeOOORoom = includeOOORoom;
		return this;
	}
	
	public FetchRoomStatusRequest includeOOSRoom(boolean includeOOSRoom) {
		this.includeOOSRoom = includeOOSRoom;
		return this;
	}
	
	public FetchRoomStatusRequest includeInspectedRoom(boolean includeInspectedRoom) {
		this.includeInspectedRoom = includeInspectedRoom;
		return this;
	}
	
	public FetchRoomStatusRequest roomType(String roomType) {
		this.roomType = roomType;
		return this;
	}
	
	public FetchRoomStatusRequest roomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
		return this;
	}
	
	/**
	 * Returns null, not an empty array, when features(...) was never called with data. Otherwise
	 * it returns one value per Feature, in list order.
	 */
	public String[] getFeatureValues() {
		if (featureList == null) {
			return null;
		}
		Feature[] features = featureList.getFeatures();
		
		if (features == null) {
			return null;
		}
		
		String[] values = new String[features.length];
		
		for (int i = 0; i < values.length; i++) {
			values[i] = features[i].getValue();
		}
		
		return values;
	}
	
	public String getXmlns() {
		return xmlns;
	}
	
	public HotelReference getHotelReference() {
		return hotelReference;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public FeatureList getFeatureList() {
		return featureList;
	}

	public Boolean getIncludeOccupied() {
		return includeOccupied;
	}

	public Boolean getIncludeDirtyRoom() {
		return includeDirtyRoom;
	}

	public Boolean getIncludePickUpRoom() {
		return includePickUpRoom;
	}

	public Boolean getIncludeInspectedRoom() {
		return includeInspectedRoom;
	}

	public Boolean getIncludeOOORoom() {
		return includeOOORoom;
	}

	public Boolean getIncludeOOSRoom() {
		return includeOOSRoom;
	}

	public String getRoomType() {
		return roomType;
	}

	public String getRoomNumber() {
		return roomNumber;
	}
}
