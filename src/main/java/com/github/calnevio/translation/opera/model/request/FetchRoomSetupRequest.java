/*
 * Models the FetchRoomSetupRequest root element of the ResvAdvanced service, with room filters as
 * attributes and the hotel and date range as namespace-qualified child elements. A caller starts
 * with builder(), applies any of the fluent setters in any order, and ends with build(), which
 * returns the same mutable instance. Each filter stays unset and is left out of the XML until its
 * setter is called. Dates enter as LocalDate, are held as Date, and pass through
 * AdapterUtils.DateAdapter when marshalled.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.HotelReference;
import com.github.calnevio.translation.opera.utils.AdapterUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDate;
import java.util.Date;

/**
 * Fetch RoomSetup Request for the Opera ResvAdvanced web service.
 */
@XmlRootElement(name = "FetchRoomSetupRequest", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
@XmlAccessorType(XmlAccessType.FIELD)
public class FetchRoomSetupRequest {

	@XmlAttribute
	private final String xmlns = "http://webservices.micros.com/og/4.3/ResvAdvanced/";

	/**
	 * Boolean wrappers rather than primitives let an untouched filter stay null, so its attribute
	 * is omitted instead of being sent as false.
	 */
	@XmlAttribute(name = "IncludeOccupied")
	private Boolean includeOccupied;

	@XmlAttribute(name = "IncludeDirtyRoom")
	private Boolean includeDirtyRoom;

	@XmlAttribute(name = "IncludePickUpRoom")
	private Boolean includePickUpRoom;

	@XmlAttribute(name = "IncludeOOORoom")
	private Boolean includeOOORoom;

	@XmlAttribute(name = "IncludeOOSRoom")
	private Boolean includeOOSRoom;

	@XmlAttribute(name = "RoomType")
	private String roomType;

	@XmlAttribute(name = "RoomNumber")
	private String roomNumber;

	/**
	 * Fixed at construction from HotelReference.getDefault() with no setter, so every request of
	 * this type targets that default hotel.
	 */
	@XmlElement(name = "HotelReference", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
	private final HotelReference hotelReference = HotelReference.getDefault();

	/**
	 * The adapter converts the Date to and from its XML text, so the element's format is whatever
	 * AdapterUtils.DateAdapter produces.
	 */
	@XmlElement(name = "StartDate", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
	@XmlJavaTypeAdapter(AdapterUtils.DateAdapter.class)
	private Date startDate;

	@XmlElement(name = "EndDate", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
	@XmlJavaTypeAdapter(AdapterUtils.DateAdapter.class)
	private Date endDate;

	/**
	 * Each call returns a fresh instance, so separate requests share no state apart from the
	 * HotelReference object that getDefault() supplies.
	 */
	public static FetchRoomSetupRequest builder() {
		return new FetchRoomSetupRequest();
	}

	public FetchRoomSetupRequest build() {
		return this;
	}

	/**
	 * The primitive argument is autoboxed, so once any include setter has run, its attribute is
	 * always written, even when the value is false.
	 */
	public FetchRoomSetupRequest includeOccupied(boolean includeOccupied) {
		this.includeOccupied = includeOccupied;
		return this;
	}

	public FetchRoomSetupRequest includeDirtyRoom(boolean includeDirtyRoom) {
		this.includeDirtyRoom = includeDirtyRoom;
		return this;
	}

	public FetchRoomSetupRequest includePickUpRoom(boolean includePickUpRoom) {
		this.includePickUpRoom = includePickUpRoom;
		return this;
	}

	public FetchRoomSetupRequest includeOOORoom(boolean includeOOORoom) {
		this.includeOOORoom = includeOOORoom;
		return this;
	}

	public FetchRoomSetupRequest includeOOSRoom(boolean includeOOSRoom) {
		this.includeOOSRoom = includeOOSRoom;
		return this;
	}

	/**
	 * A null date is ignored and keeps any earlier start date; otherwise java.sql.Date.valueOf
	 * fixes the given year, month and day at midnight in the JVM's default time zone.
	 */
	public FetchRoomSetupRequest startDate(LocalDate date) {
		if (date == null) {
			return this;
		}
		this.startDate = java.sql.Date.valueOf(date);
		return this;
	}

	/**
	 * Same rule as startDate: null leaves the current end date as it was, and no check is made
	 * that it falls after the start.
	 */
	public FetchRoomSetupRequest endDate(LocalDate date) {
		if (date == null) {
			return this;
		}
		this.endDate = java.sql.Date.valueOf(date);
		return this;
	}

	/**
	 * Unlike the date setters, null is stored as given and clears the attribute.
	 */
	public FetchRoomSetupRequest roomType(String roomType) {
		this.roomType = roomType;
		return this;
	}

	public FetchRoomSetupRequest roomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
		return this;
	}

	public String getXmlns() {
		return xmlns;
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

	public HotelReference getHotelReference() {
		return hotelReference;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

}
