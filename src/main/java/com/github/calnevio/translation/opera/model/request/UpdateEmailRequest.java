/*
 * Wraps one NameEmail as the JAXB root UpdateEmailRequest in the Name namespace, plus a fixed
 * xmlns attribute. The methods builder(), nameEmail(...) and build() all return the same mutable
 * instance.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.NameEmail;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.AccessLevel;
import lombok.Getter;

@Getter
@XmlRootElement(name = "UpdateEmailRequest", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
public class UpdateEmailRequest {

  /**
   * Marshalled as an attribute, but its getter is private, so getNameEmail is the only public
   * getter Lombok generates.
   */
  @Getter(AccessLevel.PRIVATE)
  @XmlAttribute
  private final String xmlns = "http://webservices.micros.com/ows/5.1/Name.wsdl";

  @XmlElement(
      name = "NameEmail",
      namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl"
  )
  private NameEmail nameEmail;

  public static UpdateEmailRequest builder() {
    return new UpdateEmailRequest();
  }

  public UpdateEmailRequest build() {
    return this;
  }

  public UpdateEmailRequest nameEmail(NameEmail nameEmail) {
    this.nameEmail = nameEmail;
    return this;
  }
}
