/*
 * Collects profiles as repeated Profile elements, set either all at once from an array or one at a
 * time.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ProfileList {

	@XmlElement(name = "Profile", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private Profile[] profiles;

	public static ProfileList builder() {
		return new ProfileList();
	}

	public ProfileList build() {
		return this;
	}

	/**
	 * Uses the given array as-is and replaces anything added before.
	 */
	public ProfileList profileList(final Profile[] profiles) {
		this.profiles = profiles;
		return this;
	}

	/**
	 * Creates a one-element array on first use, then appends, so two calls give two profiles in
	 * call order.
	 */
	public ProfileList profileList(final Profile profile) {
		if (profiles == null) {
			profiles = new Profile[] { profile };
			return this;
		}
		this.profiles = ArrayUtils.append(profiles, profile);
		return this;
	}

	public Profile[] getProfiles() {
		return profiles;
	}

}
