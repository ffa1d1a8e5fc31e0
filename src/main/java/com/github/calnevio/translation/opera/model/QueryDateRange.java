/*
 * Describes a start and end date for a query, with both dates converted for XML by
 * AdapterUtils.DateAdapter. The chained setters take LocalDateTime values and keep only their
 * calendar day.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.AdapterUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDateTime;
import java.util.Date;

@XmlAccessorType(XmlAccessType.FIELD)
public class QueryDateRange {

	@XmlAttribute
	private String dataType;
	@XmlElement(name = "StartDate", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
	@XmlJavaTypeAdapter(AdapterUtils.DateAdapter.class)
	private Date startDate;
	@XmlElement(name = "EndDate", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
	@XmlJavaTypeAdapter(AdapterUtils.DateAdapter.class)
	private Date endDate;

	public QueryDateRange() {
	}

	public static QueryDateRange builder() {
		return new QueryDateRange();
	}

	public QueryDateRange build() {
		return this;
	}

	public QueryDateRange startDate(final LocalDateTime date) {
		if (date == null) {
			return this;
		}
		// The time part is dropped through toLocalDate and the day is stored as a java.sql.Date,
		// so 08:00 and 20:00 on the same day give equal values. A null argument leaves the field
		// unchanged.
		startDate = java.sql.Date.valueOf(date.toLocalDate());
		return this;
	}

	public QueryDateRange endDate(final LocalDateTime date) {
		if (date == null) {
			return this;
		}
		// Follows the same rule as startDate: the day only, and a null argument is ignored.
		endDate = java.sql.Date.valueOf(date.toLocalDate());
		return this;
	}

	public String getDataType() {
		return dataType;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

}
