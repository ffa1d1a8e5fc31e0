package com.github.calnevio.translation.opera;

import com.github.calnevio.translation.opera.model.response.OperaReservation;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ReservationLookupTest extends AgainstStandIn {

    @Test
    void findsAReservationByItsConfirmationNumber() throws Exception {
        OperaReservation found = OperaReservation.retrieve("62007").getData().get(0);
        assertEquals("180007", found.getOtaNo());
        assertEquals("Sato", found.getGuestsList()[0].getLastName());
    }
}
