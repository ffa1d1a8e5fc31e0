/*
 * Holds one ReservationPayment.CreditCard bound as a CreditCard element, set through the
 * builder(), creditCard(), build() chain or directly through the public field.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlElement;

public class CreditCardInfo {

    /**
     * Public, so it can be set without the fluent setter; the element carries no namespace.
     */
    @XmlElement(name = "CreditCard")
    public ReservationPayment.CreditCard creditCard;

    /**
     * Default Constructor
     */
    public CreditCardInfo() {
        // Default Constructor
    }

    public static CreditCardInfo builder() {
        return new CreditCardInfo();
    }

    public CreditCardInfo build() {
        return this;
    }

    public CreditCardInfo creditCard(ReservationPayment.CreditCard creditCard) {
        this.creditCard = creditCard;
        return this;
    }

    public ReservationPayment.CreditCard getCreditCard() {
        return creditCard;
    }

}
