/*
 * Wraps any request or response object in a SOAP envelope that JAXB can marshal and unmarshal. The
 * Header is created eagerly and the Body on first use. Callers build outgoing messages through the
 * static body or bodyAdvanced factories, which chain setBody and, for the advanced form, setHeader
 * with an OGHeader. On the way back, castBody turns the Body's content into a typed OperaObject
 * and gives it the last response held by the ApiResource base. The XmlSeeAlso list lets this one
 * class carry the payload of every listed operation.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.model.request.AssignRoomRequest;
import com.github.calnevio.translation.opera.model.request.CheckInRequest;
import com.github.calnevio.translation.opera.model.request.CheckOutRequest;
import com.github.calnevio.translation.opera.model.request.CombineShareRequest;
import com.github.calnevio.translation.opera.model.request.CreateBookingRequest;
import com.github.calnevio.translation.opera.model.request.DeleteCommentRequest;
import com.github.calnevio.translation.opera.model.request.FetchBookingRequest;
import com.github.calnevio.translation.opera.model.request.FetchCommentListRequest;
import com.github.calnevio.translation.opera.model.request.FetchNameRequest;
import com.github.calnevio.translation.opera.model.request.FetchProfileRequest;
import com.github.calnevio.translation.opera.model.request.FetchRoomSetupRequest;
import com.github.calnevio.translation.opera.model.request.FetchRoomStatusRequest;
import com.github.calnevio.translation.opera.model.request.InsertCommentRequest;
import com.github.calnevio.translation.opera.model.request.InsertEmailRequest;
import com.github.calnevio.translation.opera.model.request.InsertUpdateDocumentRequest;
import com.github.calnevio.translation.opera.model.request.InsertUpdatePrivacyOptionRequest;
import com.github.calnevio.translation.opera.model.request.InvoiceRequest;
import com.github.calnevio.translation.opera.model.request.MakePaymentRequest;
import com.github.calnevio.translation.opera.model.request.ModifyBookingRequest;
import com.github.calnevio.translation.opera.model.request.PostChargeRequest;
import com.github.calnevio.translation.opera.model.request.ReleaseRoomAdvRequest;
import com.github.calnevio.translation.opera.model.request.UpdateCommentRequest;
import com.github.calnevio.translation.opera.model.request.UpdateEmailRequest;
import com.github.calnevio.translation.opera.model.request.UpdateNameRequest;
import com.github.calnevio.translation.opera.model.request.UpdatePassportRequest;
import com.github.calnevio.translation.opera.net.ApiResource;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import lombok.Getter;

@Getter
@XmlRootElement(name = "Envelope",
        namespace = "http://schemas.xmlsoap.org/soap/envelope/")
@XmlSeeAlso({
        // Each payload class that may appear inside Body is listed here so the JAXB context built
        // from Envelope also knows it; operations are added as request and response pairs.
        FetchBookingRequest.class,
        FetchBookingResponse.class,

        FetchProfileRequest.class,
        FetchProfileResponse.class,

        FetchNameRequest.class,
        FetchNameResponse.class,

        CreateBookingRequest.class,
        CreateBookingResponse.class,

        CombineShareRequest.class,
        CombineShareResponse.class,

        ModifyBookingRequest.class,
        ModifyBookingResponse.class,

        CancelBookingRequest.class,
        CancelBookingResponse.class,

        UpdatePassportRequest.class,
        UpdatePassportResponse.class,

        UpdateNameRequest.class,
        UpdateNameResponse.class,

        InsertEmailRequest.class,
        InsertEmailResponse.class,

        UpdateEmailRequest.class,
        UpdateEmailResponse.class,

        FetchCommentListRequest.class,
        FetchCommentListResponse.class,

        InsertCommentRequest.class,
        InsertCommentResponse.class,

        UpdateCommentRequest.class,
        UpdateCommentResponse.class,

        InsertUpdateDocumentRequest.class,
        InsertUpdateDocumentResponse.class,

        FutureBookingSummaryRequest.class,
        FutureBookingSummaryResponse.class,

        GuestRequestsRequest.class,
        GuestRequestsResponse.class,

        InvoiceRequest.class,
        InvoiceResponse.class,

        CheckOutRequest.class,
        CheckOutResponse.class,

        InsertUpdatePrivacyOptionRequest.class,
        InsertUpdatePrivacyOptionResponse.class,

        AssignRoomRequest.class,
        AssignRoomResponse.class,

        ReleaseRoomAdvRequest.class,
        ReleaseRoomAdvResponse.class,

        FetchRoomSetupRequest.class,
        FetchRoomSetupResponse.class,

        CheckInRequest.class,
        CheckInResponse.class,

        FetchRoomStatusRequest.class,
        FetchRoomStatusResponse.class,

        DeleteCommentRequest.class,
        DeleteCommentResponse.class,

        MakePaymentRequest.class,
        MakePaymentResponse.class,

        PostChargeRequest.class,
        PostChargeResponse.class
})
@XmlAccessorType(XmlAccessType.FIELD)
public class Envelope extends ApiResource {

    // Starts as an empty Header, so an envelope made with body(...) still has a Header to marshal,
    // and setHeader fills this object rather than replacing it.
    @XmlElement(name = "Header",
            namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    private Header header = new Header();

    // Stays null until setBody runs; castBody returns null for an envelope whose reply carried no
    // Body.
    @XmlElement(name = "Body",
            namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    private Body body;

    // Returns the same instance, so builder-style chains can end with build() without copying.
    public Envelope build() {
        return this;
    }

    // Creates the Body on the first call and then hands the object to setAny; a later call reuses
    // the same Body and passes the new object to setAny again.
    public Envelope setBody(Object body) {
        if (this.body == null) {
            this.body = new Body();
        }
        this.body.setAny(body);
        return this;
    }

    public static Envelope body(Object body) {
        return new Envelope()
                .setBody(body);
    }

    // Same as body(...) but also puts the OGHeader from buildAdvanced into the header.
    public static Envelope bodyAdvanced(Object body) {
        return new Envelope()
                .setBody(body)
                .setHeader(OGHeader.buildAdvanced());
    }

    // Recreates the Header only if it has been cleared, then passes the OGHeader to it and returns
    // this for chaining.
    public Envelope setHeader(OGHeader ogHeader) {
        if (this.header == null) {
            this.header = new Header();
        }
        this.header.ogHeader(ogHeader);
        return this;
    }

    // Parses the Body into clazz and copies this envelope's last response onto the result, so the
    // typed response keeps the raw reply it came from; a missing Body yields null without a parse
    // attempt.
    public <T extends OperaObject> T castBody(Class<T> clazz) {
        if (body == null) return null;
        T resp = body.parse(clazz);
        resp.setLastResponse(getLastResponse());
        return resp;
    }

}
