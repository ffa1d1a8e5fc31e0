package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;

import lombok.Getter;
import org.w3c.dom.Element;

/**
 * The SOAP body: the element of the operation sent or answered.
 */
@Getter
@XmlAccessorType(XmlAccessType.FIELD)
public class Body {

    @XmlAnyElement(lax = true)
    private Object any;

    public void setAny(Object any) {
        this.any = any;
    }

    /**
     * The body's element as the class asked for; an element that was read as plain XML is bound to it.
     */
    public <T> T parse(Class<T> clazz) {
        if (clazz.isInstance(any)) {
            return clazz.cast(any);
        }
        if (!(any instanceof Element)) {
            return null;
        }
        try {
            return JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal((Element) any, clazz).getValue();
        } catch (JAXBException e) {
            throw new IllegalArgumentException("Cannot read the SOAP body as " + clazz.getSimpleName(), e);
        }
    }
}
