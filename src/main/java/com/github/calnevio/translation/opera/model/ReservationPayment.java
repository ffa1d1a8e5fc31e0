/*
 * Reads a reservation's payment info: Info wraps the CreditCardInfo element and reaches its card,
 * and CreditCard holds type, number and expiry, the last two as lowercase elements in the Common
 * namespace, with the date passed through AdapterUtils.DateAdapter.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.AdapterUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDate;
import java.util.Date;

@XmlAccessorType(XmlAccessType.FIELD)
public class ReservationPayment {

    @XmlElement(name = "ReservationPaymentInfo", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
    private Info info;

    public Info getInfo() {
        return info;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Info {
        @XmlElement(name = "CreditCardInfo", namespace = "http://webservices.micros.com/og/4.3/Reservation/")
        private CreditCardInfo creditCardInfo;

        /**
         * Returns null when the CreditCardInfo element is absent, so callers reach a card in one
         * call without their own check.
         */
        public CreditCard getCreditCard() {
            return creditCardInfo == null ? null : creditCardInfo.getCreditCard();
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class CreditCard {
        @XmlAttribute
        private String cardType;

        @XmlElement(name = "cardNumber", namespace = "http://webservices.micros.com/og/4.3/Common/")
        private String cardNumber;

        @XmlElement(name = "expirationDate", namespace = "http://webservices.micros.com/og/4.3/Common/")
        @XmlJavaTypeAdapter(AdapterUtils.DateAdapter.class)
        private Date expirationDate;

        public static CreditCard builder() {
            return new CreditCard();
        }

        public CreditCard build() {
            return this;
        }

        public CreditCard cardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        /**
         * A card is valid with a number and an expiration date that has not passed.
         */
        public boolean isValidCredit() {
            // The card type is not checked. Today's date is taken at midnight, so a card expiring
            // today passes because before is false, and one that expired yesterday fails; a
            // missing number or date fails first.
            if (cardNumber == null || cardNumber.isEmpty() || expirationDate == null) return false;
            return !expirationDate.before(java.sql.Date.valueOf(LocalDate.now()));
        }
    }
}
