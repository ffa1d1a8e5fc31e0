/*
 * Runs FutureBookingSummary queries and maps the reply body through JAXB. Each public method fills
 * a FutureBookingSummaryRequest with one kind of filter and passes it to the private by. That
 * method posts it to the Reservation endpoint and casts the reply into this class. It reports a
 * failed Result, and also a reply whose reservation list or hotels are missing, through
 * raiseOperaException. Unlike the room fetches, the error reports carry the SOAP action and
 * message but no request context.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.net.ApiResource;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.time.LocalDateTime;

@XmlRootElement(name = "FutureBookingSummaryResponse", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class FutureBookingSummaryResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private Result result;

    /**
     * Holds the HotelReservations element; null when the reply has none.
     */
    @XmlElement(name = "HotelReservations", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private HotelReservationList hotelReservationList;

    /**
     * Shared send-and-check step: unlike the room lookups it uses the plain envelope request, not
     * the advanced one.
     */
    private static FutureBookingSummaryResponse by(FutureBookingSummaryRequest request) throws OperaException {
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Reservation.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Reservation.wsdl#FutureBookingSummary");

        Envelope result = requestEnvelope(url, soapAction, request);
        FutureBookingSummaryResponse response = result.castBody(FutureBookingSummaryResponse.class);

        if (!response.getResult().isSuccess()) {
            raiseOperaException(soapAction, response.getResult().errorMessage());
        }

        HotelReservationList list = response.getHotelReservationList();
        // A missing list and a list whose hotels are null are both reported with the same message.
        if (list == null || list.getHotels() == null) {
            raiseOperaException(soapAction, "There is no any booking on this room");
        }
        return response;
    }

    /**
     * Filters by both room number and reservation status.
     */
    public static FutureBookingSummaryResponse by(String roomNo, String reservationStatus) throws OperaException {
        FutureBookingSummaryRequest request = FutureBookingSummaryRequest.builder()
                .filters(roomNo, reservationStatus)
                .build();
        return by(request);
    }

    /**
     * Filters by status alone; the room number is passed as null to the two-value filter shortcut.
     */
    public static FutureBookingSummaryResponse byStatus(String reservationStatus) throws OperaException {
        FutureBookingSummaryRequest request = FutureBookingSummaryRequest.builder()
                .filters(null, reservationStatus)
                .build();
        return by(request);
    }

    /**
     * Filters by room number alone, leaving the status unset.
     */
    public static FutureBookingSummaryResponse byRoomNo(String roomNo) throws OperaException {
        FutureBookingSummaryRequest request = FutureBookingSummaryRequest.builder()
                .filtersRoomNo(roomNo)
                .build();
        return by(request);
    }

    /**
     * Filters by the arrival window only; no room or status filter is sent.
     */
    public static FutureBookingSummaryResponse byArrival(LocalDateTime startDate, LocalDateTime endDate) throws OperaException {
        FutureBookingSummaryRequest request = FutureBookingSummaryRequest.builder()
                .filtersArrivalDate(startDate, endDate)
                .build();
        return by(request);
    }

    public Result getResult() {
        return result;
    }

    public HotelReservationList getHotelReservationList() {
        return hotelReservationList;
    }
}
