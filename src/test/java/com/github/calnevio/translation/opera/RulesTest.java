package com.github.calnevio.translation.opera;

import com.github.calnevio.translation.opera.constant.OperaConstant;
import com.github.calnevio.translation.opera.model.Customer;
import com.github.calnevio.translation.opera.model.HotelReservation;
import com.github.calnevio.translation.opera.model.response.BillInfoItem;
import com.github.calnevio.translation.opera.net.RequestOptions;
import com.github.calnevio.translation.opera.utils.AdapterUtils;
import com.github.calnevio.translation.opera.utils.DateUtils;
import jakarta.xml.bind.JAXBContext;
import org.junit.jupiter.api.Test;

import java.io.StringReader;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Rules the jobs rest on that need no server.
 */
class RulesTest {

    @Test
    void comparesOperaVersionsPartByPart() {
        OperaTranslation.setAppInfo(OperaConstant.appNameGpch, "5.5.25");
        assertFalse(OperaTranslation.isVersionMoreThan("5.6"));
        OperaTranslation.setAppInfo(OperaConstant.appNameGpch, "5.10");
        assertTrue(OperaTranslation.isVersionMoreThan("5.6"));
        OperaTranslation.setAppInfo(OperaConstant.appNameGpch, "5.6");
        assertFalse(OperaTranslation.isVersionMoreThan("5.6"));
        OperaTranslation.setAppInfo(OperaConstant.appNameGpch, "5.6.1");
        assertTrue(OperaTranslation.isVersionMoreThan("5.6"));
    }

    @Test
    void readsBackTheLabelledCommentsAndTracesItWrites() throws Exception {
        OperaTranslation.setAppInfo(null, "5.5.25");
        String hc = "http://webservices.micros.com/og/4.3/HotelCommon/";
        String xml = "<HotelReservation xmlns:rv=\"http://webservices.micros.com/og/4.3/Reservation/\" xmlns:hc=\"" + hc + "\">"
                + "<rv:RoomStays><hc:RoomStay>"
                + "<hc:Comments><hc:Comment><hc:Text>" + OperaConstant.getLabelEtaComment(LocalTime.of(9, 45))
                + "</hc:Text></hc:Comment></hc:Comments>"
                + "<hc:Traces><hc:Trace><hc:Text>" + OperaConstant.getLabelVehicleNo("SJK 1234") + "</hc:Text></hc:Trace>"
                + "<hc:Trace><hc:Text>" + OperaConstant.labelLuggageTag + "LT-7" + "</hc:Text></hc:Trace></hc:Traces>"
                + "</hc:RoomStay></rv:RoomStays></HotelReservation>";
        HotelReservation hv = (HotelReservation) JAXBContext.newInstance(HotelReservation.class).createUnmarshaller()
                .unmarshal(new StringReader(xml));
        assertEquals(LocalTime.of(9, 45), hv.getArrivalTime());
        assertEquals("SJK 1234", hv.getTraceVehicleNo().getText());
        assertEquals("LT-7", hv.getLuggageTag());
    }

    @Test
    void countsTheNightsOfAStay() {
        assertEquals(3, DateUtils.totalNights(LocalDateTime.of(2026, 12, 10, 14, 0), LocalDateTime.of(2026, 12, 13, 12, 0)));
        // an arrival at midnight takes the night before as well
        assertEquals(4, DateUtils.totalNights(LocalDateTime.of(2026, 12, 10, 0, 0), LocalDateTime.of(2026, 12, 13, 12, 0)));
        assertEquals(0, DateUtils.totalNights(null, LocalDateTime.of(2026, 12, 13, 12, 0)));
    }

    @Test
    void writesDatesAsTheDayAndInstantTheyHold() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore"));
        try {
            Date midnight = Date.from(LocalDate.of(2026, 12, 10).atStartOfDay(ZoneId.systemDefault()).toInstant());
            assertEquals(midnight.toInstant(), OffsetDateTime.parse(new AdapterUtils.DateAdapter().marshal(midnight)).toInstant());
            assertEquals(LocalDate.of(2026, 12, 10), BillInfoItem.builder().date(midnight).build().getDate());
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("1990-04-01", Customer.builder().birthDate(LocalDate.of(1990, 4, 1)).build().getBirthDate());
    }

    @Test
    void optionsCopiedByToBuilderKeepEverySetting() {
        RequestOptions options = RequestOptions.builder().setSoapAction("urn:x#FetchBooking").setOperaVersionOverride("5.7")
                .setConnectTimeout(1234).setReadTimeout(5678).build();
        assertEquals(options, options.toBuilder().build());
    }
}
