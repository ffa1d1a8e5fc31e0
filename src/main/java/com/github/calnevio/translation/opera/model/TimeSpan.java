/*
 * Holds a start and end date in the HotelCommon namespace. JAXB converts both fields through
 * AdapterUtils.DateAdapter when reading and writing XML. The fluent setters set each date
 * separately.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.utils.AdapterUtils;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.Date;

@XmlAccessorType(XmlAccessType.FIELD)
public class TimeSpan {

    /**
     * The adapter, not JAXB's default Date handling, decides the text form of StartDate and
     * EndDate.
     */
    @XmlElement(name = "StartDate", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    @XmlJavaTypeAdapter(AdapterUtils.DateAdapter.class)
    private Date startDate;

    @XmlElement(name = "EndDate", namespace = "http://webservices.micros.com/og/4.3/HotelCommon/")
    @XmlJavaTypeAdapter(AdapterUtils.DateAdapter.class)
    private Date endDate;

    /** Builder pattern **/
    public static TimeSpan builder() {
        return new TimeSpan();
    }

    public TimeSpan build() {
        return this;
    }

    /**
     * Either date may be left null. The two setters do not depend on each other, and neither
     * compares the dates.
     */
    public TimeSpan startDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    public TimeSpan endDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
