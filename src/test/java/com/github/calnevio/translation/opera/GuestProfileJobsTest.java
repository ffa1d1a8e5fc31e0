/*
 * Runs the guest-profile jobs of the library against the OperaStub server that AgainstStandIn
 * starts from hotel.xml before each test, so every test begins from the same data. Most tests
 * change a reservation or profile through the library, then read it back with a separate call
 * (retrieve, ProfileDetails, FetchCommentListResponse or FetchNameResponse). This shows the change
 * reached the server and not only the returned object. Failure tests assert on ApiException and
 * its OperaError message and check that nothing was written. One test moves the OPERA version with
 * setAppInfo, which changes the path putReservation takes.
 */
package com.github.calnevio.translation.opera;

import com.github.calnevio.translation.opera.exception.ApiException;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.DeleteCommentResponse;
import com.github.calnevio.translation.opera.model.FetchCommentListResponse;
import com.github.calnevio.translation.opera.model.FetchNameResponse;
import com.github.calnevio.translation.opera.model.FutureBookingSummaryResponse;
import com.github.calnevio.translation.opera.model.HotelReservation;
import com.github.calnevio.translation.opera.model.InsertCommentResponse;
import com.github.calnevio.translation.opera.model.InsertEmailResponse;
import com.github.calnevio.translation.opera.model.InsertUpdateDocumentResponse;
import com.github.calnevio.translation.opera.model.InsertUpdatePrivacyOptionResponse;
import com.github.calnevio.translation.opera.model.NameID;
import com.github.calnevio.translation.opera.model.Passport;
import com.github.calnevio.translation.opera.model.PersonName;
import com.github.calnevio.translation.opera.model.Privacy;
import com.github.calnevio.translation.opera.model.ProfileDetails;
import com.github.calnevio.translation.opera.model.UpdateCommentResponse;
import com.github.calnevio.translation.opera.model.UpdateEmailResponse;
import com.github.calnevio.translation.opera.model.UpdateNameResponse;
import com.github.calnevio.translation.opera.model.UpdatePassportResponse;
import com.github.calnevio.translation.opera.model.arguments.PutReservationArgs;
import com.github.calnevio.translation.opera.model.arguments.SharerArgs;
import com.github.calnevio.translation.opera.model.request.UpdateNameRequest;
import com.github.calnevio.translation.opera.model.response.OperaGuest;
import com.github.calnevio.translation.opera.model.response.OperaReservation;
import com.github.calnevio.translation.opera.model.response.OperaReservationCollection;
import com.github.calnevio.translation.opera.model.response.PMSResponse;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class GuestProfileJobsTest extends AgainstStandIn {

    /**
     * retrieve answers a collection; the first entry is taken as the booking.
     */
    private static OperaReservation booking(String resNo) throws OperaException {
        return OperaReservation.retrieve(resNo).getData().get(0);
    }

    /**
     * Keeps the server's order, so assertArrayEquals on the result also checks the order of
     * comments.
     */
    private static String[] commentTexts(String profileId) throws OperaException {
        return Arrays.stream(FetchCommentListResponse.by(profileId).getComments())
                .map(c -> c.getCommentText()).toArray(String[]::new);
    }

    // job 5

    @Test
    void putReservationUpdatesTheGuestRoomAndEta() throws Exception {
        // Starts from the guest as retrieved, so fields not changed here are sent back as they
        // were.
        OperaGuest guest = booking("62007").getGuestsList()[0];
        guest.vehicleNo("SGX1234A").expressCheckOut(true).firstName("Hiroshi").lastName("Satou")
                .email("hiroshi@mail.example").passportNo("TZ7654321");
        PutReservationArgs args = PutReservationArgs.builder().guests(new OperaGuest[]{guest})
                .roomNo("1201").eta("14:30").build();

        PMSResponse response = OperaReservation.putReservation("62007", args);

        assertTrue(response.isSuccess());
        // On success the response data is the reservation collection. Both it and a fresh retrieve
        // are checked, so a change kept only in the returned object fails the test.
        OperaReservation returned = ((OperaReservationCollection) response.getData()).getData().get(0);
        for (OperaReservation r : List.of(returned, booking("62007"))) {
            OperaGuest g = r.getGuestsList()[0];
            assertEquals("SGX1234A", g.getVehicleNo());
            assertEquals(1, g.getExpressCheckOut());
            assertEquals("Hiroshi", g.getFirstName());
            assertEquals("Satou", g.getLastName());
            assertEquals("hiroshi@mail.example", g.getEmail());
            assertEquals("TZ7654321", g.getPassportNo());
            assertEquals("1201", r.getRoomNo());
            assertEquals(LocalTime.of(14, 30), r.getEta());
        }
    }

    @Test
    void putReservationAgainReplacesTheVehicleTraceAndClearsExpressCheckOut() throws Exception {
        // Two putReservation calls check that the second vehicle number replaces the first rather
        // than adding another, and that expressCheckOut(false) reads back as 0 after an earlier
        // true.
        OperaGuest guest = booking("62007").getGuestsList()[0].vehicleNo("SGX1234A").expressCheckOut(true);
        OperaReservation.putReservation("62007", PutReservationArgs.builder().guests(new OperaGuest[]{guest}).build());

        guest = booking("62007").getGuestsList()[0].vehicleNo("SJK9876B").expressCheckOut(false);
        OperaReservation.putReservation("62007", PutReservationArgs.builder().guests(new OperaGuest[]{guest}).build());

        OperaGuest after = booking("62007").getGuestsList()[0];
        assertEquals("SJK9876B", after.getVehicleNo());
        assertEquals(0, after.getExpressCheckOut());
    }

    @Test
    void putReservationStoresTheEtaTheWayTheOperaVersionKeepsIt() throws Exception {
        OperaGuest guest = booking("61990").getGuestsList()[0];
        // With version 5.5.25 from AgainstStandIn the ETA goes through one storage path.
        OperaReservation.putReservation("61990", PutReservationArgs.builder().guests(new OperaGuest[]{guest}).eta("16:00").build());
        assertEquals(LocalTime.of(16, 0), booking("61990").getEta());

        // Version 5.7 compares above 5.6 part by part (7 > 6), while 5.5.25 does not (5 < 6), so
        // the other path is taken from here. The birth date set on the guest must survive it.
        OperaTranslation.setAppInfo(null, "5.7");
        guest = booking("62007").getGuestsList()[0].dob(LocalDate.of(1988, 3, 4));
        OperaReservation.putReservation("62007", PutReservationArgs.builder().guests(new OperaGuest[]{guest}).eta("09:45").build());
        OperaReservation after = booking("62007");
        assertEquals(LocalTime.of(9, 45), after.getEta());
        assertEquals(LocalDate.of(1988, 3, 4), after.getGuestsList()[0].getDob());
    }

    @Test
    void putReservationForANonEmployeeDropsTheEmployerComments() throws Exception {
        // The guest of 62010 starts with an employer name, so its removal can be seen.
        OperaGuest guest = booking("62010").getGuestsList()[0];
        assertEquals("Harbour Logistics", guest.getEmployerName());

        // employmentStatus(false) must also clear the employer name on the server, while the visit
        // purpose is stored.
        guest.employmentStatus(false).visitPurpose("Holiday");
        OperaReservation.putReservation("62010", PutReservationArgs.builder().guests(new OperaGuest[]{guest}).build());

        OperaGuest after = booking("62010").getGuestsList()[0];
        assertFalse(after.isEmployeeStatus());
        assertNull(after.getEmployerName());
        assertEquals("Holiday", after.getVisitPurpose());
    }

    @Test
    void putReservationRefusesARoomThatIsNotFree() throws Exception {
        OperaGuest guest = booking("62007").getGuestsList()[0].firstName("Hiroshi");
        PutReservationArgs args = PutReservationArgs.builder().guests(new OperaGuest[]{guest}).roomNo("1112").build();

        // The refusal must leave the reservation untouched: the first-name change sent in the same
        // call is not kept and no room is assigned.
        ApiException e = assertThrows(ApiException.class, () -> OperaReservation.putReservation("62007", args));

        assertEquals("Room 1112 is not available for the dates", e.getOperaError().getMessage());
        OperaReservation after = booking("62007");
        assertEquals("Hiro", after.getGuestsList()[0].getFirstName());
        assertNull(after.getRoomNo());
    }

    // job 6

    @Test
    void postGuestAddsASharerWithPassportAndBirthDate() throws Exception {
        // The birth date is given as text and read back as a LocalDate through
        // FetchCommentListResponse. The passport is read back from the profile's document.
        SharerArgs args = SharerArgs.builder().salutation("Ms.").firstName("Yuki").lastName("Sato")
                .passportNo("TR7777777").gender("female").dob("1990-04-01").build();

        PMSResponse response = OperaReservation.postGuest("62007", args);

        // postGuest answers the new sharer's profile id, which picks the sharer out of the guest
        // list.
        String sharerId = (String) response.getData();
        assertTrue(response.isSuccess());
        OperaGuest[] guests = booking("62007").getGuestsList();
        assertEquals(2, guests.length);
        assertEquals("Yuki", Arrays.stream(guests).filter(g -> sharerId.equals(g.getGuestID())).findFirst()
                .orElseThrow().getFirstName());
        assertEquals("TR7777777", ProfileDetails.by(sharerId).getDocumentID().getDocumentNumber());
        assertEquals(LocalDate.of(1990, 4, 1), FetchCommentListResponse.by(sharerId).getBirthDate());
    }

    @Test
    void putReservationUpdatesASharerThroughItsOwnBooking() throws Exception {
        // The sharer is added first, so the guest list holds profile 50210 and the sharer, and
        // each is changed differently.
        String sharerId = (String) OperaReservation.postGuest("62007",
                SharerArgs.builder().firstName("Yuki").lastName("Sato").passportNo("TR7777777").build()).getData();
        OperaGuest[] guests = booking("62007").getGuestsList();
        assertEquals("50210", guests[0].getGuestID());
        guests[0].passportNo("TR2222222");
        Arrays.stream(guests).filter(g -> sharerId.equals(g.getGuestID())).findFirst().orElseThrow()
                .email("yuki@mail.example").passportNo("TR8888888");

        // One putReservation carries both guests. The checks show each change reaching only its
        // own profile, with 50210's email left as it was.
        OperaReservation.putReservation("62007", PutReservationArgs.builder().guests(guests).build());

        assertEquals("yuki@mail.example", ProfileDetails.by(sharerId).getMainEmail());
        assertEquals("hiro.sato@mail.example", ProfileDetails.by("50210").getMainEmail());
        for (OperaGuest g : booking("62007").getGuestsList()) {
            assertEquals(g.getGuestID().equals("50210") ? "TR2222222" : "TR8888888", g.getPassportNo());
        }
    }

    @Test
    void postGuestCancelsTheNewBookingWhenItCannotShare() throws Exception {
        SharerArgs args = SharerArgs.builder().firstName("Leo").lastName("Wong").passportNo("HK1111111").build();

        // 61850 cannot share, so postGuest fails. The booking it had made for the new guest must
        // be canceled, and it is found as the only CANCELED entry in the future-booking summary.
        ApiException e = assertThrows(ApiException.class, () -> OperaReservation.postGuest("61850", args));

        assertTrue(e.getMessage().contains("Only active reservations can share a room"), e.getMessage());
        HotelReservation[] canceled = FutureBookingSummaryResponse.byStatus("CANCELED").getHotelReservationList().getHotels();
        assertEquals(1, canceled.length);
        assertEquals("Wong", canceled[0].getMainPersonName().getLastName());
    }

    // job 10

    @Test
    void updatePassportStoresTheNumberOnTheProfile() throws Exception {
        UpdatePassportResponse.updatePassport(NameID.builder().value("38316").build(),
                Passport.builder().documentNumber("E12345678").build());

        assertEquals("E12345678", ProfileDetails.by("38316").getDocumentID().getDocumentNumber());
    }

    // job 11

    @Test
    void privacyOptionIsSwitchedOn() throws Exception {
        // The email privacy option is checked off first, so the assertion after the call proves
        // the switch.
        assertFalse(ProfileDetails.by("44811").isPrivacyEnabled(Privacy.PrivacyOptionType.Email));

        assertTrue(InsertUpdatePrivacyOptionResponse.to("44811", Privacy.PrivacyOptionType.Email, true));

        assertTrue(ProfileDetails.by("44811").isPrivacyEnabled(Privacy.PrivacyOptionType.Email));
    }

    // job 13

    @Test
    void profileCommentsAreInsertedUpdatedAndDeleted() throws Exception {
        // A second ETA comment replaces the first: the read gives 11:45, and the last check finds
        // a single ETA comment on 50211.
        assertTrue(InsertCommentResponse.toEta("50211", "ETA: 10:15"));
        assertEquals(LocalTime.of(10, 15), FetchCommentListResponse.etaBy("50211"));
        InsertCommentResponse.toEta("50211", "ETA: 11:45");
        assertEquals(LocalTime.of(11, 45), FetchCommentListResponse.etaBy("50211"));

        InsertCommentResponse.toDynamicLabel("38316", "EMPLOYER NAME: ", "Pier Freight");
        InsertCommentResponse.toDynamicLabel("38316", "WORK PASS NO: ", "G1234567");
        // Deleting by the label "WORK PASS: ", which neither comment carries, leaves both comments
        // in place.
        DeleteCommentResponse.ofDynamicLabel("38316", "WORK PASS: ");
        assertArrayEquals(new String[]{"EMPLOYER NAME: Pier Freight", "WORK PASS NO: G1234567"}, commentTexts("38316"));

        // After comment 80211 is rewritten and 80210 deleted, only the rewritten text is left on
        // 50210.
        UpdateCommentResponse.to("50210", "80211", "VISIT PURPOSE: Leisure");
        DeleteCommentResponse.of("50210", "80210");
        assertArrayEquals(new String[]{"VISIT PURPOSE: Leisure"}, commentTexts("50210"));

        // Here the first argument is a reservation number; the comment lands on 50210, the guest
        // of 62007. The check on 50211 shows its ETA comment untouched.
        InsertCommentResponse.to("62007", "Late riser");
        assertArrayEquals(new String[]{"Late riser"}, commentTexts("50210"));
        assertArrayEquals(new String[]{"ETA: 11:45"}, commentTexts("50211"));
    }

    @Test
    void commentIsInsertedForAGuestWhoseProfileHasNone() throws Exception {
        // Reservation 61850's guest is profile 50211, whose profile starts with no comments, yet
        // the insert must still succeed.
        assertTrue(InsertCommentResponse.to("61850", "Late riser"));

        assertArrayEquals(new String[]{"Late riser"}, commentTexts("50211"));
    }

    // job 15

    @Test
    void profileNameEmailAndPassportAreUpdated() throws Exception {
        // The starting name and birth date are checked, so the later asserts prove a change.
        FetchNameResponse name = FetchNameResponse.by("50210");
        assertEquals(LocalDate.of(1988, 2, 3), name.getBirthdate());
        assertEquals("Hiro", name.getPersonName().getFirstName());

        UpdateNameResponse.of(UpdateNameRequest.builder().nameID("50210")
                .personName(PersonName.builder().nameTitle("Dr.").firstName("Hiroshi").lastName("Sato").build())
                .birthDate(LocalDate.of(1988, 3, 4)).nationality("SG").build());
        // InsertEmailResponse.to takes reservation 62007, and the address is read back on its
        // guest, 50210. UpdateEmailResponse.of takes 74811, and the address is read back on
        // profile 44811.
        InsertEmailResponse.to("62007", "hiro@new.example");
        UpdateEmailResponse.of("74811", "grace@new.example");
        InsertUpdateDocumentResponse.toPassport("50211", "K0000001");

        name = FetchNameResponse.by("50210");
        assertEquals("Hiroshi", name.getPersonName().getFirstName());
        assertEquals("Dr.", name.getPersonName().getNameTitle());
        assertEquals("SG", name.getNationality());
        assertEquals(LocalDate.of(1988, 3, 4), name.getBirthdate());
        assertEquals("hiro@new.example", ProfileDetails.by("50210").getMainEmail());
        assertEquals("grace@new.example", ProfileDetails.by("44811").getMainEmail());
        assertEquals("K0000001", ProfileDetails.by("50211").getDocumentID().getDocumentNumber());
    }

    // job 18

    @Test
    void failedResultRaisesApiExceptionAndIsPostedToSlack() {
        // An unknown profile is answered as a failure. The library raises ApiException and posts
        // one Slack message naming both the operation and the message.
        ApiException e = assertThrows(ApiException.class, () -> ProfileDetails.by("999"));

        assertEquals("Profile 999 not found", e.getOperaError().getMessage());
        List<String> posted = stub.slackMessages();
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).contains("Name.wsdl#FetchProfile") && posted.get(0).contains("Profile 999 not found"),
                posted.get(0));

        // With the hook unset, a second failure still raises but posts nothing, so the count stays
        // at one.
        OperaTranslation.setSlackHookUrl(null);
        assertThrows(ApiException.class, () -> FetchNameResponse.by("999"));
        assertEquals(1, stub.slackMessages().size());
    }

    // rules the jobs rest on

    @Test
    void unknownProfilesAndCommentsAreRefused() {
        // Each call names a profile, comment or email that hotel.xml lacks, and each must raise
        // ApiException.
        assertThrows(ApiException.class, () -> InsertCommentResponse.toDefault("999", "Hello"));
        assertThrows(ApiException.class, () -> UpdateCommentResponse.to("50210", "1", "Hello"));
        assertThrows(ApiException.class, () -> DeleteCommentResponse.of("50210", "1"));
        assertThrows(ApiException.class, () -> UpdateEmailResponse.of("1", "x@mail.example"));
        assertThrows(ApiException.class, () -> InsertUpdatePrivacyOptionResponse.to("999", Privacy.PrivacyOptionType.Email, true));
    }
}
