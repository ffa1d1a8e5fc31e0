/*
 * Covers lookup, check-in, check-out, bills, room availability, reservation comments, traces and
 * ETA updates. Each test starts from a fresh OperaStub server. Helpers wrap the two reads the
 * library offers, so a change can be checked in either shape: OperaReservation.retrieve gives the
 * library's reservation, and FetchBookingResponse gives OPERA's HotelReservation. Several tests
 * change the app name, OPERA version, settlement code or department code in OperaTranslation
 * before acting, since these settings decide the library's path or its input. Error tests check
 * the ApiException's status code or message, and that the reservation was left as it was.
 */
package com.github.calnevio.translation.opera;

import com.github.calnevio.translation.opera.constant.OperaConstant;
import com.github.calnevio.translation.opera.exception.ApiException;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.FetchBookingResponse;
import com.github.calnevio.translation.opera.model.FetchRoomSetupResponse;
import com.github.calnevio.translation.opera.model.FetchRoomStatusResponse;
import com.github.calnevio.translation.opera.model.GuestRequestsResponse;
import com.github.calnevio.translation.opera.model.HotelReservation;
import com.github.calnevio.translation.opera.model.ModifyBookingResponse;
import com.github.calnevio.translation.opera.model.RoomSetup;
import com.github.calnevio.translation.opera.model.RoomStatus;
import com.github.calnevio.translation.opera.model.Trace;
import com.github.calnevio.translation.opera.model.response.BillInfo;
import com.github.calnevio.translation.opera.model.response.BillInfoItem;
import com.github.calnevio.translation.opera.model.response.OperaReservation;
import com.github.calnevio.translation.opera.model.response.OperaReservationCollection;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The reservation jobs of the library (jobs.md 1-4, 7-9, 12, 14) against the stand-in OPERA and its hotel.xml.
 */
class ReservationJobsTest extends AgainstStandIn {
    /**
     * A reservation that matches both statuses is still listed once, as the 0801 check shows.
     */
    private static final String[] IN_HOUSE = {"INHOUSE", "DUEOUT"};
    /**
     * ARRIVAL and DEPARTURE are three days apart, which getTotalNights must give as 3 for 62007.
     */
    private static final LocalDate ARRIVAL = LocalDate.of(2026, 12, 10);
    private static final LocalDate DEPARTURE = LocalDate.of(2026, 12, 13);

    /**
     * Asserts exactly one match, so a lookup that returns several fails here instead of passing on
     * its first entry.
     */
    private static OperaReservation only(OperaReservationCollection found) {
        assertEquals(1, found.getData().size());
        return found.getData().get(0);
    }

    private static OperaReservation lookUp(String resNo) throws OperaException {
        return only(OperaReservation.retrieve(resNo));
    }

    private static HotelReservation booking(String resNo) throws OperaException {
        return FetchBookingResponse.by(resNo).getHotelReservation();
    }

    private static List<String> rooms(RoomStatus[] statuses) {
        return Arrays.stream(statuses).map(RoomStatus::getRoomNumber).toList();
    }

    /**
     * Returns the exception, so a test can go on to check its message or status code.
     */
    private static ApiException fails(Executable call) {
        return assertThrows(ApiException.class, call);
    }

    // job 1

    @Test
    void retrievesByConfirmationNumberAndFallsBackToTheReservationId() throws Exception {
        OperaReservation r = lookUp("62007");
        assertEquals("180007", r.getOtaNo());
        assertEquals("DUEIN", r.getReservationStatus());
        assertEquals("DLX", r.getRoomType());
        assertEquals(ARRIVAL, r.getArrivalDate());
        assertEquals(DEPARTURE, r.getDepartureDate());
        assertEquals(3, r.getTotalNights());
        assertEquals(2, r.getAdults());
        assertEquals("CRS778812", r.getCrsNo());
        assertEquals("TA-55012", r.getTaRecLoc());
        assertArrayEquals(new String[]{"HF", "NS"}, r.getSpecialRequests());
        assertEquals("hiro.sato@mail.example", r.getEmail());
        assertEquals("Sato", r.getGuestsList()[0].getLastName());
        assertEquals(750.0, r.getRoomRate());
        assertEquals(295.5, r.getBillBalance(), 0.001);

        // 180010 is not a confirmation number, so the lookup must fall back to the reservation id
        // and land on 62010.
        OperaReservation byId = lookUp("180010");
        assertEquals("62010", byId.getReservationNo());
        assertEquals("CRS990001", byId.getCrsNo());
        assertEquals("Lee", byId.getGuestsList()[0].getLastName());
    }

