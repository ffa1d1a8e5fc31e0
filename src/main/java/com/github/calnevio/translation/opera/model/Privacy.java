/*
 * Models a profile's privacy settings as a list of type/value option pairs, tagged with a fixed
 * namespace attribute. option adds pairs whose values are stored as the strings YES or NO. isOpt
 * scans them to tell whether a given type is switched on. getOptions turns an empty array into
 * null, so callers only need to test one case.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.ArrayUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Privacy {

	/**
	 * Final and set inline, so every instance marshals the same namespace attribute.
	 */
	@XmlAttribute
	private final String xmlns = "http://webservices.micros.com/og/4.3/Name/";
	@XmlElement(name = "PrivacyOption", namespace = "http://webservices.micros.com/og/4.3/Name/")
	private PrivacyOption[] privacyOptions;

	public static Privacy builder() {
		return new Privacy();
	}

	public Privacy build() {
		return this;
	}

	public PrivacyOption[] getOptions() {
		if (privacyOptions == null || privacyOptions.length <= 0) {
			return null;
		}
		return privacyOptions;
	}

	/**
	 * Returns true only for an entry whose type equals the enum name and whose value is YES, both
	 * ignoring case. Entries with a missing type or value are skipped, and any matching YES wins
	 * over other entries of the same type.
	 */
	public boolean isOpt(final PrivacyOptionType optionType) {
		final var options = getOptions();
		if (options == null) {
			return false;
		}
		for (final var option : options) {
			final var type = option.getOptionType();
			if (type == null || type.isEmpty()) {
				continue;
			}
			final var value = option.getOptionValue();
			if (value == null || value.isEmpty()) {
				continue;
			}
			if (type.equalsIgnoreCase(optionType.toString()) && value.equalsIgnoreCase("YES")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Appends rather than replaces. Calling option(Email, false) and then option(Email, true)
	 * stores two entries, and isOpt(Email) then returns true.
	 */
	public Privacy option(final PrivacyOptionType type, final boolean isChecked) {
		if (privacyOptions == null) {
			privacyOptions = new PrivacyOption[] {
					PrivacyOption.builder().optionType(type).optionValue(isChecked).build() };
			return this;
		}
		final var option = PrivacyOption.builder().optionType(type).optionValue(isChecked).build();
		privacyOptions = ArrayUtils.append(privacyOptions, option);
		return this;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class PrivacyOption {
		@XmlAttribute(name = "OptionType")
		private String optionType;
		@XmlAttribute(name = "OptionValue")
		private String optionValue;

		public static PrivacyOption builder() {
			return new PrivacyOption();
		}

		public PrivacyOption build() {
			return this;
		}

		/**
		 * Stores the enum constant's name, so Mail becomes "Mail". A null type throws
		 * NullPointerException.
		 */
		public PrivacyOption optionType(final PrivacyOptionType type) {
			this.optionType = type.toString();
			return this;
		}

		public PrivacyOption optionValue(final boolean optionValue) {
			this.optionValue = optionValue ? "YES" : "NO";
			return this;
		}

		public String getOptionType() {
			return optionType;
		}

		public String getOptionValue() {
			return optionValue;
		}
	}

	public enum PrivacyOptionType {
		Mail, Email
	}

	public String getXmlns() {
		return xmlns;
	}

	public PrivacyOption[] getPrivacyOptions() {
		return privacyOptions;
	}
}
