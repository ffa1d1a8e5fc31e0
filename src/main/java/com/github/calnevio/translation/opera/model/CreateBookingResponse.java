/*
 * Creates a sharer reservation from a main reservation and returns the parsed
 * CreateBookingResponse. createSharer copies the main stay's room type and room-to-charge codes,
 * plus the market segment, source and origin, into a new request priced with the sharer rate code.
 * It posts the request as a SOAP CreateBooking call with the restriction and inventory checks
 * overridden, and reports a failed result through raiseOperaException. It then keys a passport
 * document and several dynamic-label comments to the new profile id, and the failure of any one is
 * ignored. The static sharerRateCode is shared by every caller and thread.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.constant.OperaConstant;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.arguments.SharerArgs;
import com.github.calnevio.translation.opera.model.request.CreateBookingRequest;
import com.github.calnevio.translation.opera.net.ApiResource;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CreateBookingResponse", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
@XmlAccessorType(XmlAccessType.FIELD)
public class CreateBookingResponse extends ApiResource {

    @XmlElement(name = "Result", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private Result result;

    @XmlElement(name = "HotelReservation", namespace = "http://webservices.micros.com/ows/5.1/Reservation.wsdl")
    private HotelReservation hotelReservation;

    /**
     * Default Constructor
     */
    public CreateBookingResponse() {
        // Default Constructor
    }

    /**
     * Process-wide override shared by every caller; volatile, so a value set by one thread is seen
     * by later reads in other threads. Null or empty means there is no override.
     */
    public static volatile String sharerRateCode;

    /**
     * Allow user to set sharer rate code manually
     */
    public static void setSharerRateCode(String sharerRateCode) {
        CreateBookingResponse.sharerRateCode = sharerRateCode;
    }

    /**
     * Supplies the code for both the rate plan and the room rate: the override when it is
     * non-empty, otherwise the value from OperaTranslation.
     */
    private static String getOverriddenSharerRateCode() {
        // If system user set sharer rate code manually, follow that one
        if (sharerRateCode != null && !sharerRateCode.isEmpty())
            return sharerRateCode;

        // Otherwise take from opera translation
        return OperaTranslation.getSharerRateCode();
    }

    /**
     * Create Sharer Account.
     */
    public static CreateBookingResponse createSharer(HotelReservation mainReservation, SharerArgs sharerArgs)
            throws OperaException {

        // The empty defaults keep both room codes non-null when the main reservation has no main
        // room stay or no main room type, so the request is still built, with blank codes.
        String mainRoomTypeCode = "";
        String mainRoomToChargeCode = "";

        RoomStay mainRoomStay = mainReservation.getMainRoomStay();
        if (mainRoomStay != null) {
            RoomType mainRoomType = mainRoomStay.getMainRoomType();
            if (mainRoomType != null) {
                mainRoomTypeCode = mainRoomType.getRoomTypeCode();
                mainRoomToChargeCode = mainRoomType.getRoomToChargeCode();
            }
        }

        // Rate Plan
        RatePlan ratePlan = RatePlan.builder()
                .ratePlanCode(getOverriddenSharerRateCode())
                .build();

        // Room Types
        RoomType roomType = RoomType.builder()
                .roomTypeCode(mainRoomTypeCode)
                .roomToChargeCode(mainRoomToChargeCode)
                .numberOfUnits(1)
                .build();

        // Room Rate
        RoomRate roomRate = RoomRate.builder()
                .roomTypeCode(mainRoomTypeCode)
                .ratePlanCode(getOverriddenSharerRateCode())
                .build();

        // Guest Count
        GuestCount guestCount = GuestCount.builder()
                .ageQualifyingCode(GuestCountList.AgeCode.ADULT)
                .count(0)
                .build();

        // Payment
        Payment payment = Payment.builder()
                .type("CA")
                .build();

        // Profile
        Profile profile = Profile.builder()
                .customer(Customer.builder()
                        .personName(sharerArgs.getSalutation(), sharerArgs.getFirstName(),
                                sharerArgs.getLastName())
                        .birthDate(sharerArgs.getDob())
                        .passportGovernment(sharerArgs.getPassportNo())
                        .gender(sharerArgs.getGender())
                        .build())
                .nationality(sharerArgs.getNationality())
                .emailList(sharerArgs.getEmail())
                .build();

        // Guest
        ResGuest guest = ResGuest.builder()
                .arrivalTransport(sharerArgs.getStartDate())
                .departureTransport(sharerArgs.getEndDate())
                .profileList(profile)
                .build();

        // Room Stay
        RoomStay roomStay = RoomStay.builder()
                .ratePlanList(ratePlan)
                .roomTypeList(roomType)
                .roomRateList(roomRate)
                .guestCountList(guestCount)
                .timeSpan(sharerArgs.getStartDate(), sharerArgs.getEndDate())
                .payment(payment)
                .defaultHotelReference()
                .build();

        // Guest List
        ResGuestList resGuestList = ResGuestList.builder()
                .resGuestList(guest)
                .build();

        // Hotel Reservation
        HotelReservation hotelReservationArgs = HotelReservation.builder()
                .marketSegment(mainReservation.getMarketSegment())
                .sourceCode(mainReservation.getSourceCode())
                .originCode(mainReservation.getOriginCode())
                .roomStayList(roomStay)
                .resGuestList(resGuestList)
                .build();

        // Add noPost for the GPCH app
        if (OperaTranslation.isAppName(OperaConstant.appNameGpch)) {
            hotelReservationArgs.noPost(true);
        }

        // Create Booking Request
        CreateBookingRequest request = CreateBookingRequest.hotelReservation(hotelReservationArgs)
                .overrideRestrictionCheck(true)
                .overrideInventoryCheck(true);

        // The endpoint and the SOAPAction are plain joins of the configured bases with the
        // Reservation service paths; a base B gives B/OWS_WS_51/Reservation.asmx.
        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/OWS_WS_51/Reservation.asmx");

        String soapAction = String.format("%s%s", OperaTranslation.getSoapAction(),
                "/ows/5.1/Reservation.wsdl#CreateBooking");

        // Get Envelope
        Envelope envelope = requestEnvelope(url, soapAction, request);

        // Get reservation response
        CreateBookingResponse response = envelope.castBody(CreateBookingResponse.class);
        // Checked before anything else is read from the body; a failed result goes to
        // raiseOperaException with the SOAP action and the result's error message.
        if (!response.getResult().isSuccess()) {
            raiseOperaException(soapAction, response.getResult().errorMessage());
        }

        // Save all required informations to create comments & profile properties

        HotelReservation createdHv = response.getHotelReservation();
        // Without a created reservation, or without its main profile, there is no guest id to
        // attach the extra data to, so the response is returned as it is.
        if (createdHv == null)
            return response;

        Profile mainProfile = createdHv.getMainProfile();
        if (mainProfile == null)
            return response;

        // The new profile's id is the key for every follow-up call below: the passport document
        // and each dynamic-label comment.
        String guestId = mainProfile.getMainProfileID();

        // Passport Document

        try {
            // Each follow-up call has its own try block, so an OperaException from one neither
            // stops the rest nor fails the booking, which the server has already created.
            InsertUpdateDocumentResponse.toPassport(guestId, sharerArgs.getPassportNo());
        } catch (OperaException e) {
        }

        // Computed once; when the check for version 5.6 is false, the date of birth is also
        // written as a dynamic label, and otherwise only the birthDate sent on the customer
        // profile carries it.
        boolean isOperaVMoreThanSix = OperaTranslation.isVersionMoreThan("5.6");

        // Save DOB with Comment
        String dob = sharerArgs.getDob();

        if (!isOperaVMoreThanSix) {
            try {
                InsertCommentResponse.toDynamicLabel(guestId, OperaConstant.labelDob, dob);
            } catch (OperaException e) {
            }
        }

        // Employment Status

        try {
            // Written for every sharer whatever isEmployeeStatus returns, unlike the employer
            // details further down.
            InsertCommentResponse.toDynamicLabel(guestId, OperaConstant.labelWorkPass,
                    sharerArgs.getEmploymentStatus());
        } catch (OperaException e) {
        }

        // Save Visit Purpose with Comment
        try {
            InsertCommentResponse.toDynamicLabel(guestId, OperaConstant.labelVisitPurpose, sharerArgs.getVisitPurpose());
        } catch (OperaException e) {
        }
        // If not employee, no need to continue with following comments
        if (!sharerArgs.isEmployeeStatus()) {
            // Non-employees stop here, and the work pass number, employer name and employer
            // contact are never written; the booking response is the same in either case.
            return response;
        }

        // Work Pass No
        try {
            InsertCommentResponse.toDynamicLabel(guestId, OperaConstant.labelWorkPassNo, sharerArgs.getWorkPassNo());
        } catch (OperaException e) {
        }

        // Employer Name
        try {
            InsertCommentResponse.toDynamicLabel(guestId, OperaConstant.labelEmployerName, sharerArgs.getEmployerName());
        } catch (OperaException e) {
        }

        // Employer Contact No
        try {
            InsertCommentResponse.toDynamicLabel(guestId, OperaConstant.labelEmployerContactNo,
                    sharerArgs.getEmployerContactNo());
        } catch (OperaException e) {
        }

        // Returned whether or not any of the follow-up label writes succeeded.
        return response;
    }

    public Result getResult() {
        return result;
    }

    public HotelReservation getHotelReservation() {
        return hotelReservation;
    }
}
