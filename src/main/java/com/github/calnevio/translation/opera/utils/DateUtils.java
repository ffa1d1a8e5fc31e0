package com.github.calnevio.translation.opera.utils;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

public abstract class DateUtils {

    /**
     * Calculates the total number of nights between two dates given reservation arrival and departure date/time.
     *
     * @param arrivalDateTime   Arrival Date and Time
     * @param departureDateTime Departure Date and Time
     * @return Total number of nights for a reservation
     */
    public static int totalNights(LocalDateTime arrivalDateTime, LocalDateTime departureDateTime) {

        if (arrivalDateTime == null || departureDateTime == null) {
            return 0;
        }

        // Compares calendar dates only, so 5th 23:00 to 7th 01:00 gives 2. Departure before
        // arrival gives a negative count.
        int nights = (int) ChronoUnit.DAYS.between(
                arrivalDateTime.toLocalDate(),
                departureDateTime.toLocalDate()
        );

        // An arrival at exactly 00:00 counts that night too, so 5th 00:00 to 7th 10:00 gives 3.
        if (arrivalDateTime.toLocalTime().equals(LocalTime.MIDNIGHT)) {
            nights++;
        }

        return nights;
    }
}
