/*
 * Builds a fetch-booking request for one confirmation number, marshals it to formatted SOAP XML
 * with JAXB, and prints it. It then posts the Envelope to the reservation service with the
 * FetchBooking SOAP action and prints the reply after marshalling it with the same marshaller.
 * Errors in either step end main through the declared exceptions.
 */
package com.github.calnevio.translation.opera.example;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.Envelope;
import com.github.calnevio.translation.opera.model.request.FetchBookingRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.github.calnevio.translation.opera.net.RequestOptions;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.StringWriter;

abstract class OperaXMLRequestParserExample {

    public static void main(String[] args) throws JAXBException, OperaException {

        // Collects the request XML so it can be printed before sending.
        StringWriter sw = new StringWriter();
        FetchBookingRequest fetchBookingRequest = FetchBookingRequest
                .confirmationNumber("1198766")
                .build();
        Envelope envelope = Envelope.body(fetchBookingRequest);
        JAXBContext jc = JAXBContext.newInstance(Envelope.class);
        Marshaller marshaller = jc.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        marshaller.marshal(envelope, sw);

        String fetchRequestXml = sw.toString();
        System.out.println("REQUEST");
        System.out.println(fetchRequestXml);

        String baseUrl = System.getProperty("opera.apiBase", "https://192.168.24.184");
        String baseSoapAction = "http://webservices.micros.com";

        OperaTranslation.setApiBase(baseUrl + "/OWS_WS_51/Reservation.asmx");
        // The action is the shared namespace plus the operation fragment, selecting FetchBooking
        // on this endpoint.
        RequestOptions options = RequestOptions.builder()
                .setSoapAction(baseSoapAction + "/ows/5.1/Reservation.wsdl#FetchBooking")
                .build();
        // Posts the request Envelope and deserializes the reply into a new Envelope, replacing the
        // request in this variable.
        envelope = ApiResource.request(
                ApiResource.RequestMethod.POST,
                baseUrl + "/OWS_WS_51/Reservation.asmx",
                envelope,
                Envelope.class,
                options
        );

        // A fresh writer keeps the reply XML separate from the request XML already written.
        sw = new StringWriter();
        marshaller.marshal(envelope, sw);
        fetchRequestXml = sw.toString();
        System.out.println("RESULT");
        System.out.println(fetchRequestXml);
    }
}
