package com.github.calnevio.translation.opera;

import com.github.calnevio.translation.opera.model.Envelope;
import com.github.calnevio.translation.opera.model.FetchBookingResponse;
import com.github.calnevio.translation.opera.model.HotelReservation;
import com.github.calnevio.translation.opera.model.request.FetchBookingRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.github.calnevio.translation.opera.net.RequestOptions;
import com.github.calnevio.translation.translation.example.mock.ReservationMock;
import jakarta.xml.bind.JAXBContext;
import org.junit.jupiter.api.Test;

import java.io.StringReader;
import java.io.StringWriter;
import java.time.LocalTime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SoapEnvelopeTest extends AgainstStandIn {

    private static Envelope read(String xml) throws Exception {
        return (Envelope) JAXBContext.newInstance(Envelope.class).createUnmarshaller().unmarshal(new StringReader(xml));
    }

    @Test
    void writesTheRequestAndReadsTheAnswersInOwsShapes() throws Exception {
        StringWriter xml = new StringWriter();
        JAXBContext.newInstance(Envelope.class).createMarshaller()
                .marshal(Envelope.body(FetchBookingRequest.confirmationNumber("1198766").build()), xml);
        assertTrue(xml.toString().contains("<FetchBookingRequest xmlns=\"http://webservices.micros.com/ows/5.1/Reservation.wsdl\">"
                + "<ConfirmationNumber type=\"INTERNAL\">1198766</ConfirmationNumber></FetchBookingRequest>"), xml.toString());

        FetchBookingResponse found = read(ReservationMock.fetchBookingResponse()).castBody(FetchBookingResponse.class);
        assertTrue(found.getResult().isSuccess());
        HotelReservation hv = found.getHotelReservation();
        assertEquals("1198766", hv.getReservationNo());
        assertEquals("2253401", hv.getReservationID());
        assertEquals("Lee", hv.getMainPersonName().getLastName());
        assertEquals(LocalTime.of(14, 30), hv.getArrivalTime());

        FetchBookingResponse missing = read(ReservationMock.fetchBookingResponseNotFound()).castBody(FetchBookingResponse.class);
        assertFalse(missing.getResult().isSuccess());
        assertEquals("Reservation not found", missing.getResult().errorMessage());
    }

    @Test
    void sendsAnEnvelopeToOperaAndReadsItsAnswer() throws Exception {
        RequestOptions options = RequestOptions.builder()
                .setSoapAction(OperaTranslation.getSoapAction() + "/ows/5.1/Reservation.wsdl#FetchBooking").build();
        Envelope answer = ApiResource.request(ApiResource.RequestMethod.POST,
                OperaTranslation.getApiBase() + "/OWS_WS_51/Reservation.asmx",
                Envelope.body(FetchBookingRequest.confirmationNumber("62007").build()), Envelope.class, options);
        FetchBookingResponse response = answer.castBody(FetchBookingResponse.class);
        assertTrue(response.getResult().isSuccess());
        assertEquals("180007", response.getHotelReservation().getReservationID());
    }
}
