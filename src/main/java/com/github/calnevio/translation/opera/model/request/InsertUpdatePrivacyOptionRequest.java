/*
 * Models the InsertUpdatePrivacyOptionRequest root element of the Opera Name service, which sends
 * privacy choices for the profile named by a NameID. A Privacy object is created lazily on the
 * first privacyOption(...) call and then fed back through each later call. Calls on the instance
 * from builder() may come in any order, and build() returns that instance.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.NameID;
import com.github.calnevio.translation.opera.model.Privacy;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InsertUpdatePrivacyOptionRequest", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class InsertUpdatePrivacyOptionRequest {

	@XmlAttribute
	private final String xmlns = "http://webservices.micros.com/ows/5.1/Name.wsdl";

	@XmlElement(name = "NameID", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
	private NameID nameID;

	@XmlElement(name = "Privacy", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
	private Privacy privacy;

	public static InsertUpdatePrivacyOptionRequest builder() {
		return new InsertUpdatePrivacyOptionRequest();
	}

	public InsertUpdatePrivacyOptionRequest build() {
		return this;
	}

	/**
	 * Replaces any earlier NameID with one built from the given string.
	 */
	public InsertUpdatePrivacyOptionRequest id(String id) {
		this.nameID = NameID.builder().value(id).build();
		return this;
	}

	/**
	 * Each call passes the Privacy left by the previous call into option(type, isChecked) instead
	 * of starting over, so several options can be set by chaining calls. Until the first call,
	 * privacy is null and no Privacy element is written.
	 */
	public InsertUpdatePrivacyOptionRequest privacyOption(Privacy.PrivacyOptionType type, boolean isChecked) {
		if (privacy == null) {
			privacy = Privacy.builder();
		}
		privacy = privacy.option(type, isChecked).build();
		return this;
	}

	public String getXmlns() {
		return xmlns;
	}

	public NameID getNameID() {
		return nameID;
	}

	public Privacy getPrivacy() {
		return privacy;
	}

}
