/*
 * Wraps a hotel reservation as the JAXB root element ModifyBookingRequest, with a fixed xmlns
 * attribute. It can be built through either constructor or the static hotelReservation factory,
 * and build simply returns the same instance.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.HotelReservation;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.AccessLevel;
import lombok.Getter;

@Getter
@XmlRootElement(name = "ModifyBookingRequest")
@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("unused")
public class ModifyBookingRequest {

  /**
   * Starts as an empty HotelReservation, so an instance made with no arguments still holds a
   * reservation to marshal. The one-argument constructor overwrites it, even with null.
   */
  @XmlElement(name = "HotelReservation")
  private HotelReservation hotelReservation = new HotelReservation();

  @Getter(AccessLevel.PRIVATE)
  @XmlAttribute
  private final String xmlns = "http://webservices.micros.com/ows/5.1/Reservation.wsdl";

  public ModifyBookingRequest build() {
    return this;
  }

  public ModifyBookingRequest(HotelReservation hotelReservation) {
    this.hotelReservation = hotelReservation;
  }

  public static ModifyBookingRequest hotelReservation(HotelReservation hotelReservation) {
    return new ModifyBookingRequest(hotelReservation);
  }

  public ModifyBookingRequest() {
  }
}
