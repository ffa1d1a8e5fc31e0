/*
 * Builds XML strings for the parser example: a bare HotelReservation document, and SOAP envelopes
 * holding FetchBookingResponse and CombineShareResponse bodies. One reservation body and one set
 * of namespace prefixes are shared, so the bare document and the successful fetch response carry
 * the same reservation. The not-found and combine responses exercise the Result paths. Every
 * method only concatenates constants and returns a new string.
 */
package com.github.calnevio.translation.translation.example.mock;

/**
 * OWS 5.1 documents, in the shapes the model's JAXB annotations read, for OperaXMLParserExample.
 */
public abstract class ReservationMock {

    /**
     * Declares the r, rv, hc, c and n prefixes used by every document here; it starts with a space
     * so it can follow an element name directly.
     */
    private static final String NAMESPACES = " xmlns:r=\"http://webservices.micros.com/ows/5.1/Reservation.wsdl\""
            + " xmlns:rv=\"http://webservices.micros.com/og/4.3/Reservation/\""
            + " xmlns:hc=\"http://webservices.micros.com/og/4.3/HotelCommon/\""
            + " xmlns:c=\"http://webservices.micros.com/og/4.3/Common/\""
            + " xmlns:n=\"http://webservices.micros.com/og/4.3/Name/\"";

    /**
     * Reservation children reused by hotelReservation and fetchBookingResponse. Each element's
     * prefix must map to the namespace its model field names, or JAXB ignores the element when
     * unmarshalling.
     */
    private static final String RESERVATION_CONTENT = ""
            + "<rv:UniqueIDList>"
            + "<c:UniqueID type=\"INTERNAL\">1198766</c:UniqueID>"
            + "<c:UniqueID type=\"INTERNAL\" source=\"RESVID\">2253401</c:UniqueID>"
            + "</rv:UniqueIDList>"
            + "<rv:RoomStays><hc:RoomStay>"
            + "<hc:RatePlans><hc:RatePlan ratePlanCode=\"BAR\"/></hc:RatePlans>"
            + "<hc:RoomTypes><hc:RoomType roomTypeCode=\"DLX\" numberOfUnits=\"1\">"
            + "<hc:RoomNumber>1112</hc:RoomNumber></hc:RoomType></hc:RoomTypes>"
            + "<hc:GuestCounts><hc:GuestCount ageQualifyingCode=\"ADULT\" count=\"2\"/></hc:GuestCounts>"
            + "<hc:TimeSpan><hc:StartDate>2021-03-04T00:00:00.0000000+08:00</hc:StartDate>"
            + "<hc:EndDate>2021-03-06T00:00:00.0000000+08:00</hc:EndDate></hc:TimeSpan>"
            + "<hc:Total currencyCode=\"SGD\" decimals=\"2\">500.00</hc:Total>"
            + "<hc:CurrentBalance currencyCode=\"SGD\" decimals=\"2\">250.00</hc:CurrentBalance>"
            + "<hc:Comments><hc:Comment><hc:Text>ETA: 14:30</hc:Text><hc:CommentId>77001</hc:CommentId>"
            + "<hc:CommentType>RESERVATION</hc:CommentType></hc:Comment></hc:Comments>"
            + "</hc:RoomStay></rv:RoomStays>"
            + "<rv:ResGuests><rv:ResGuest><rv:Profiles><n:Profile nationality=\"SG\">"
            + "<n:ProfileIDs><c:UniqueID type=\"INTERNAL\">38316</c:UniqueID></n:ProfileIDs>"
            + "<n:Customer gender=\"MALE\"><n:PersonName><c:nameTitle>Mr.</c:nameTitle>"
            + "<c:firstName>Adam</c:firstName><c:lastName>Lee</c:lastName></n:PersonName></n:Customer>"
            + "<n:EMails><n:NameEmail primary=\"true\">adam.lee@mail.example</n:NameEmail></n:EMails>"
            + "</n:Profile></rv:Profiles></rv:ResGuest></rv:ResGuests>";

    /**
     * Wraps a body in a SOAP 1.1 envelope whose root also declares the shared prefixes, so the
     * body's elements can use them.
     */
    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"" + NAMESPACES + ">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    /**
     * The root has no prefix and no default namespace, so HotelReservation is unqualified while
     * its children use the rv, hc, c and n prefixes.
     */
    public static String hotelReservation() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<HotelReservation" + NAMESPACES + " reservationStatus=\"RESERVED\""
                + " computedReservationStatus=\"DUEIN\" marketSegment=\"LEI\" sourceCode=\"WEB\">"
                + RESERVATION_CONTENT + "</HotelReservation>";
    }

    /**
     * The Result flag is SUCCESS, so Result.isSuccess reads true.
     */
    public static String fetchBookingResponse() {
        return envelope("<r:FetchBookingResponse><r:Result resultStatusFlag=\"SUCCESS\"/>"
                + "<r:HotelReservation reservationStatus=\"RESERVED\" computedReservationStatus=\"DUEIN\">"
                + RESERVATION_CONTENT + "</r:HotelReservation></r:FetchBookingResponse>");
    }

    /**
     * A FAIL carrying both Text and GDSError, so Result.errorMessage returns the Text value,
     * Reservation not found.
     */
    public static String fetchBookingResponseNotFound() {
        return envelope("<r:FetchBookingResponse><r:Result resultStatusFlag=\"FAIL\">"
                + "<c:Text><c:TextElement>Reservation not found</c:TextElement></c:Text>"
                + "<c:GDSError errorCode=\"RESV_NOT_FOUND\" elementId=\"\">Reservation not found</c:GDSError>"
                + "</r:Result></r:FetchBookingResponse>");
    }

    /**
     * Holds only a SUCCESS Result, with no other content.
     */
    public static String combineBookingResponse() {
        return envelope("<r:CombineShareResponse><r:Result resultStatusFlag=\"SUCCESS\"/></r:CombineShareResponse>");
    }
}
