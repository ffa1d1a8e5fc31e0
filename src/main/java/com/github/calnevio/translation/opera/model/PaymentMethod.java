/*
 * Holds one payment-method string that JAXB writes as an XML attribute named after the field;
 * builder() makes an empty instance, value sets the field on it, and build returns that same
 * object.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
class PaymentMethod {

	@XmlAttribute
	private String value;

	public static PaymentMethod builder() {
		return new PaymentMethod();
	}

	public PaymentMethod build() {
		return this;
	}

	public PaymentMethod value(final String value) {
		this.value = value;
		return this;
	}

	public PaymentMethod() {
	}

	public String getValue() {
		return value;
	}

}
