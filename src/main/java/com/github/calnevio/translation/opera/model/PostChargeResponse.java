/*
 * Posts a charge against a reservation over SOAP and maps the reply's Result element. toDefault
 * reads the configured bill settlement code; when there is none, it hands the same arguments to
 * MakePaymentResponse.of. Otherwise it builds a Posting, wraps it in a PostChargeRequest addressed
 * to that account, and sends it through the inherited requestAdvancedEnvelope. It then casts the
 * reply body to this class and raises OperaException when the result is not a success.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.request.PostChargeRequest;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.time.LocalDateTime;

@XmlRootElement(name = "PostChargeResponse", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
@XmlAccessorType(XmlAccessType.FIELD)
public class PostChargeResponse extends ApiResource {

	@XmlElement(name = "Result", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
	private Result result;

	public static void toDefault(final String extId, final Integer folioViewNo, final String shortInfo,
			final String longInfo, final double charge) throws OperaException {
		final var defaultSettlementCode = OperaTranslation.getBillSettlementCode();
		// A null or empty settlement code skips the charge posting entirely and returns right
		// after MakePaymentResponse.of.
		if (defaultSettlementCode == null || defaultSettlementCode.isEmpty()) {
			MakePaymentResponse.of(extId, folioViewNo, shortInfo, longInfo, charge);
			return;
		}
		// The post date comes from the local clock at the moment of the call, not from the caller.
		final var posting = Posting.builder().postDate(LocalDateTime.now()).shortInfo(shortInfo).longInfo(longInfo)
				.charge(charge).extId(extId).folioViewNo(folioViewNo).build();
		final var request = PostChargeRequest.builder().posting(posting).account(defaultSettlementCode).build();
		// The endpoint path and the SOAP action are both built by plain concatenation onto the
		// configured bases, so those bases must not end with a slash.
		final var url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/ResvAdvanced.asmx");
		final var soapAction = String.format("%s%s", OperaTranslation.getSoapAction(),
				"/ows/5.1/ResvAdvanced.wsdl#PostCharge");
		final var envelope = requestAdvancedEnvelope(url, soapAction, request);
		final var response = envelope.castBody(PostChargeResponse.class);
		final var result = response.getResult();
		// A successful result returns without any further checks.
		if (result.isSuccess()) {
			return;
		}
		// The error context sent with the failure records extId, shortInfo, longInfo and charge,
		// along with the service's error message.
		final var req = new JsonObject();
		req.addProperty("extId", extId);
		req.addProperty("shortInfo", shortInfo);
		req.addProperty("longInfo", longInfo);
		req.addProperty("charge", charge);
		raiseOperaException(soapAction, req, result.errorMessage());
	}

	public Result getResult() {
		return result;
	}

}