    // job 2

    @Test
    void findsReservationsByRoomNumber() throws Exception {
        // The in-house statuses with room 1112 find 61990; its email and specials are filled on
        // the room lookup too.
        OperaReservation inRoom = only(OperaReservation.retrieve(null, "1112", IN_HOUSE));
        assertEquals("61990", inRoom.getReservationNo());
        assertEquals("INHOUSE", inRoom.getReservationStatus());
        assertEquals("guest@mail.example", inRoom.getEmail());
        assertArrayEquals(new String[]{"HF", "KB"}, inRoom.getSpecials());

        // an external number that finds nothing falls back to the room
        assertEquals("61990", only(OperaReservation.retrieve("999999", "1112", IN_HOUSE)).getReservationNo());

        // Without statuses, the lookup by room still finds 61990 and fills its room number.
        OperaReservation summary = only(OperaReservation.retrieve(null, "1112"));
        assertEquals("61990", summary.getReservationNo());
        assertEquals("1112", summary.getRoomNo());

        // 61995 is in house and due out today: it is answered to DUEOUT alone, so it is listed once
        OperaReservation dueOut = only(OperaReservation.retrieve(null, "0801", IN_HOUSE));
        assertEquals("61995", dueOut.getReservationNo());
        assertEquals("DUEOUT", dueOut.getReservationStatus());
    }

    // job 3

    @Test
    void findsReservationsByGuestEmail() throws Exception {
        OperaReservation r = only(OperaReservation.retrieve("guest@mail.example", IN_HOUSE));
        assertEquals("61990", r.getReservationNo());
        assertEquals("1112", r.getRoomNo());
        assertEquals(LocalTime.of(15, 30), r.getEta());

        // That guest is in house, so asking only for DUEIN finds nothing, and the server's message
        // reaches the exception.
        assertTrue(fails(() -> OperaReservation.retrieve("guest@mail.example", new String[]{"DUEIN"}))
                .getMessage().contains("Booking not found"));
        assertEquals("61995", only(OperaReservation.retrieve("mia.wong@mail.example", IN_HOUSE)).getReservationNo());
    }

    // job 4

    @Test
    void findsByExternalNumberLastNameAndArrivalOrByOtaNumber() throws Exception {
        // The external number may be a CRS number or a travel-agent record locator, and the last
        // name matches in any case ("sato"). A number paired with another guest's name is refused.
        assertEquals("62007", only(OperaReservation.retrieve("CRS778812", "Sato", ARRIVAL)).getReservationNo());
        assertEquals("62007", only(OperaReservation.retrieve("TA-55012", "sato", ARRIVAL)).getReservationNo());
        assertEquals("62010", only(OperaReservation.retrieve("CRS990001", "Lee", ARRIVAL)).getReservationNo());
        assertTrue(fails(() -> OperaReservation.retrieve("CRS778812", "Lee", ARRIVAL))
                .getMessage().contains("Reservation is not found"));

        // With only the second argument set, 179990 finds 61990 by its OTA number; with only the
        // first set, 62010 is found as a reservation number.
        OperaReservation byOta = only(OperaReservation.retrieve(null, "179990", (String) null));
        assertEquals("61990", byOta.getReservationNo());
        assertEquals("62010", only(OperaReservation.retrieve("62010", null, (String) null)).getReservationNo());
    }

