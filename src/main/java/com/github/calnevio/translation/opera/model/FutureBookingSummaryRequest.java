/*
 * Builds the FutureBookingSummary request body with a fluent builder that mutates and returns the
 * same instance. Filters and the query date range can be set whole or through shortcut methods.
 * The room and status shortcuts create the filters object on first use. The arrival shortcut
 * replaces the date range. build returns this instance, so the builder and the built request are
 * one object.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.time.LocalDateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "FutureBookingSummaryRequest", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
public class FutureBookingSummaryRequest {

    /**
     * Constant namespace value, exposed through getXmlns.
     */
    private final String xmlns = "http://webservices.micros.com/ows/5.1/Reservation.wsdl";

    @XmlElement(name = "AdditionalFilters", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private FetchBookingFilters filters;

    @XmlElement(name = "QueryDateRange", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private QueryDateRange dateRange;

    /**
     * build returns this instance without copying, so changes after build still affect the
     * request.
     */
    public static FutureBookingSummaryRequest builder() {
        return new FutureBookingSummaryRequest();
    }

    public FutureBookingSummaryRequest build() {
        return this;
    }


    public FutureBookingSummaryRequest filters(FetchBookingFilters filters) {
        this.filters = filters;
        return this;
    }

    /**
     * Sets the query date range as given; a later filtersArrivalDate call replaces it.
     */
    public FutureBookingSummaryRequest dateRate(QueryDateRange dateRange) {
        this.dateRange = dateRange;
        return this;
    }

    /**
     * Creates an empty filters object when none exists, then applies the room number and status
     * through its builder methods. Either value may be null, as byStatus passes a null room
     * number.
     */
    public FutureBookingSummaryRequest filters(String roomNo, String reservationStatus) {
        if (filters == null)
            filters = FetchBookingFilters.builder().build();
        filters = filters.roomNumber(roomNo)
                .reservationStatus(reservationStatus)
                .build();
        return this;
    }

    /**
     * Applies only the room number, creating the filters object first if needed.
     */
    public FutureBookingSummaryRequest filtersRoomNo(String roomNo) {
        if (filters == null)
            filters = FetchBookingFilters.builder().build();
        filters = filters.roomNumber(roomNo)
                .build();
        return this;
    }

    /**
     * Builds a fresh QueryDateRange from the two times, replacing any range set before.
     */
    public FutureBookingSummaryRequest filtersArrivalDate(LocalDateTime startDate, LocalDateTime endDate) {
        dateRange = QueryDateRange.builder()
                .startDate(startDate)
                .endDate(endDate)
                .build();
        return this;
    }

    public String getXmlns() {
        return xmlns;
    }

    public FetchBookingFilters getFilters() {
        return filters;
    }

    public QueryDateRange getDateRange() {
        return dateRange;
    }
}
