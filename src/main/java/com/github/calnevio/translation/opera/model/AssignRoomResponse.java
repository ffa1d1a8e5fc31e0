/*
 * Assigns a room through the ResvAdvanced service and reads OPERA's reply: to builds the request,
 * sends it in an advanced envelope, binds the body to this class, and hands a failed Result to
 * raiseOperaException with the inputs as JSON.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.AssignRoomRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "AssignRoomAdvResponse", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
@XmlAccessorType(XmlAccessType.FIELD)
public class AssignRoomResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private Result result;

    @XmlElement(name = "RoomNoAssigned", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private String roomNoAssigned;

    /**
     * Assigns the room to the reservation with the internal id; returns the room number OPERA assigned.
     */
    public static String to(String reservationId, String roomNo) throws OperaException {
        AssignRoomRequest request = AssignRoomRequest.builder()
                .internalId(reservationId)
                .roomNo(roomNo)
                .build();

        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/ResvAdvanced.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/ResvAdvanced.wsdl#AssignRoom");
        Envelope envelope = requestAdvancedEnvelope(url, soapAction, request);

        AssignRoomResponse response = envelope.castBody(AssignRoomResponse.class);
        if (!response.getResult().isSuccess()) {
            // The JSON records exactly what was asked, so the error raised shows which reservation
            // and room failed.
            JsonObject req = new JsonObject();
            req.addProperty("reservationId", reservationId);
            req.addProperty("roomNo", roomNo);
            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }
        // Returns the number OPERA reports in RoomNoAssigned, not the roomNo argument.
        return response.getRoomNoAssigned();
    }

    public Result getResult() {
        return result;
    }

    public String getRoomNoAssigned() {
        return roomNoAssigned;
    }
}
