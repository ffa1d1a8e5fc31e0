/*
 * Deserializes fixed XML samples from ReservationMock with JAXB: a standalone HotelReservation, a
 * fetch-booking reply that succeeds, one reporting not found, and a combined booking reply. For
 * the two fetch replies, the Envelope body is cast to FetchBookingResponse and the result's
 * success flag, plus the error message in the failure case, is printed. Each sample gets its own
 * context and unmarshaller.
 */
package com.github.calnevio.translation.opera.example;

import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.Envelope;
import com.github.calnevio.translation.opera.model.FetchBookingResponse;
import com.github.calnevio.translation.opera.model.HotelReservation;
import com.github.calnevio.translation.translation.example.mock.ReservationMock;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.StringReader;

abstract class OperaXMLParserExample {

    public static void main(String[] args) throws JAXBException, OperaException {
        JAXBContext jaxbContext = JAXBContext.newInstance(HotelReservation.class);
        Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
        StringReader reader = new StringReader(ReservationMock.hotelReservation());
        HotelReservation hv = (HotelReservation) unmarshaller.unmarshal(reader);
        System.out.println(hv);

        // FetchBookingResponse is registered next to Envelope so the unmarshaller can bind the
        // body element to that type, which castBody then expects.
        jaxbContext = JAXBContext.newInstance(Envelope.class, FetchBookingResponse.class);
        unmarshaller = jaxbContext.createUnmarshaller();
        reader = new StringReader(ReservationMock.fetchBookingResponse());
        Envelope envelope = (Envelope) unmarshaller.unmarshal(reader);
        FetchBookingResponse successResp = envelope.castBody(FetchBookingResponse.class);
        System.out.println("HANDLING SUCCESS");
        System.out.println("Is Success::" + successResp.getResult().isSuccess());

        jaxbContext = JAXBContext.newInstance(Envelope.class, FetchBookingResponse.class);
        unmarshaller = jaxbContext.createUnmarshaller();
        // Same parsing path as the success case; here the result reports failure and errorMessage
        // carries the reason.
        reader = new StringReader(ReservationMock.fetchBookingResponseNotFound());
        envelope = (Envelope) unmarshaller.unmarshal(reader);
        FetchBookingResponse failedResp = envelope.castBody(FetchBookingResponse.class);
        System.out.println("HANDLING ERROR");
        System.out.println("Is Success::" + failedResp.getResult().isSuccess());
        System.out.println("Message::" + failedResp.getResult().errorMessage());

        // Only Envelope is registered here, and the body is printed through the envelope's own
        // toString rather than cast to a specific type.
        JAXBContext jc = JAXBContext.newInstance(Envelope.class);
        unmarshaller = jc.createUnmarshaller();
        reader = new StringReader(ReservationMock.combineBookingResponse());
        Envelope resp = (Envelope) unmarshaller.unmarshal(reader);
        System.out.println(resp);
    }
}
