/*
 * Carries a person's title, first name and last name as three namespaced XML child elements. The
 * chained setters fill them in on one instance, builder() makes an empty one, and build() returns
 * it unchanged.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class PersonName {

	/**
	 * All three fields share the same Common namespace, so the marshalled elements are qualified
	 * the same way. JAXB leaves any field that is still null out of the output.
	 */
	@XmlElement(name = "nameTitle", namespace = "http://webservices.micros.com/og/4.3/Common/")
	private String nameTitle;
	@XmlElement(name = "firstName", namespace = "http://webservices.micros.com/og/4.3/Common/")
	private String firstName;
	@XmlElement(name = "lastName", namespace = "http://webservices.micros.com/og/4.3/Common/")
	private String lastName;

	public PersonName() {
	}

	public static PersonName builder() {
		return new PersonName();
	}

	public PersonName build() {
		return this;
	}

	public PersonName nameTitle(final String nameTitle) {
		this.nameTitle = nameTitle;
		return this;
	}

	public PersonName firstName(final String firstName) {
		this.firstName = firstName;
		return this;
	}

	public PersonName lastName(final String lastName) {
		this.lastName = lastName;
		return this;
	}

	public String getNameTitle() {
		return nameTitle;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

}
