/*
 * Gathers phone entries as repeated NamePhone elements, lets callers add them one at a time, and
 * finds the first entry whose type is email.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class PhoneList {

	@XmlElement(name = "NamePhone", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private NamePhone[] namePhones;

	public PhoneList() {
	}

	public static PhoneList builder() {
		return new PhoneList();
	}

	public PhoneList build() {
		return this;
	}

	/**
	 * The first call creates a one-element array and each later call appends through
	 * ArrayUtils.append. Adding a HOME number and then an EMAIL one yields two NamePhone elements.
	 */
	public PhoneList namePhone(final String phoneRole, final String phoneNumber) {
		if (namePhones == null) {
			namePhones = new NamePhone[] { NamePhone.builder().phoneRole(phoneRole).phoneNumber(phoneNumber).build() };
			return this;
		}
		namePhones = ArrayUtils.append(namePhones,
				NamePhone.builder().phoneRole(phoneRole).phoneNumber(phoneNumber).build());
		return this;
	}

	/**
	 * Returns null when the array is null or empty, or when no entry matches. Entries with a null
	 * or empty phone type are skipped, and the type is compared to EMAIL ignoring case, so "email"
	 * also matches.
	 */
	public NamePhone getEmailPhone() {
		if (namePhones == null || namePhones.length <= 0) {
			return null;
		}
		for (NamePhone np : namePhones) {
			if (np.getPhoneType() != null && !np.getPhoneType().isEmpty()
					&& np.getPhoneType().equalsIgnoreCase("EMAIL")) {
				return np;
			}
		}
		return null;
	}

	public NamePhone[] getNamePhones() {
		return namePhones;
	}
}
