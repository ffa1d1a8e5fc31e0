/*
 * Wraps the single UniqueID element that Profile and ProfileDetails read to find a profile's ID;
 * the chained setter fills it in and build returns the same object.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ProfileIDList {
	@XmlElement(name = "UniqueID", namespace = "http://webservices.micros.com/og/4.3/Common/")
	private UniqueID uniqueID;

	public static ProfileIDList builder() {
		return new ProfileIDList();
	}

	public ProfileIDList build() {
		return this;
	}

	public ProfileIDList uniqueID(final UniqueID uniqueID) {
		this.uniqueID = uniqueID;
		return this;
	}

	public UniqueID getUniqueID() {
		return uniqueID;
	}
}
