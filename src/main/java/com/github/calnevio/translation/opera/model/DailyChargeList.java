/*
 * Binds a daily charge summary for reading only. The totals, the tax-inclusive flag and the
 * decimals count come from attributes, and each ChargesForPostingDate element fills one entry of
 * the array. There are no setters, so instances are filled by unmarshalling.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

public class DailyChargeList {
	@XmlAttribute(name = "TotalRoomRateAndPackages")
	private double totalRoomRateAndPackages;

	@XmlAttribute(name = "TotalTaxesAndFees")
	private double totalTaxesAndFees;

	@XmlAttribute(name = "TaxInclusive")
	private boolean taxInclusive;

	/**
	 * Bound to an attribute named decimals; when an attribute is absent, the primitive fields stay
	 * at 0 or false.
	 */
	@XmlAttribute
	private int decimals;

	@XmlElement(name = "ChargesForPostingDate", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
	private ChargesForTheDay[] chargesForPostingDate;

	public double getTotalRoomRateAndPackages() {
		return this.totalRoomRateAndPackages;
	}

	public double getTotalTaxesAndFees() {
		return this.totalTaxesAndFees;
	}

	public boolean isTaxInclusive() {
		return this.taxInclusive;
	}

	public int getDecimals() {
		return this.decimals;
	}

	public ChargesForTheDay[] getChargesForPostingDate() {
		return chargesForPostingDate;
	}
}
