/*
 * Holds one reservation guest's details for Gson to serialize under the given field names, filled
 * through chained setters on one mutable instance. shareListFrom builds one guest per
 * share-reservation entry of a HotelReservation by combining several Opera lookups: two booking
 * fetches, profile details, name data and profile comments. Each lookup sits in its own try block,
 * so a failed call leaves only its own fields unset and processing moves on. equals and hashCode
 * cover every field, with employment status compared in its "1"/"0" form rather than as stored.
 */
package com.github.calnevio.translation.opera.model.response;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.constant.OperaConstant;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.Customer;
import com.github.calnevio.translation.opera.model.DocumentID;
import com.github.calnevio.translation.opera.model.FetchBookingResponse;
import com.github.calnevio.translation.opera.model.FetchCommentListResponse;
import com.github.calnevio.translation.opera.model.FetchNameResponse;
import com.github.calnevio.translation.opera.model.HotelReservation;
import com.github.calnevio.translation.opera.model.PersonName;
import com.github.calnevio.translation.opera.model.Privacy;
import com.github.calnevio.translation.opera.model.Profile;
import com.github.calnevio.translation.opera.model.ProfileDetails;
import com.github.calnevio.translation.opera.model.RoomStay;
import com.github.calnevio.translation.opera.model.ShareReservationDetails;
import com.github.calnevio.translation.opera.model.Trace;
import com.github.calnevio.translation.opera.model.UniqueIDList;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.github.calnevio.translation.opera.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.time.LocalDate;

/**
 * A guest of an Opera reservation, built with fluent setters.
 */
public class OperaGuest extends ApiResource{


    /**
     * Set only through the protected reservationNo setter, which shareListFrom fills from the
     * sharer's unique ID list.
     */
    @SerializedName("reservationNo")
    private String reservationNo;

    @SerializedName("guestID")
    private String guestID;

    @SerializedName("salutation")
    private String salutation;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("passportNo")
    private String passportNo;

    @SerializedName("nationality")
    private String nationality;

    @SerializedName("dob")
    private LocalDate dob;

    @SerializedName("email")
    private String email;

    /**
     * Holds 0 or 1 when set through the boolean overload, but the int overload stores any value
     * unchanged; the same holds for expressCheckOut and memberEnroll.
     */
    @SerializedName("emailSubscription")
    private int emailSubscription;

    /**
     * Stays 0 unless a setter changes it; shareListFrom only ever raises it to 1, never lowers it.
     */
    @SerializedName("isMainGuest")
    private int isMainGuest = 0;

    @SerializedName("vehicleNo")
    private String vehicleNo;

    @SerializedName("expressCheckOut")
    private int expressCheckOut;

    @SerializedName("memberEnroll")
    private int memberEnroll;

    /**
     * Has no public setter; shareListFrom copies it from the sharer's booking.
     */
    @SerializedName("isValidCreditCard")
    private boolean isValidCreditCard = false;

    @SerializedName("workPassNo")
    private String workPassNo;

    @SerializedName("employerName")
    private String employerName;

    @SerializedName("employerContactNo")
    private String employerContactNo;

    @SerializedName("visitPurpose")
    private String visitPurpose;

    /** Stored as "Y" / "N". */
    @SerializedName("employmentStatus")
    private String employmentStatus;

    @SerializedName("luggageTag")
    private String luggageTag;

    @SerializedName("gender")
    private String gender;

    /**
     * Returns a fresh, empty instance; every setter then mutates and returns that same object.
     */
    public static OperaGuest builder(){
        return new OperaGuest();
    }

    /**
     * Returns this instance itself, not a copy, so setter calls made after build still change the
     * returned guest.
     */
    public OperaGuest build(){
        return this;
    }

    /**
     * Opera's Guest ID in numberic e.g. 2222222
     * @param guestID - [string, optional] - Opera's Guest ID in numberic
     */
    public OperaGuest guestID(String guestID){
        this.guestID = guestID;
        return this;
    }

