/*
 * Wraps a ConfirmationNumber element for other request types in this package, which build it
 * through the protected builder(), confirmationNumber(...) and build() chain. Every call acts on
 * the same mutable instance, and the field is mapped directly because of FIELD access.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.ConfirmationNumber;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/*
 * Package-private builder holding a ConfirmationNumber element, which
 * uses the Reservation namespace rather than the ResvAdvanced one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
class Joiner {
	
	@XmlElement(name = "ConfirmationNumber", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
	private ConfirmationNumber confirmationNumber;

	protected static Joiner builder() {
		return new Joiner();
	}

	protected Joiner build() {
		return this;
	}

	/**
	 * Replaces any earlier number and stores whatever ConfirmationNumber's builder returns from
	 * value(...).
	 */
	protected Joiner confirmationNumber(String confirmationNumber) {
		this.confirmationNumber = ConfirmationNumber.builder().value(confirmationNumber);
		return this;
	}

	/**
	 * The public no-argument constructor gives JAXB a way to instantiate the class when
	 * unmarshalling.
	 */
	public Joiner() {
		// empty
	}

	public ConfirmationNumber getConfirmationNumber() {
		return confirmationNumber;
	}
	
}