    // job 7

    @Test
    void checksInToTheGivenRoom() throws Exception {
        // checkInPMS answers the room it assigned.
        assertEquals("0803", OperaReservation.checkInPMS("62010", "0803"));

        OperaReservation r = lookUp("62010");
        assertEquals("0803", r.getRoomNo());
        assertEquals("INHOUSE", r.getReservationStatus());
        assertArrayEquals(new String[]{"KB", "NS"}, r.getSpecials());
    }

    @Test
    void checksInToTheFirstFreeRoomOfTheBookedType() throws Exception {
        // 1112 is held by 61990 until the 11th, so the first free DLX room is 1114
        assertEquals("1114", OperaReservation.checkInPMS("62007"));

        OperaReservation r = lookUp("62007");
        assertEquals("1114", r.getRoomNo());
        assertEquals("INHOUSE", r.getReservationStatus());

        // 0801 is free from today, but 61995 is still in house in it
        assertEquals("0803", OperaReservation.checkInPMS("62010"));
    }

    /**
     * With appNameGpch set, the room is chosen by the reservation's requested features; here that
     * choice is also 1114.
     */
    @Test
    void gpchChoosesTheRoomByTheRequestedFeatures() throws Exception {
        OperaTranslation.setAppInfo(OperaConstant.appNameGpch, "5.5.25");
        // 62007 asks HF and NS: 1114 (HF, TB, NS) is the first free DLX room that has both
        assertEquals("1114", OperaReservation.checkInPMS("62007"));

        OperaReservation r = lookUp("62007");
        assertEquals("1114", r.getRoomNo());
        assertEquals("INHOUSE", r.getReservationStatus());
        assertTrue(Arrays.asList(r.getSpecials()).containsAll(List.of("HF", "NS")));
        // GPCH reads the first night's rate with its taxes, and the rate classification
        assertEquals(275.0, r.getRoomRate(), 0.001);
        assertEquals("Room Only", r.getRateCodeDescription());
    }

    // job 8

    @Test
    void checksOutSettlingTheBalance() throws Exception {
        // The 440 balance before check-out is posted back as a -440 settlement, bringing the
        // balance and grand total to 0.
        assertEquals(440.0, lookUp("61990").getBillBalance(), 0.001);

        assertTrue(OperaReservation.postCheckOut("61990"));

        OperaReservation r = lookUp("61990");
        assertEquals("CHECKEDOUT", r.getReservationStatus());
        assertEquals(0.0, r.getBillBalance(), 0.001);
        // After check-out the room is reported DIRTY.
        assertEquals("DIRTY", r.getRoomStatus());
        BillInfo bill = BillInfo.retrieve("61990").getData().get(0);
        assertEquals(0.0, bill.getBillBalance(), 0.001);
        assertEquals(0.0, bill.getGrandTotal(), 0.001);
        // The settlement is the bill's third item.
        BillInfoItem settlement = bill.getItems()[2];
        assertEquals("Kiosk Settlement", settlement.getItemName());
        assertEquals(-440.0, settlement.getAmount(), 0.001);
    }

    // job 9

    @Test
    void billsShowTheMainWindowAndTheReservationBalance() throws Exception {
        List<BillInfo> bills = BillInfo.retrieve("62007").getData();
        assertEquals(1, bills.size());
        BillInfo bill = bills.get(0);
        // The one bill window of 62007 has the id of its guest's profile, 50210.
        assertEquals("50210", bill.getId());
        assertEquals("Hiro Sato", bill.getBillName());
        assertEquals("62007", bill.getReservationNo());
        // The grand total and item total are both 250 from the single room charge, while the bill
        // balance is 295.5, the same figure the first lookup test reads.
        assertEquals(250.0, bill.getGrandTotal(), 0.001);
        assertEquals(250.0, bill.getItemTotalAmount(), 0.001);
        assertEquals(295.5, bill.getBillBalance(), 0.001);
        BillInfoItem item = bill.getItems()[0];
        assertEquals(1, bill.getItems().length);
        assertEquals("Room Charge", item.getItemName());
        assertEquals(250.0, item.getAmount(), 0.001);
        assertEquals(ARRIVAL, item.getDate());
    }