    /**
     * [string, optional] - Guest's first name
     */
    public OperaGuest firstName(String firstName){
        this.firstName = firstName;
        return this;
    }

    /**
     * [string, optional] - Guest's last name
     */
    public OperaGuest lastName(String lastName){
        this.lastName = lastName;
        return this;
    }

    /**
     * [string, optional] - Guest's passport number
     * @param passportNo
     */
    public OperaGuest passportNo(String passportNo){
        this.passportNo = passportNo;
        return this;
    }

    /**
     * [string, optional] - Guest's nationality
     */
    public OperaGuest nationality(String nationality){
        this.nationality = nationality;
        return this;
    }

    /**
     * [string, optional] - Guest's salutation or title
     * @param salutation
     */
    public OperaGuest salutation(String salutation){
        this.salutation = salutation;
        return this;
    }

    /**
     * [date, optional] - Guest's date of birth
     */
    public OperaGuest dob(LocalDate dob){
        this.dob = dob;
        return this;
    }

    /**
     * [string, optional] - Guest's email address
     */
    public OperaGuest email(String email){
        this.email = email;
        return this;
    }

    /**
     * [string, optional] - Guest's vehicle number
     */
    public OperaGuest vehicleNo(String vehicleNo){
        this.vehicleNo = vehicleNo;
        return this;
    }

    /**
     * [int, optional] - Guest subscribed for express check out
     * @param expressCheckOut
     * 0: NO
     * 1: YES
     */
    public OperaGuest expressCheckOut(int expressCheckOut){
        this.expressCheckOut = expressCheckOut;
        return this;
    }

    /**
     * [int, optional] - Guest subscribed for express check out
     * @param expressCheckOut
     */
    public OperaGuest expressCheckOut(boolean expressCheckOut){
        // Maps true to 1 and false to 0, matching the int overload's encoding.
        this.expressCheckOut = expressCheckOut ? 1 : 0;
        return this;
    }

    /**
     * [int, optional] - Guest subscribed for Member enrollment
     * @param memberEnroll
     * 0: NO
     * 1: YES
     */
    public OperaGuest memberEnroll(int memberEnroll){
        this.memberEnroll = memberEnroll;
        return this;
    }

    /**
     * [int, optional] - Guest subscribed for Member enrollment
     * @param memberEnroll
     */
    public OperaGuest memberEnroll(boolean memberEnroll){
        this.memberEnroll = memberEnroll ? 1 : 0;
        return this;
    }

    /**
     * [int, optional] - Guest subscribed for Email Subscription
     * @param emailSubscription
     * 0: NO
     * 1: YES
     */
    public OperaGuest emailSubscription(int emailSubscription){
        this.emailSubscription = emailSubscription;
        return this;
    }

    /**
     * [int, optional] - Guest subscribed for Email Subscription
     * @param emailSubscription
     * true: 1
     * false: 0
     */
    public OperaGuest emailSubscription(boolean emailSubscription){
        this.emailSubscription = emailSubscription ? 1 : 0;
        return this;
    }

    /**
     * [string, optional] - Guest luggage tag
     * @param luggageTag
     */
    public OperaGuest luggageTag(String luggageTag){
        this.luggageTag = luggageTag;
        return this;
    }

    /**
     * Flag to determine if the guest is Main Guest.
     * @param isMainGuest
     * 1 - true
     * 0 - false
     */
    public OperaGuest isMainGuest(int isMainGuest){
        this.isMainGuest = isMainGuest;
        return this;
    }

    /**
     * Reservation number of this guest
     * @param reservationNo
     */
    protected OperaGuest reservationNo(String reservationNo){
        this.reservationNo = reservationNo;
        return this;
    }

    /**
     * Protected so the card flag is normally set from booking data in shareListFrom rather than by
     * callers.
     */
    protected OperaGuest isValidCreditCard(boolean isValidCreditCard){
        this.isValidCreditCard = isValidCreditCard;
        return this;
    }

