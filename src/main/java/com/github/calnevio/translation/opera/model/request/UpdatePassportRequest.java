/*
 * Pairs a NameID with a Passport as the JAXB root UpdatePassportRequest in the Name namespace.
 * Callers chain builder(), nameId(...), passport(...) and build() on one instance, and the setters
 * store null as given.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.NameID;
import com.github.calnevio.translation.opera.model.Passport;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Getter;

@Getter
@XmlRootElement(
    namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl",
    name = "UpdatePassportRequest"
)
@SuppressWarnings("unused")
public class UpdatePassportRequest {

  /**
   * Unlike the root element, these two elements name no namespace in their annotations.
   */
  @XmlElement(name = "NameID")
  private NameID nameID;

  @XmlElement(name = "Passport")
  private Passport passport;

  public static UpdatePassportRequest builder() {
    return new UpdatePassportRequest();
  }

  public UpdatePassportRequest build() {
    return this;
  }

  public UpdatePassportRequest nameId(NameID nameID) {
    this.nameID = nameID;
    return this;
  }

  public UpdatePassportRequest passport(Passport passport) {
    this.passport = passport;
    return this;
  }
}
