/*
 * Carries a departure time attribute, set from a LocalDate and converted through
 * AdapterUtils.DateAdapter when it is bound to XML.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.AdapterUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDate;
import java.util.Date;

@XmlAccessorType(XmlAccessType.FIELD)
class DepartureTransport {

	/**
	 * Kept as java.util.Date because that is the type the adapter is declared over; the attribute
	 * is named time.
	 */
	@XmlAttribute(name = "time")
	@XmlJavaTypeAdapter(AdapterUtils.DateAdapter.class)
	private Date time;

	/**
	 * Default Constructor
	 */
	public DepartureTransport() {
		// Default Constructor
	}

	public static DepartureTransport builder() {
		return new DepartureTransport();
	}

	public DepartureTransport build() {
		return this;
	}

	/**
	 * A null date leaves the field unchanged; java.sql.Date.valueOf turns day D into D at 00:00 in
	 * the JVM's default time zone.
	 */
	public DepartureTransport time(LocalDate time) {
		if (time == null)
			return this;

		this.time = java.sql.Date.valueOf(time);
		return this;
	}

	public Date getTime() {
		return this.time;
	}
}