    /**
     * [string, optional] - Guest work pass number
     * 
     * @param workPassNo 
     */
    public OperaGuest workPassNo(String workPassNo){
        this.workPassNo = workPassNo;
        return this;
    }

    /**
     * [string, optional] - Guest employer name
     * 
     * @param employerName
     */
    public OperaGuest employerName(String employerName){
        this.employerName = employerName;
        return this;
    }

    /**
     * [string, optional] - Guest employer business contact no.
     * 
     * @param employerContactNo 
     */
    public OperaGuest employerContactNo(String employerContactNo){
        this.employerContactNo = employerContactNo;
        return this;
    }

    /**
     * [string, optional] - Guest visit pass purpose.
     * 
     * @param visitPurpose 
     */
    public OperaGuest visitPurpose(String visitPurpose){
        this.visitPurpose = visitPurpose;
        return this;
    }

    /**
     * [string, optional] - Guest employment status. 
     * 
     * @param employmentStatus
     */
    public OperaGuest employmentStatus(boolean employmentStatus){
        // Stores the character form; getEmploymentStatus later converts it to "1"/"0" and
        // isEmployeeStatus to a Boolean.
        this.employmentStatus = employmentStatus ? "Y" : "N";
        return this;
    }

    /**
     * [string, optional] - Guest employment status. 
     * 
     * @param employmentStatus
     */
    public OperaGuest employmentStatus(String employmentStatus){
        // Stores whatever StringUtils.parseYesNo yields for the text; shareListFrom passes the
        // comment labeled with the work-pass label here.
        this.employmentStatus = StringUtils.parseYesNo(employmentStatus);
        return this;
    }

    /**
     * [string, optional] - Guest gender.
     * 
     * @param gender e.g. M/F
     */
    public OperaGuest gender(String gender){
        this.gender = gender;
        return this;
    }

    /**
     * Unlike the String overload, a null enum leaves any gender already set untouched instead of
     * clearing it.
     */
    public OperaGuest gender(Customer.Gender gender){
        if (gender == null) return this;
        this.gender = gender.toString();
        return this;
    }

    /**
     * Null or empty gives null, "Y" gives "1", and any other non-empty value gives "0"; for
     * example "N" and "X" both become "0" and so compare equal in equals.
     */
    public String getEmploymentStatus(){
        if (employmentStatus == null || employmentStatus.isEmpty()) return null;

        if (employmentStatus.equals("Y")) 
            return "1"; 
        else
            return "0";
    } 

    /**
     * Exposes the raw stored value, as opposed to the "1"/"0" form of getEmploymentStatus.
     */
    protected String getEmploymentStatusAsChar(){
        return this.employmentStatus;
    } 
    
    /**
     * Returns a boxed Boolean so the unset state can be reported as null, distinct from false.
     */
    public Boolean isEmployeeStatus(){
        if (employmentStatus == null || employmentStatus.isEmpty()) return null;
        return employmentStatus.equals("Y");
    }