    // job 12

    @Test
    void listsTheRoomsFreeForTheDates() throws Exception {
        // DLX: 1112 is occupied by 61990, 1202 is dirty
        RoomStatus[] dlx = FetchRoomStatusResponse.fetchAvailableRooms(ARRIVAL, DEPARTURE, "DLX");
        // Only 1114 and 1201 are left of the DLX rooms, in that order, and 1114 carries HF, TB and
        // NS.
        assertEquals(List.of("1114", "1201"), rooms(dlx));
        assertArrayEquals(new String[]{"HF", "TB", "NS"}, dlx[0].getFeatureValues());
        // STD: 0801 has 61995 in house until it checks out, 0802 is out of order
        assertEquals(List.of("0803"), rooms(FetchRoomStatusResponse.in(ARRIVAL, DEPARTURE, "STD")));
        // Filtering by the NS feature instead of a room type spans types, giving both DLX rooms
        // before 0803.
        assertEquals(List.of("1114", "1201", "0803"),
                rooms(FetchRoomStatusResponse.in(ARRIVAL, DEPARTURE, new String[]{"NS"})));

        // FetchRoomSetupResponse lists the same free rooms and adds the suite 1501.
        RoomSetup[] setups = FetchRoomSetupResponse.fetchAvailableRooms(ARRIVAL, DEPARTURE);
        assertEquals(List.of("1114", "1201", "0803", "1501"),
                Arrays.stream(setups).map(RoomSetup::getRoomNumber).toList());
        RoomSetup suite = FetchRoomSetupResponse.of("SUI", "1501", ARRIVAL);
        assertEquals("Sea View Suite", suite.getRoomDescription().getText());
        assertEquals(4, suite.getMaximumOccupancy());
        assertArrayEquals(new String[]{"HF", "KB", "SV"}, suite.getFeatureValues());
    }

    // job 14

    @Test
    void addsAndUpdatesReservationComments() throws Exception {
        // A first comment reads back as "Extra pillows."; updating the main comment gives "Extra
        // pillows, Late dinner.", the comments joined by ", " and ended with ".".
        GuestRequestsResponse.addComment("62010", "Extra pillows", OperaConstant.labelReservationComment);
        assertEquals("Extra pillows.", lookUp("62010").getBookingInclusion());

        ModifyBookingResponse.updateMainComment(booking("62010"), "Late dinner", OperaConstant.labelReservationComment);
        assertEquals("Extra pillows, Late dinner.", lookUp("62010").getBookingInclusion());

        // Rewriting comment 90002 of 61990 with an ETA label changes the ETA the lookup reports to
        // 16:45.
        GuestRequestsResponse.updateComment("61990", "90002", "ETA: 16:45", OperaConstant.labelReservationComment);
        assertEquals(LocalTime.of(16, 45), lookUp("61990").getEta());
    }

    @Test
    void addsUpdatesAndDeletesReservationTraces() throws Exception {
        // The new trace's department is the department code that AgainstStandIn sets to FO.
        GuestRequestsResponse.addTrace("62007", OperaConstant.getLabelVehicleNo("SGX1234"));
        Trace vehicle = booking("62007").getTraceVehicleNo();
        assertEquals("SGX1234", vehicle.getText());
        assertEquals("FO", vehicle.getDepartment());

        GuestRequestsResponse.updateTrace("61990", "91001", OperaConstant.labelLuggageTag + "LT-9000");
        assertEquals("LT-9000", booking("61990").getLuggageTag());

        // With trace 91001 deleted, 61990 has no traces, and getTraces gives null rather than an
        // empty array.
        GuestRequestsResponse.deleteTrace("61990", "91001");
        assertNull(booking("61990").getTraces());
    }

