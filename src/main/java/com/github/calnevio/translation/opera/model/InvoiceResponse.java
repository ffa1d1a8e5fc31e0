/*
 * Fetches the invoices of a reservation from the ResvAdvanced service and can narrow them to the
 * main bill. of sends an InvoiceRequest carrying the reservation id to the ResvAdvanced endpoint.
 * It checks both the Result and that at least one Invoice came back. The by overloads call of.
 * When only the main invoice is wanted, they replace the invoices array of that same response
 * object through the private invoices setter.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.InvoiceRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InvoiceResponse", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
@XmlAccessorType(XmlAccessType.FIELD)
public class InvoiceResponse extends ApiResource {

    @XmlElement(name = "HotelReference", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private HotelReference hotelReference;
    @XmlElement(name = "ReservationID", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private InternalReservationId reservationID;

    @XmlElement(name = "Invoice", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private Invoice[] invoices;

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
    private Result result;

    /**
     * Overwrites the invoices on this instance and returns it, so by hands back the unmarshalled
     * response itself with a filtered array.
     */
    private InvoiceResponse invoices(Invoice[] invoices) {
        this.invoices = invoices;
        return this;
    }

    public static InvoiceResponse of(String externalId) throws OperaException {
        InvoiceRequest request = InvoiceRequest.builder()
                .internalId(externalId)
                .build();

        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/ResvAdvanced.asmx");
        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(), "/ows/5.1/ResvAdvanced.wsdl#Invoice");
        // Sent through requestAdvancedEnvelope, as MakePaymentResponse also does for its
        // ResvAdvanced call.
        Envelope envelope = requestAdvancedEnvelope(url, soapAction, request);

        InvoiceResponse response = envelope.castBody(InvoiceResponse.class);
        // The context JSON is built before both checks, so the failed-result report and the
        // empty-invoice report share it.
        JsonObject req = new JsonObject();
        req.addProperty("externalId", externalId);
        if (!response.getResult().isSuccess()) {
            raiseOperaException(soapAction, req, response.getResult().errorMessage());
        }
        Invoice[] invoices = response.getInvoices();
        // A successful Result with no invoices is still reported. The server's error message is
        // raised first when it is non-empty, then the fixed text "Invoice is null or empty".
        if (invoices == null || invoices.length <= 0) {
            String msg = response.getResult().errorMessage();
            if (msg != null && !msg.isEmpty()) {
                raiseOperaException(soapAction, req, msg);
            }
            raiseOperaException(soapAction, req, "Invoice is null or empty");
            return null;
        }

        return response;
    }

    /**
     * Defaults to keeping only the main invoice.
     */
    public static InvoiceResponse by(String externalId) throws OperaException {
        return by(externalId, true);
    }

    /**
     * With onlyMain, keeps the first invoice whose bill number is 1, so bill numbers 2, 1, 3 leave
     * only the second invoice. If no invoice has number 1, all of them are returned unchanged.
     */
    public static InvoiceResponse by(String externalId, boolean onlyMain) throws OperaException {
        InvoiceResponse response = of(externalId);
        if (!onlyMain) {
            return response;
        }

        Invoice[] invoices = response.getInvoices();
        Invoice mainInv = null;
        for (Invoice inv : invoices) {
            int billNumber = inv.getBillNumber();
            if (billNumber == 1) {
                mainInv = inv;
                break;
            }
        }
        if (mainInv == null) {
            return response;
        }

        return response.invoices(new Invoice[]{mainInv});
    }

    public HotelReference getHotelReference() {
        return hotelReference;
    }

    public InternalReservationId getReservationID() {
        return reservationID;
    }

    public Invoice[] getInvoices() {
        return invoices;
    }

    public Result getResult() {
        return result;
    }
}
