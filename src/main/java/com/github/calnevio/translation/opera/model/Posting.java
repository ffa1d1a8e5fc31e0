/*
 * Describes one charge posting as XML attributes plus a nested reservation reference, built
 * through chained setters. The post date is stored as a preformatted string and the station ID is
 * fixed.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Posting {

	@XmlAttribute(name = "PostDate")
	private String postDate;
	@XmlAttribute(name = "ShortInfo")
	private String shortInfo;
	@XmlAttribute(name = "LongInfo")
	private String longInfo;
	@XmlAttribute(name = "Charge")
	private double charge;
	@XmlAttribute(name = "FolioViewNo")
	private int folioViewNo;
	@XmlAttribute(name = "StationID")
	private final String stationId = "KIOSK";
	@XmlElement(name = "ReservationRequestBase")
	private ReservationRequestBase reservationRequestBase;

	public static Posting builder() {
		return new Posting();
	}

	public Posting build() {
		return this;
	}

	/**
	 * A null date returns early and leaves any earlier postDate in place. Otherwise the date is
	 * formatted to minute precision, with a dash between the date and the time.
	 */
	public Posting postDate(final LocalDateTime postDate) {
		if (postDate == null) {
			return this;
		}
		this.postDate = postDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd-HH:mm"));
		return this;
	}

	public Posting shortInfo(final String shortInfo) {
		this.shortInfo = shortInfo;
		return this;
	}

	public Posting longInfo(final String longInfo) {
		this.longInfo = longInfo;
		return this;
	}

	public Posting charge(final double charge) {
		this.charge = charge;
		return this;
	}

	/**
	 * Each call replaces the whole ReservationRequestBase with a new one that holds only this
	 * extId.
	 */
	public Posting extId(final String extId) {
		reservationRequestBase = ReservationRequestBase.builder().extId(extId).build();
		return this;
	}

	/**
	 * A null number is ignored because unboxing null would throw. The int then stays at 0 or at
	 * its previous value.
	 */
	public Posting folioViewNo(final Integer folioViewNo) {
		if (folioViewNo == null) {
			return this;
		}
		this.folioViewNo = folioViewNo;
		return this;
	}

	public String getPostDate() {
		return postDate;
	}

	public String getShortInfo() {
		return shortInfo;
	}

	public String getLongInfo() {
		return longInfo;
	}

	public double getCharge() {
		return charge;
	}

	public int getFolioViewNo() {
		return folioViewNo;
	}

	public String getStationId() {
		return stationId;
	}

	public ReservationRequestBase getReservationRequestBase() {
		return reservationRequestBase;
	}

}