    @Test
    void updatesTheEtaByTheOperaVersion() throws Exception {
        // up to 5.6 the ETA lives in a reservation comment
        assertTrue(ModifyBookingResponse.updateEtaFromComment("62010", LocalTime.of(18, 0)));
        assertEquals(LocalTime.of(18, 0), booking("62010").getArrivalTime());
        assertEquals(LocalTime.of(18, 0), lookUp("62010").getEta());
        // the ETA comment is found after the reservation's other comments
        ModifyBookingResponse.updateEtaFromComment("62007", LocalTime.of(9, 30));
        // The ETA comment is rewritten in the zero-padded form "ETA: 09:30".
        assertEquals("ETA: 09:30", booking("62007").getMainRoomStay().getEtaFromComment().getBareText());

        // above 5.6 it is the guest's arrival time
        OperaTranslation.setAppInfo(null, "5.7");
        // Version 5.7 compares above 5.6, so the ETA goes through updateEta.
        assertTrue(ModifyBookingResponse.updateEta("62007", LocalTime.of(14, 0)));
        assertEquals(LocalTime.of(14, 0), lookUp("62007").getEta());
    }

    // errors

    @Test
    void anUnknownReservationRaisesTheStandInsMessage() {
        ApiException e = fails(() -> OperaReservation.retrieve("999999"));
        assertTrue(e.getMessage().contains("Reservation not found"), e.getMessage());
        assertEquals("Reservation not found", e.getOperaError().getMessage());
    }

    @Test
    void assigningAnOccupiedRoomFailsWithStatus400() throws Exception {
        // The occupied room is refused with status 400, and the reservation stays DUEIN with no
        // room.
        ApiException e = fails(() -> OperaReservation.checkInPMS("62007", "1112"));
        assertEquals(400, e.getStatusCode());
        assertTrue(e.getMessage().contains("Room 1112 is not available"), e.getMessage());

        OperaReservation r = lookUp("62007");
        assertEquals("DUEIN", r.getReservationStatus());
        assertTrue(r.getRoomNo() == null || r.getRoomNo().isEmpty());
    }

    @Test
    void checkingInAnInHouseReservationAgainFailsWithStatus404() {
        // 61990 is already INHOUSE, so checking it in again is refused with status 404.
        ApiException e = fails(() -> OperaReservation.checkInPMS("61990", "1112"));
        assertEquals(404, e.getStatusCode());
        assertTrue(e.getMessage().contains("cannot be checked in"), e.getMessage());
    }

    @Test
    void anUnpaidBalanceIsRefusedAtCheckOut() throws Exception {
        // a settlement code that is not a payment leaves the balance unpaid
        OperaTranslation.setBillSettlementCode("2000");
        // The refused check-out leaves the reservation INHOUSE.
        ApiException e = fails(() -> OperaReservation.postCheckOut("61990"));
        assertTrue(e.getMessage().contains("must be settled before check-out"), e.getMessage());
        assertEquals("INHOUSE", lookUp("61990").getReservationStatus());
    }

    @Test
    void theEtaOfACheckedOutReservationCannotChange() {
        // Even on the path for versions above 5.6, a checked-out reservation's ETA is refused.
        OperaTranslation.setAppInfo(null, "5.7");
        assertTrue(fails(() -> ModifyBookingResponse.updateEta("61850", LocalTime.of(9, 0)))
                .getMessage().contains("has been checked out"));
    }

    @Test
    void tracesNeedADepartmentAndAKnownId() {
        // An unknown trace id is refused. Then, with the department code cleared, adding a trace
        // is refused with a message naming the empty code.
        assertTrue(fails(() -> GuestRequestsResponse.updateTrace("61990", "12345", "x"))
                .getMessage().contains("Trace 12345 not found"));
        OperaTranslation.setDepartmentCode(null);
        assertTrue(fails(() -> GuestRequestsResponse.addTrace("61990", "x"))
                .getMessage().contains("Department Code is empty"));
    }
}
