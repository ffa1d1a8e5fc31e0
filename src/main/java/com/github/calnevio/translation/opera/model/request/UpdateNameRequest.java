/*
 * Collects a profile's name id, nationality, person name, gender and birth date into the JAXB root
 * UpdateNameRequest in the Name namespace. Callers chain builder(), the setter methods and build()
 * on one instance. The birth-date and gender setters skip missing input, so a missing value leaves
 * the field as it was, which is null unless it was set earlier.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.Customer;
import com.github.calnevio.translation.opera.model.NameID;
import com.github.calnevio.translation.opera.model.PersonName;
import com.github.calnevio.translation.opera.utils.AdapterUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDate;
import java.util.Date;

import lombok.Getter;

@Getter
@XmlRootElement(
    name = "UpdateNameRequest",
    namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl"
)
@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("unused")
public class UpdateNameRequest {

  @XmlAttribute
  private final String xmlns = "http://webservices.micros.com/ows/5.1/Name.wsdl";

  @XmlElement(name = "NameID", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
  private NameID nameID;

  @XmlElement(
      name = "Nationality",
      namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl"
  )
  private String nationality;

  @XmlElement(
      name = "PersonName",
      namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl"
  )
  private PersonName personName;

  @XmlElement(name = "Gender", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
  private String gender;

  /**
   * Held as a Date and turned into element text by AdapterUtils.DateAdapter, which decides the
   * written format.
   */
  @XmlElement(name = "Birthdate", namespace = "http://webservices.micros.com/ows/5.1/Name.wsdl")
  @XmlJavaTypeAdapter(value = AdapterUtils.DateAdapter.class)
  private Date birthDate;

  public static UpdateNameRequest builder() {
    return new UpdateNameRequest();
  }

  public UpdateNameRequest build() {
    return this;
  }

  public UpdateNameRequest personName(PersonName personName) {
    this.personName = personName;
    return this;
  }

  public UpdateNameRequest nameID(String nameID) {
    this.nameID = NameID.builder()
        .value(nameID);
    return this;
  }

  public UpdateNameRequest nationality(String nationality) {
    this.nationality = nationality;
    return this;
  }

  /**
   * A null date is ignored. Otherwise java.sql.Date.valueOf maps it to that day at local midnight,
   * so 1990-05-17 becomes a Date for 17 May 1990.
   */
  public UpdateNameRequest birthDate(LocalDate date) {
    if (date == null) {
      return this;
    }
    this.birthDate = java.sql.Date.valueOf(date);
    return this;
  }

  /**
   * Null or empty strings are ignored, and other values are upper-cased, so "f" is stored as "F".
   */
  public UpdateNameRequest gender(String gender) {
    if (gender == null || gender.isEmpty()) {
      return this;
    }
    this.gender = gender.toUpperCase();
    return this;
  }

  /**
   * Stores the enum's toString result and ignores null, like the string overload.
   */
  public UpdateNameRequest gender(Customer.Gender gender) {
    if (gender == null) {
      return this;
    }
    this.gender = gender.toString();
    return this;
  }

}
