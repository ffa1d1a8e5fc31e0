/*
 * Package-private JAXB fragment carrying a share action type and allocation in the Reservation
 * namespace. It has no root element, so it marshals only when embedded in another bound type.
 */
package com.github.calnevio.translation.opera.model.request;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;

@Getter
@XmlAccessorType(XmlAccessType.FIELD)
class ShareAction {

  @XmlElement(
      name = "ActionType",
      namespace = "http://webservices.micros.com/og/4.3/Reservation/"
  )
  private String actionType;

  @XmlElement(
      name = "ShareAllocation",
      namespace = "http://webservices.micros.com/og/4.3/Reservation/"
  )
  private String shareAllocation;

  protected static ShareAction builder() {
    return new ShareAction();
  }

  protected ShareAction build() {
    return this;
  }

  /**
   * Presets ActionType to ENTIRE and ShareAllocation to JOINER. Each call yields a new instance,
   * so callers can alter one without touching another.
   */
  protected static ShareAction getDefault() {
    return builder()
        .actionType("ENTIRE")
        .shareAllocation("JOINER")
        .build();
  }

  protected ShareAction actionType(String actionType) {
    this.actionType = actionType;
    return this;
  }

  protected ShareAction shareAllocation(String shareAllocation) {
    this.shareAllocation = shareAllocation;
    return this;
  }

  public ShareAction() {
  }
}