    /**
     * Makes one network-backed lookup per source for each share entry, so the call cost grows with
     * the number of sharers. Only OperaException is caught; any other exception escapes and aborts
     * the whole list.
     */
    protected static OperaGuest[] shareListFrom(final HotelReservation hv) {
        final ShareReservationDetails[] details = hv.getShareReservationDetails();
        // With no share details the result is null rather than an empty array, so callers must
        // check for null; a zero-length details array yields an empty array.
        if (details == null)
            return null;
        // The output is index-aligned with the share details: guest i always comes from
        // details[i].
        final OperaGuest[] operaGuests = new OperaGuest[details.length];
        for (int i = 0; i < details.length; i++) {
            final ShareReservationDetails resGuest = details[i];
            // This profile ID serves as the guest ID and as the key for the ProfileDetails,
            // FetchNameResponse and FetchCommentListResponse lookups below.
            String profileId = resGuest.getMainProfileID();
            
            final OperaGuest og = OperaGuest.builder()
                .guestID(profileId);
            try {
                // Fetches the booking by the share entry's own reservation number; it supplies the
                // card flag, vehicle number, express checkout, member enrollment and luggage tag.
                final FetchBookingResponse fetchBookingResponse = FetchBookingResponse.by(resGuest.reservationNo());
                final HotelReservation sharerHv = fetchBookingResponse.getHotelReservation();
                
                // The setters run in order, so if a later getter throws an OperaException, the
                // fields set before it are kept.
                og.isValidCreditCard(sharerHv.isValidCreditCard());
                
                final Trace vehicleTrace = sharerHv.getTraceVehicleNo();
                if (vehicleTrace != null)
                    og.vehicleNo(vehicleTrace.getText());
                
                // Uses the boolean overloads, so these stay 0 or 1.
                og.expressCheckOut(sharerHv.isExpressCheckout())
                    .memberEnroll(sharerHv.isMemberEnrollment())
                    .luggageTag(sharerHv.getLuggageTag());
            } catch (OperaException e) {
                /** Eat the exception to keep processing */
            }

            // The guest's reservation number and main-guest flag come from this unique ID list
            // rather than from the share entry's own reservation number used above.
            final UniqueIDList resGuestIdList = resGuest.getUniqueIDList(); 
            if (resGuestIdList != null){
                // Set before the lookup so the number survives even if the booking fetch fails.
                og.reservationNo(resGuestIdList.getReservationNo());
                
                try {
                    final FetchBookingResponse fetchBookingResponse = FetchBookingResponse.by(resGuestIdList.getReservationNo());
                    final HotelReservation guestHv = fetchBookingResponse.getHotelReservation();
                    final RoomStay guestMainRoomStay = guestHv.getMainRoomStay();
                    if (guestMainRoomStay != null) {
                        // Only a main room stay reporting the main guest sets the flag; otherwise
                        // it keeps its default of 0.
                        if (guestMainRoomStay.isMainGuest()) og.isMainGuest(1);
                    }
                } catch (OperaException e) {
                    /** Eat the exception to keep processing */
                }
            }

            // Without a main profile, the guest is stored with only its ID and the booking-derived
            // fields, and all profile, name and comment lookups are skipped.
            final Profile mainProfile = resGuest.getMainProfile();
            if (mainProfile == null ) {
                operaGuests[i] = og;
                continue;
            }

            // Serves as a fallback: the ProfileDetails lookup below overwrites it whenever that
            // call succeeds, even if its email is null.
            og.email(mainProfile.mainEmail());

            try {
                final ProfileDetails profileDetails = ProfileDetails.by(profileId);
                og.email(profileDetails.getMainEmail());
                final DocumentID profileDoc = profileDetails.getDocumentID();
                // Only a document whose type equals "PASSPORT", ignoring case, fills passportNo;
                // other document types are ignored.
                if (profileDoc != null && profileDoc.getDocumentType().equalsIgnoreCase("PASSPORT")) 
                    og.passportNo(profileDoc.getDocumentNumber());
                final Privacy privacy = profileDetails.getPrivacy();
                if (privacy != null){
                    // With no privacy data, emailSubscription keeps its previous value, 0 for a
                    // fresh guest.
                    final boolean isEmailSubs = privacy.isOpt(Privacy.PrivacyOptionType.Email);
                    og.emailSubscription(isEmailSubs);
                }
            } catch (OperaException e) {
                /** Eat the exception to keep processing */
            }
  
            // This flag picks the single source for the birth date: FetchNameResponse when true,
            // the profile comments when false, so dob is never read from both.
            boolean isOperaMoreThanSix = OperaTranslation.isVersionMoreThan("5.6");

            try {
                final FetchNameResponse fetchNameResponse = FetchNameResponse.by(profileId);
                if (isOperaMoreThanSix) og.dob(fetchNameResponse.getBirthdate());
                og.gender(fetchNameResponse.getGender());
                og.nationality(fetchNameResponse.getNationality());
                final PersonName personName = fetchNameResponse.getPersonName();
                // The salutation is taken from the name title, and only when a person name is
                // present.
                if (personName != null) og.salutation(personName.getNameTitle());
            } catch (OperaException e) {
                /** Eat the exception to keep processing */
            }

            // First and last name come from the main profile's customer, not from the name lookup,
            // so they are filled even if FetchNameResponse failed.
            final Customer mainCustomer = mainProfile.getCustomer();
            if (mainCustomer != null) {
                final PersonName pn = mainCustomer.getPersonName();
                if (pn != null)
                    og.firstName(pn.getFirstName())
                    .lastName(pn.getLastName());
            }
            
            try {
                final FetchCommentListResponse commentResponse = FetchCommentListResponse.by(profileId);
                // The text under the work-pass label feeds employmentStatus through the String
                // overload, while the text under the work-pass-number label feeds workPassNo.
                final String workPass = commentResponse.getLabeledCommentText(OperaConstant.labelWorkPass);
                final String visitPurpose = commentResponse.getLabeledCommentText(OperaConstant.labelVisitPurpose);
                final String workPassNo = commentResponse.getLabeledCommentText(OperaConstant.labelWorkPassNo);
                final String employerName = commentResponse.getLabeledCommentText(OperaConstant.labelEmployerName);
                final String employerContactNo = commentResponse.getLabeledCommentText(OperaConstant.labelEmployerContactNo);

                // A label missing from the comments passes whatever getLabeledCommentText returns
                // for it straight into the field.
                og.visitPurpose(visitPurpose)
                .employmentStatus(workPass)
                .workPassNo(workPassNo)
                .employerName(employerName)
                .employerContactNo(employerContactNo);
                
                // Older Opera versions keep the birth date in the profile comments
                if (!isOperaMoreThanSix) 
                    og.dob(commentResponse.getBirthDate());
                
            } catch (OperaException e) {
                // Unlike the other lookups, this failure prints a stack trace, but the guest is
                // still stored below with whatever was gathered.
                e.printStackTrace();
            }
            // Stores the same builder object, since build returns this.
            operaGuests[i] = og.build();
        }

        return operaGuests;
    }

