/*
 * Describes a charge posting as the JAXB root PostChargeRequest, with an Account attribute, a
 * fixed xmlns attribute and one Posting element in the ResvAdvanced namespace. Callers chain
 * builder(), account(...), posting(...) and build(), and all of them act on one mutable instance.
 */
package com.github.calnevio.translation.opera.model.request;

import com.github.calnevio.translation.opera.model.Posting;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PostChargeRequest")
@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("unused")
public class PostChargeRequest {

  @XmlAttribute
  private final String xmlns = "http://webservices.micros.com/og/4.3/ResvAdvanced/";

  @XmlAttribute(name = "Account")
  private String account;

  @XmlElement(
      name = "Posting",
      namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/"
  )
  private Posting posting;

  public static PostChargeRequest builder() {
    return new PostChargeRequest();
  }

  /**
   * Returns this rather than a copy, so later setter calls still change the object already handed
   * out.
   */
  public PostChargeRequest build() {
    return this;
  }

  public PostChargeRequest account(String account) {
    this.account = account;
    return this;
  }

  public PostChargeRequest posting(Posting posting) {
    this.posting = posting;
    return this;
  }

  public String getXmlns() {
    return xmlns;
  }

  public String getAccount() {
    return account;
  }

  public Posting getPosting() {
    return posting;
  }
}
