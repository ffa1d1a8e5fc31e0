/*
 * Builds the JAXB root ReleaseRoomAdvRequest in the ResvAdvanced namespace, holding a hotel
 * reference and the reservation's name id. Callers chain builder(), internalId(...) and build() on
 * the same instance, and no method sets the hotel reference.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.HotelReference;
import com.github.calnevio.translation.opera.model.ResvNameId;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Getter;

@Getter
@XmlRootElement(name = "ReleaseRoomAdvRequest", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("unused")
public class ReleaseRoomAdvRequest {

  @XmlAttribute
  private final String xmlns = "http://webservices.micros.com/og/4.3/ResvAdvanced/";

  /**
   * This field is final and is filled from HotelReference.getDefault() when the object is
   * constructed, so every request carries whatever that default returns.
   */
  @XmlElement(
      name = "HotelReference",
      namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/"
  )
  private final HotelReference hotelReference = HotelReference.getDefault();

  @XmlElement(
      name = "ResvNameId",
      namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/"
  )
  private ResvNameId resvNameId;

  public static ReleaseRoomAdvRequest builder() {
    return new ReleaseRoomAdvRequest();
  }

  public ReleaseRoomAdvRequest build() {
    return this;
  }

  /**
   * Wraps the given string in a new ResvNameId. A second call replaces the first, and the value
   * goes to the ResvNameId builder as given.
   */
  public ReleaseRoomAdvRequest internalId(String internalId) {
    this.resvNameId = ResvNameId.builder()
        .value(internalId)
        .build();
    return this;
  }

}