    public String getReservationNo(){
        return reservationNo;
    }

    public String getGuestID(){
        return guestID;
    }

    public String getSalutation(){
        return salutation;
    }

    public String getFirstName(){
        return firstName;
    }

    public String getLastName(){
        return lastName;
    }

    public String getPassportNo(){
        return passportNo;
    }

    public String getNationality(){
        return nationality;
    }

    public LocalDate getDob(){
        return dob;
    }

    public String getEmail(){
        return email;
    }

    public int getEmailSubscription(){
        return emailSubscription;
    }

    public int getIsMainGuest(){
        return isMainGuest;
    }

    public String getVehicleNo(){
        return vehicleNo;
    }

    public int getExpressCheckOut(){
        return expressCheckOut;
    }

    public int getMemberEnroll(){
        return memberEnroll;
    }

    public boolean isValidCreditCard(){
        return isValidCreditCard;
    }

    public String getWorkPassNo(){
        return workPassNo;
    }

    public String getEmployerName(){
        return employerName;
    }

    public String getEmployerContactNo(){
        return employerContactNo;
    }

    public String getVisitPurpose(){
        return visitPurpose;
    }

    public String getLuggageTag(){
        return luggageTag;
    }

    public String getGender(){
        return gender;
    }

    /**
     * Compares all twenty-two fields through the public getters, so two guests whose stored
     * employment statuses differ but map to the same "1"/"0" value count as equal.
     */
    @Override
    public boolean equals(Object o){
        if (o == this) return true;
        if (!(o instanceof OperaGuest)) return false;
        final OperaGuest other = (OperaGuest) o;
        // The symmetric canEqual check lets a subclass that overrides canEqual refuse equality
        // with a plain OperaGuest, so the relation stays symmetric.
        if (!other.canEqual(this)) return false;
        if (getEmailSubscription() != other.getEmailSubscription()) return false;
        if (getIsMainGuest() != other.getIsMainGuest()) return false;
        if (getExpressCheckOut() != other.getExpressCheckOut()) return false;
        if (getMemberEnroll() != other.getMemberEnroll()) return false;
        if (isValidCreditCard() != other.isValidCreditCard()) return false;
        if (!same(getReservationNo(), other.getReservationNo())) return false;
        if (!same(getGuestID(), other.getGuestID())) return false;
        if (!same(getSalutation(), other.getSalutation())) return false;
        if (!same(getFirstName(), other.getFirstName())) return false;
        if (!same(getLastName(), other.getLastName())) return false;
        if (!same(getPassportNo(), other.getPassportNo())) return false;
        if (!same(getNationality(), other.getNationality())) return false;
        if (!same(getDob(), other.getDob())) return false;
        if (!same(getEmail(), other.getEmail())) return false;
        if (!same(getVehicleNo(), other.getVehicleNo())) return false;
        if (!same(getWorkPassNo(), other.getWorkPassNo())) return false;
        if (!same(getEmployerName(), other.getEmployerName())) return false;
        if (!same(getEmployerContactNo(), other.getEmployerContactNo())) return false;
        if (!same(getVisitPurpose(), other.getVisitPurpose())) return false;
        // Uses the converted form from getEmploymentStatus, the same one hashCode uses, so equal
        // objects always hash alike.
        if (!same(getEmploymentStatus(), other.getEmploymentStatus())) return false;
        if (!same(getLuggageTag(), other.getLuggageTag())) return false;
        if (!same(getGender(), other.getGender())) return false;
        return true;
    }

