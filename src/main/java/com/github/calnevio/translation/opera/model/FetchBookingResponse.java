/*
 * Fetches one reservation from the OWS 5.1 Reservation service by confirmation number or by
 * reservation id. It also finds reservations by an external number for a guest arriving on a given
 * day. Both single lookups end in the private of method, which sends the request inside an
 * Envelope and casts the Body back to this class. That method raises an OperaException when the
 * result is unsuccessful or carries no HotelReservation. byExternalNo first lists that day's
 * arrivals through FutureBookingSummaryResponse, then calls by on each match to swap the summary
 * for the full booking.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.FetchBookingRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Getter;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

@Getter
@XmlRootElement(name = "FetchBookingResponse",
        namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class FetchBookingResponse extends ApiResource {

    @XmlElement(name = "Result",
            namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private Result result;

    @XmlElement(name = "HotelReservation",
            namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private HotelReservation hotelReservation;

    /**
     * Builds the endpoint from the configured API base and the SOAP action from the configured
     * prefix, then sends the request; the JSON object holds the confirmation number and
     * reservation name id only to describe the call in any raised error.
     */
    private static FetchBookingResponse of(FetchBookingRequest request)
            throws OperaException {
        String url = String.format("%s%s",
                OperaTranslation.getApiBase(),
                "/OWS_WS_51/Reservation.asmx");
        String soapAction = String.format("%s%s",
                OperaTranslation.getSoapAction(),
                "/ows/5.1/Reservation.wsdl#FetchBooking");
        Envelope result = requestEnvelope(url,
                soapAction,
                request);
        FetchBookingResponse resp = result.castBody(FetchBookingResponse.class);
        JsonObject req = new JsonObject();
        req.addProperty("confirmationNumber", request.getConfNumber());
        req.addProperty("resvNameID", request.getConfID());
        // Success is checked before the reservation, so a service error message takes priority
        // over the missing-reservation message.
        if (!resp.getResult().isSuccess()) {
            raiseOperaException(soapAction, req, resp.getResult().errorMessage());
        }
        if (resp.getHotelReservation() == null) {
            raiseOperaException(soapAction, req, "Hotel reservation is null");
        }
        return resp;
    }

    /**
     * Looks up a single booking by its confirmation number.
     */
    public static FetchBookingResponse by(String reservationNo)
            throws OperaException {
        FetchBookingRequest fetchBookingRequest =
                FetchBookingRequest
                        .confirmationNumber(reservationNo)
                        .build();
        return of(fetchBookingRequest);
    }

    /**
     * Looks up a single booking by reservation id, passed to the request's resvNumber builder.
     */
    public static FetchBookingResponse byReservationId(String reservationId)
            throws OperaException {
        FetchBookingRequest fetchBookingRequest =
                FetchBookingRequest
                        .resvNumber(reservationId)
                        .build();
        return of(fetchBookingRequest);
    }

    /**
     * All matching is case-insensitive, e.g. extNo "ab12" with lastName "smith" matches a summary
     * with reservation number "AB12" and main guest "Smith".
     */
    public static HotelReservation[] byExternalNo(String extNo,
                                                  String lastName,
                                                  LocalDate checkInDate)
            throws OperaException {
        // Covers the whole arrival day, from 00:00 up to LocalTime.MAX, which is
        // 23:59:59.999999999.
        LocalDateTime startDate = LocalDateTime.of(checkInDate, LocalTime.MIDNIGHT);
        LocalDateTime endDate = LocalDateTime.of(checkInDate, LocalTime.MAX);
        FutureBookingSummaryResponse futureBookingSummaryResponse =
                FutureBookingSummaryResponse.byArrival(startDate, endDate);
        HotelReservationList hvList = futureBookingSummaryResponse.getHotelReservationList();
        // This action string only labels errors; the search itself goes through the booking
        // summary call.
        String soapAction = String.format("%s%s",
                OperaTranslation.getSoapAction(),
                "/ows/5.1/Reservation.wsdl#FetchBookingByExternalNo");
        JsonObject req = new JsonObject();
        req.addProperty("extNo", extNo);
        req.addProperty("lastName", lastName);
        req.addProperty("checkInDate", checkInDate.toString());
        // A day with no summary list is reported as an error, and the method returns null right
        // after reporting it.
        HotelReservation[] hvs = hvList.getHotels();
        if (hvs == null) {
            raiseOperaException(soapAction, req, "Hotel reservation is empty");
            return null;
        }
        List<HotelReservation> hvFounds = new ArrayList<>();
        // Guests whose main name is missing or differs from lastName are skipped before any number
        // is compared.
        for (HotelReservation hv : hvs) {
            PersonName mainProf = hv.getMainPersonName();
            if (mainProf == null
                    || mainProf.getLastName() == null
                    || !mainProf.getLastName().equalsIgnoreCase(lastName)) {
                continue;
            }
            String resvNo = hv.getReservationNo();
            // A reservation number match is checked first and is fetched in full at once; if that
            // fetch fails, the summary entry is kept instead.
            if (resvNo != null && resvNo.equalsIgnoreCase(extNo)) {
                try {
                    FetchBookingResponse internalResp = by(resvNo);
                    HotelReservation hvFound = internalResp.getHotelReservation();
                    hvFounds.add(hvFound);
                } catch (OperaException ignored) {
                    hvFounds.add(hv);
                }
                continue;
            }
            // The CRS number and then taRecLoc are tried next; each entry is added at most once,
            // because every match ends with continue or is the last check.
            String crsNo = hv.getCRSNo();
            if (crsNo != null && crsNo.equalsIgnoreCase(extNo)) {
                hvFounds.add(hv);
                continue;
            }
            String taRecLoc = hv.getTaRecLoc();
            if (taRecLoc != null && taRecLoc.equalsIgnoreCase(extNo)) {
                hvFounds.add(hv);
            }
        }
        // No match on any of the three numbers is reported as not found.
        if (hvFounds.isEmpty()) {
            raiseOperaException(soapAction, req, "Reservation is not found");
            return null;
        }
        int n = hvFounds.size();
        HotelReservation[] resultHvs = new HotelReservation[n];
        // Each match is fetched again by its reservation number so the result holds full bookings
        // where possible; an OperaException keeps the entry as it was, and the array keeps the
        // order of the summary list.
        for (int i = 0; i < n; i++) {
            HotelReservation hvFound = hvFounds.get(i);
            try {
                FetchBookingResponse resultResp = by(hvFound.getReservationNo());
                hvFound = resultResp.getHotelReservation();
                resultHvs[i] = hvFound;
            } catch (OperaException ignored) {
                resultHvs[i] = hvFound;
            }
        }
        return resultHvs;
    }

}
