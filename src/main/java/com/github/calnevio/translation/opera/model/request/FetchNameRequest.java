/*
 * Models the FetchNameRequest root element of the Opera Name service as a JAXB field-mapped object
 * with one NameID child and a fixed xmlns attribute. A caller chains builder(), nameID(...) and
 * build(), which all act on one mutable instance, then hands the result to a JAXB marshaller.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.NameID;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Fetch Name Request for the Opera Name web service.
 */
@XmlRootElement(name = "FetchNameRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class FetchNameRequest {

	@XmlElement(name = "NameID")
	private NameID nameID;

	@XmlAttribute
	private final String xmlns = "http://webservices.micros.com/ows/5.1/Name.wsdl";

	public static FetchNameRequest builder() {
		return new FetchNameRequest();
	}

	public FetchNameRequest build() {
		return this;
	}

	/**
	 * Stores the reference as given, so later changes to that NameID show in this request, and
	 * null leaves the NameID element out of the XML.
	 */
	public FetchNameRequest nameID(NameID nameID) {
		this.nameID = nameID;
		return this;
	}

	public NameID getNameID() {
		return nameID;
	}

	/**
	 * Marshalling uses FIELD access, so xmlns is written from the field and this getter is not
	 * what produces the attribute.
	 */
	@SuppressWarnings("unused")
	private String getXmlns() {
		return xmlns;
	}

}
