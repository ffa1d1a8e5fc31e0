/*
 * Fetches room setup records through the FetchRoomSetup SOAP operation and maps the reply body
 * through JAXB. Every public overload builds a FetchRoomSetupRequest and funnels it into
 * fetchRooms. fetchRooms posts the request, casts the reply into this class and reports either a
 * failed Result or an empty room list through raiseOperaException. The Date overload converts to
 * LocalDate before delegating. The single-room lookup reuses the same path and keeps only the
 * first record.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.FetchRoomSetupRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.time.LocalDate;
import java.util.Date;

@XmlRootElement(name = "FetchRoomSetupResponse", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
@XmlAccessorType(XmlAccessType.FIELD)
public class FetchRoomSetupResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private Result result;

    /**
     * Repeated RoomSetup elements are collected into this array; it is null when the reply carries
     * none.
     */
    @XmlElement(name = "RoomSetup", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private RoomSetup[] roomSetups;

    /**
     * Shared send-and-check step: it builds the endpoint and action, sends through the advanced
     * envelope call and validates the reply before returning the array.
     */
    private static RoomSetup[] fetchRooms(FetchRoomSetupRequest request) throws OperaException {
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/ResvAdvanced.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/ResvAdvanced.wsdl#FetchRoomSetup");

        Envelope envelope = requestAdvancedEnvelope(url, soapAction, request);
        FetchRoomSetupResponse response = envelope.castBody(FetchRoomSetupResponse.class);

        // The error context records what was asked, so a failure message can be matched to its
        // request.
        JsonObject req = new JsonObject();
        Date startDate = request.getStartDate();
        Date endDate = request.getEndDate();

        // Dates are added through Date.toString, so the context shows the default Date text form,
        // not an ISO date.
        if (startDate != null)
            req.addProperty("startDate", startDate.toString());
        if (endDate != null)
            req.addProperty("endDate", endDate.toString());

        // Room type is added even when unset; Gson stores a null String as a JSON null entry.
        req.addProperty("roomType", request.getRoomType());

        if (!response.getResult().isSuccess()) {
            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }
        RoomSetup[] rss = response.getRoomSetups();
        // A missing array and a zero-length array are both reported with the same message.
        if (rss == null || rss.length <= 0) {
            raiseOperaException(soapAction, req, "There is no available room at the moment");
        }
        return rss;
    }

    /**
     * Asks for every room type, with all five include flags set to false and the range bounded by
     * the two dates.
     */
    public static RoomSetup[] fetchAvailableRooms(LocalDate startDate, LocalDate endDate) throws OperaException {
        FetchRoomSetupRequest request = FetchRoomSetupRequest.builder()
                .includeDirtyRoom(false)
                .includeOccupied(false)
                .includePickUpRoom(false)
                .includeOOORoom(false)
                .includeOOSRoom(false)
                .startDate(startDate)
                .endDate(endDate)
                .build();

        return fetchRooms(request);
    }

    public static RoomSetup[] fetchAvailableRooms(LocalDate startDate, LocalDate endDate, String roomType) throws OperaException {
        // A null or empty room type falls back to the two-argument overload, so no roomType
        // element is sent instead of an empty one.
        if (roomType == null || roomType.isEmpty()) {
            return fetchAvailableRooms(startDate, endDate);
        }
        FetchRoomSetupRequest request = FetchRoomSetupRequest.builder()
                .includeDirtyRoom(false)
                .includeOccupied(false)
                .includePickUpRoom(false)
                .includeOOORoom(false)
                .includeOOSRoom(false)
                .startDate(startDate)
                .endDate(endDate)
                .roomType(roomType)
                .build();

        return fetchRooms(request);
    }

    public static RoomSetup[] fetchAvailableRooms(Date startDate, Date endDate, String roomType) throws OperaException {
        // Both dates are required; a missing one is reported before any request is built.
        if (startDate == null || endDate == null) {
            raiseOperaException("start and end date cannot be empty");
            return null;
        }
        // java.sql.Date.toLocalDate reads the calendar fields in the JVM default time zone, so an
        // instant late in the local evening maps to that local day rather than the UTC day.
        return fetchAvailableRooms(new java.sql.Date(startDate.getTime()).toLocalDate(), new java.sql.Date(endDate.getTime()).toLocalDate(), roomType);
    }

    /**
     * Looks up one room on one day by setting start and end to the same date. The include flags
     * are left at the builder defaults, and only the first record of the reply is returned.
     */
    public static RoomSetup of(String roomType, String roomNumber, LocalDate date) throws OperaException {
        FetchRoomSetupRequest request = FetchRoomSetupRequest.builder()
                .roomType(roomType)
                .roomNumber(roomNumber)
                .startDate(date)
                .endDate(date)
                .build();

        RoomSetup[] rss = fetchRooms(request);
        return rss[0];
    }

    public Result getResult() {
        return result;
    }

    public RoomSetup[] getRoomSetups() {
        return roomSetups;
    }
}
