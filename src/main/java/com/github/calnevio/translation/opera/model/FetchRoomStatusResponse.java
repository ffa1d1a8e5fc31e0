/*
 * Fetches room status records through the FetchRoomStatus SOAP operation and maps the reply body
 * through JAXB. Two private paths send the same operation to the same endpoint. The in overloads
 * use of, which records the date and joined features as error context. The fetchAvailableRooms
 * overloads use fetchRooms, which records start, end and room type. Both skip the success check
 * when no Result element came back and report an empty room list through raiseOperaException. The
 * Date overload converts to LocalDate in the default time zone before delegating.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.FetchRoomStatusRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.time.LocalDate;
import java.util.Date;

@XmlRootElement(name = "FetchRoomStatusResponse", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
@XmlAccessorType(XmlAccessType.FIELD)
public class FetchRoomStatusResponse extends ApiResource {

    /**
     * Bound under the Reservation namespace, unlike the RoomStatus elements, so it is filled only
     * when the reply's Result uses that namespace; otherwise it stays null, which both fetch paths
     * tolerate.
     */
    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private Result result;

    /**
     * Repeated RoomStatus elements are collected here; null when the reply has none.
     */
    @XmlElement(name = "RoomStatus", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private RoomStatus[] roomStatuses;

    /**
     * Send-and-check path for the in overloads: it posts the request, checks the Result when
     * present and returns the status array.
     */
    private static RoomStatus[] of(FetchRoomStatusRequest request) throws OperaException {
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/ResvAdvanced.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/ResvAdvanced.wsdl#FetchRoomStatus");

        Envelope result = requestAdvancedEnvelope(url, soapAction, request);
        FetchRoomStatusResponse response = result.castBody(FetchRoomStatusResponse.class);
        JsonObject req = new JsonObject();
        // The request exposes its start date as text, so it is copied into the context unchanged.
        String date = request.getStartDate();
        String[] features = request.getFeatureValues();

        if (date != null)
            req.addProperty("date", date);

        // Features are joined with a comma and space, so {"A","B"} becomes "A, B"; null or empty
        // arrays add nothing.
        if (features != null && features.length > 0)
            req.addProperty("features", String.join(", ", features));

        Result res = response.getResult();
        // A reply without a Result element is not treated as a failure; only an explicit
        // unsuccessful Result is reported.
        if (res != null) {
            if (!res.isSuccess()) {
                raiseOperaException(soapAction, req, response.getResult().errorMessage());
            }
        }
        // The field is read directly, the same value getRoomStatuses returns.
        RoomStatus[] rss = response.roomStatuses;
        if (rss == null || rss.length <= 0) {
            raiseOperaException(soapAction, req, "No Room/Rooms available for the request");
        }
        return rss;
    }

    /**
     * Single-day query: start and end are the same date, and the include flags keep the builder
     * defaults.
     */
    public static RoomStatus[] in(LocalDate date, String[] features) throws OperaException {
        FetchRoomStatusRequest request = FetchRoomStatusRequest.builder()
                .startDate(date)
                .endDate(date)
                .features(features)
                .build();
        return of(request);
    }

    /**
     * Date range query by features, with all five include flags set to false.
     */
    public static RoomStatus[] in(LocalDate startDate, LocalDate endDate, String[] features) throws OperaException {
        FetchRoomStatusRequest request = FetchRoomStatusRequest.builder()
                .startDate(startDate)
                .endDate(endDate)
                .features(features)
                .includeDirtyRoom(false)
                .includeOccupied(false)
                .includePickUpRoom(false)
                .includeOOORoom(false)
                .includeOOSRoom(false)
                .build();
        return of(request);
    }

    /**
     * Date range query by room type. A bare null third argument does not compile because it
     * matches both this and the String[] overload, so callers must cast it.
     */
    public static RoomStatus[] in(LocalDate startDate, LocalDate endDate, String roomType) throws OperaException {
        FetchRoomStatusRequest request = FetchRoomStatusRequest.builder()
                .startDate(startDate)
                .endDate(endDate)
                .includeDirtyRoom(false)
                .includeOccupied(false)
                .includePickUpRoom(false)
                .includeOOORoom(false)
                .includeOOSRoom(false)
                .roomType(roomType)
                .build();

        return of(request);
    }

    /**
     * Send-and-check path for the fetchAvailableRooms overloads. It does the same steps as of but
     * records the start, end and room type as error context.
     */
    private static RoomStatus[] fetchRooms(FetchRoomStatusRequest request) throws OperaException {
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/ResvAdvanced.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/ResvAdvanced.wsdl#FetchRoomStatus");

        Envelope envelope = requestAdvancedEnvelope(url, soapAction, request);
        FetchRoomStatusResponse response = envelope.castBody(FetchRoomStatusResponse.class);

        JsonObject req = new JsonObject();
        String startDate = request.getStartDate();
        String endDate = request.getEndDate();

        // Start and end are added even when null; Gson stores a null String as a JSON null entry.
        req.addProperty("startDate", startDate);
        req.addProperty("endDate", endDate);

        req.addProperty("roomType", request.getRoomType());

        Result res = response.getResult();
        // As in of, a missing Result passes; only an explicit failure is reported.
        if (res != null && !res.isSuccess()) {
            raiseOperaException(soapAction, req, res.errorMessage());
        }
        RoomStatus[] rss = response.getRoomStatuses();
        if (rss == null || rss.length <= 0) {
            raiseOperaException(soapAction, req, "There is no available room at the moment");
        }
        return rss;
    }

    /**
     * All room types in the range, with all five include flags set to false.
     */
    public static RoomStatus[] fetchAvailableRooms(LocalDate startDate, LocalDate endDate) throws OperaException {
        FetchRoomStatusRequest request = FetchRoomStatusRequest.builder()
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

    public static RoomStatus[] fetchAvailableRooms(LocalDate startDate, LocalDate endDate, String roomType) throws OperaException {
        // A null or empty room type falls back to the two-argument overload, so no roomType
        // element is sent.
        if (roomType == null || roomType.isEmpty()) {
            return fetchAvailableRooms(startDate, endDate);
        }
        FetchRoomStatusRequest request = FetchRoomStatusRequest.builder()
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

    public static RoomStatus[] fetchAvailableRooms(Date startDate, Date endDate, String roomType) throws OperaException {
        // Both dates are required; a missing one is reported before any request is built.
        if (startDate == null || endDate == null) {
            raiseOperaException("start and end date cannot be empty");
            return null;
        }
        // Each Date becomes a LocalDate through java.sql.Date, using the calendar fields in the
        // JVM default time zone.
        return fetchAvailableRooms(new java.sql.Date(startDate.getTime()).toLocalDate(), new java.sql.Date(endDate.getTime()).toLocalDate(), roomType);
    }

    public Result getResult() {
        return result;
    }

    public RoomStatus[] getRoomStatuses() {
        return roomStatuses;
    }
}
