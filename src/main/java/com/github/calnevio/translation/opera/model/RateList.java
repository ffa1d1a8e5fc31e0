/*
 * Collects Rate entries as repeated namespaced Rate elements, set either from a whole array or one
 * rate at a time.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class RateList {

	@XmlElement(name = "Rate", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
	private Rate[] rates;

	public static RateList builder() {
		return new RateList();
	}

	public RateList build() {
		return this;
	}

	/**
	 * Uses the given array as-is and discards anything added earlier.
	 */
	public RateList rates(final Rate[] rates) {
		this.rates = rates;
		return this;
	}

	/**
	 * Starts a one-element array on first use and then appends, so rates keep the order in which
	 * they were added.
	 */
	public RateList rates(final Rate rate) {
		if (rates == null) {
			rates = new Rate[] { rate };
			return this;
		}
		this.rates = ArrayUtils.append(rates, rate);
		return this;
	}

	public Rate[] getRates() {
		return rates;
	}
}
