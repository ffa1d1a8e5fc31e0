/*
 * Maps the SOAP body returned for a booking modification and offers static helpers that change a
 * reservation through the remote reservation service. `of` builds a `ModifyBookingRequest` from a
 * `HotelReservation`, posts it to the reservation endpoint and unmarshals the envelope body into
 * this class. On a failed result it calls `raiseOperaException`. `updateEta` first fetches the
 * current booking through `FetchBookingResponse`, removes several lists, sets the arrival time and
 * sends it back through `of`. The comment helpers leave the booking untouched and add a guest
 * comment through `GuestRequestsResponse` instead.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.constant.OperaConstant;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.ModifyBookingRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.time.LocalTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ModifyBookingResponse", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
public class ModifyBookingResponse extends ApiResource {
    /**
     * Both elements share the namespace of the root element. Because access type is FIELD, JAXB
     * fills these private fields directly during unmarshalling.
     */
    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private Result result;
    
    @XmlElement(name = "HotelReservation", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private HotelReservation hotelReservation;

    /**
     * The URL and the SOAP action are formed by appending fixed paths to the bases configured in
     * `OperaTranslation`, so changing those bases redirects every call. On failure, the
     * reservation number is packed into a small JSON object and passed as request context to
     * `raiseOperaException`, together with the SOAP action and the result's error message.
     */
    public static ModifyBookingResponse of(HotelReservation hv) throws OperaException {
        ModifyBookingRequest request = ModifyBookingRequest.hotelReservation(hv).build();
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Reservation.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/Reservation.wsdl#ModifyBooking");
        Envelope result = ApiResource.requestEnvelope(url, soapAction, request);
        
        ModifyBookingResponse response = result.castBody(ModifyBookingResponse.class);
        
        if (!response.getResult().isSuccess()){
            JsonObject req = new JsonObject();
            req.addProperty("reservationNo", hv.getReservationNo());
            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }
        
        return response;
    }
    
    /**
     * A null eta, or a null or empty reservation number, skips all work. Every return path gives
     * true, so the result does not show whether a modification was sent.
     */
    public static boolean updateEta(String reservationNo, LocalTime eta) throws OperaException {
        if (eta == null) return true;
       
        if (reservationNo != null && !reservationNo.isEmpty()){
            FetchBookingResponse response = FetchBookingResponse.by(reservationNo);
        
            HotelReservation hv = response.getHotelReservation();

            // `raiseOperaException` is called when the fetched booking has no res guest or is
            // already checked out, before any modified booking is assembled.
            if (!hv.isResGuestExist())
                raiseOperaException("Res guest does not exist");

            if (hv.isCheckedOut())
                raiseOperaException("Failed to update the ETA because the reservation has been checked out");

            // The room stay, share reservation, payment method, reservation payment and external
            // system number lists are removed before the arrival time is set. The modification
            // request therefore does not resend those sections. The response returned by `of` is
            // discarded.
            hv = hv.removeRoomStayList()
                    .removeShareReservationList()
                    .removePaymentMethods()
                    .removeReservationPayments()
                    .removeExternalSystemNumberList()
                    .arrivalTime(eta)
                    .build();
                        
            of(hv);

            return true;            
        }
        return true;
        
    }

    /**
     * Adds `newComment` as a separate guest comment of `newCommentType` on the reservation of
     * `hv`. A null or empty comment skips the call.
     */
    public static boolean updateMainComment(HotelReservation hv, String newComment, String newCommentType) throws OperaException{        
        if (newComment != null && !newComment.isEmpty()){
            GuestRequestsResponse.addComment(hv.getReservationNo(), newComment, newCommentType);
            return true;
        }

        return true;
    }
    
    /**
     * Unlike `updateEta`, this records the arrival time as a reservation comment and does not
     * modify the booking. It still fetches the booking first, to check that a res guest exists.
     */
    public static boolean updateEtaFromComment(String reservationNo, LocalTime eta) throws OperaException {
        if (reservationNo == null || reservationNo.isEmpty()) return true;
        if (eta == null) return true;
        
        FetchBookingResponse response = FetchBookingResponse.by(reservationNo);
        HotelReservation hv = response.getHotelReservation();

        if (!hv.isResGuestExist())
            raiseOperaException("Res guest does not exist");

        return updateEtaFrom(hv, eta);        
    }
    
    /**
     * Repeats the null-eta guard so that a null time never reaches `getLabelEtaComment`.
     */
    private static boolean updateEtaFrom(HotelReservation hv, LocalTime eta) throws OperaException {
        if (eta == null) return true;
        
        GuestRequestsResponse.addComment(
            hv.getReservationNo(), 
            OperaConstant.getLabelEtaComment(eta), 
            OperaConstant.labelReservationComment);
        return true;
    }

    public Result getResult() {
        return result;
    }

    public HotelReservation getHotelReservation() {
        return hotelReservation;
    }
    
}
