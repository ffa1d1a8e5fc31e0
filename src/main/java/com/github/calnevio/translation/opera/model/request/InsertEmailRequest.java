/*
 * Models the InsertEmailRequest root element of the Opera Name service, which links a profile's
 * NameID to one NameEmail. The email can come either as a prepared NameEmail or as a bare address
 * string, which is built from NameEmail's default preset. Setters mutate the instance from
 * builder(), and build() returns it unchanged.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.NameEmail;
import com.github.calnevio.translation.opera.model.NameID;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Insert Email Request for the Opera Name web service.
 * It contains a NameID object as well as a NameEmail object.
 */
@XmlRootElement(name = "InsertEmailRequest", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
public class InsertEmailRequest {

	@XmlAttribute
	private final String xmlns = "http://webservices.micros.com/ows/5.1/Name.wsdl";

	@XmlElement(name = "NameID", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
	private NameID nameID;

	@XmlElement(name = "NameEmail", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
	private NameEmail nameEmail;

	public static InsertEmailRequest builder() {
		return new InsertEmailRequest();
	}

	public InsertEmailRequest build() {
		return this;
	}

	/**
	 * Shares its field with email(...), so whichever of the two runs last decides the NameEmail
	 * that is sent.
	 */
	public InsertEmailRequest nameEmail(NameEmail nameEmail) {
		this.nameEmail = nameEmail;
		return this;
	}

	/**
	 * Starts from the preset that getDefault() returns and then sets the address value, so all
	 * other NameEmail settings come from that preset.
	 */
	public InsertEmailRequest email(String email) {
		this.nameEmail = NameEmail.builder().getDefault().value(email).build();
		return this;
	}

	/**
	 * Wraps the string in a new NameID, replacing any earlier identifier.
	 */
	public InsertEmailRequest id(String id) {
		this.nameID = NameID.builder().value(id).build();
		return this;
	}

	public String getXmlns() {
		return xmlns;
	}

	public NameID getNameID() {
		return nameID;
	}

	public NameEmail getNameEmail() {
		return nameEmail;
	}

}