    /**
     * Treats two nulls as equal and null as unequal to any non-null value, without calling equals
     * on null.
     */
    private static boolean same(Object a, Object b){
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Subclasses that add state should override this so that equals remains symmetric.
     */
    protected boolean canEqual(Object other){
        return other instanceof OperaGuest;
    }

    @Override
    public int hashCode(){
        // Mixes each field in order as result = result * 59 + fieldHash, with int overflow
        // wrapping silently; for example emailSubscription 1 turns the starting 1 into 1*59+1 =
        // 60.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + getEmailSubscription();
        result = result * PRIME + getIsMainGuest();
        result = result * PRIME + getExpressCheckOut();
        result = result * PRIME + getMemberEnroll();
        // Distinct constants for true and false keep the two card states from hashing alike.
        result = result * PRIME + (isValidCreditCard() ? 79 : 97);
        result = result * PRIME + hash(getReservationNo());
        result = result * PRIME + hash(getGuestID());
        result = result * PRIME + hash(getSalutation());
        result = result * PRIME + hash(getFirstName());
        result = result * PRIME + hash(getLastName());
        result = result * PRIME + hash(getPassportNo());
        result = result * PRIME + hash(getNationality());
        result = result * PRIME + hash(getDob());
        result = result * PRIME + hash(getEmail());
        result = result * PRIME + hash(getVehicleNo());
        result = result * PRIME + hash(getWorkPassNo());
        result = result * PRIME + hash(getEmployerName());
        result = result * PRIME + hash(getEmployerContactNo());
        result = result * PRIME + hash(getVisitPurpose());
        // Hashes the "1"/"0" form, matching equals.
        result = result * PRIME + hash(getEmploymentStatus());
        result = result * PRIME + hash(getLuggageTag());
        result = result * PRIME + hash(getGender());
        return result;
    }

    private static int hash(Object value){
        // A null field contributes the fixed value 43, so null and absent values always hash the
        // same.
        return value == null ? 43 : value.hashCode();
    }
}
