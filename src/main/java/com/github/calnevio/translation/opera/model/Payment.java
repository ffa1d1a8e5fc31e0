/*
 * Builds a three-level nested XML structure: `PaymentsAccepted` contains `PaymentType`, which
 * contains `OtherPayment`. The only data is a type attribute on the innermost element. Calling
 * `type` on the outer `Payment` creates each level in turn and passes the same string down, so one
 * call yields the full chain. Each nested class repeats the builder pattern in which `builder`,
 * the setters and `build` share one instance.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;

@XmlAccessorType(XmlAccessType.FIELD)
public class Payment {
    @XmlElement(name = "PaymentsAccepted", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private PaymentsAccepted paymentsAccepted;
    
    public static Payment builder() {
        return new Payment();
    }

    public Payment() {
    }
    
    public Payment build(){
        return this;
    }
    
    /**
     * Each call replaces the whole nested chain with new objects, so calling `type` twice keeps
     * only the last value. For example, `type(t)` yields
     * `paymentsAccepted.paymentType.otherPayment.type` equal to `t`.
     */
    public Payment type(String type){
        this.paymentsAccepted = PaymentsAccepted
                .builder()
                .type(type)
                .build();
        return this;
    }

    public PaymentsAccepted getPaymentsAccepted() {
        return paymentsAccepted;
    }
    
    @Getter
    public static class PaymentsAccepted {
        @XmlElement(name = "PaymentType", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
        private PaymentType paymentType;

        public static PaymentsAccepted builder() {
            return new PaymentsAccepted();
        }

        public PaymentsAccepted() {
        }

        public PaymentsAccepted build(){
            return this;
        }

        public PaymentsAccepted type(String type){
            this.paymentType = PaymentType
                .builder()
                .type(type)
                .build();
            return this;
        }

        @Getter
        public static class PaymentType {
            @XmlElement(name = "OtherPayment", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
            private OtherPayment otherPayment;

            public static PaymentType builder() {
                return new PaymentType();
            }

            public PaymentType() {
            }

            public PaymentType build(){
                return this;
            }

            public PaymentType type(String type){
                this.otherPayment = OtherPayment
                    .builder()
                    .type(type)
                    .build();
                return this;
            }
            
            @Getter
            public static class OtherPayment {
                /**
                 * The only leaf value of the structure. As an attribute, it is omitted from the
                 * XML when null.
                 */
                @XmlAttribute
                private String type;

                public static OtherPayment builder() {
                    return new OtherPayment();
                }
                public OtherPayment() {
                }
                public OtherPayment build(){
                    return this;
                }
                public OtherPayment type(String type){
                    this.type = type;
                    return this;
                }
            }
        }
    }
}
