/*
 * Binds a payment method assignment, with owner and window as attributes and a nested
 * `PaymentMethod` element. It is built fluently on one instance.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class PayMethods {
    @XmlAttribute
    private String owner;
    
    /**
     * `window` is a primitive int, so an instance never given a window is written with 0 rather
     * than omitted.
     */
    @XmlAttribute
    private int window;
    
    @XmlElement(name = "PaymentMethod", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    private PaymentMethod paymentMethod;
    
    public static PayMethods builder() {
        return new PayMethods();
    }

    public PayMethods() {
    }
    
    public PayMethods build(){
        return this;
    }
    
    public PayMethods owner(String owner){
        this.owner = owner;
        return this;
    }
    
    public PayMethods window(int window){
        this.window = window;
        return this;
    }
    
    /**
     * Takes only the method's value string and wraps it in a new `PaymentMethod` through that
     * class's builder, replacing any earlier one. No other `PaymentMethod` fields can be set from
     * here.
     */
    public PayMethods paymentMethod(String paymentMethodValue){
        this.paymentMethod = PaymentMethod
                .builder()
                .value(paymentMethodValue)
                .build();
        return this;
    }

    public String getOwner() {
        return owner;
    }

    public int getWindow() {
        return window;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

}
