/*
 * Package-private holder for one rate whose Base element reuses the Total type. builder() makes an
 * empty instance, base sets the field on it, and build returns it.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
class Rate {
	@XmlElement(name = "Base", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
	private Total base;

	public static Rate builder() {
		return new Rate();
	}

	public Rate build() {
		return this;
	}

	public Rate base(final Total base) {
		this.base = base;
		return this;
	}

	public Rate() {
	}

	public Total getBase() {
		return base;
	}

}
