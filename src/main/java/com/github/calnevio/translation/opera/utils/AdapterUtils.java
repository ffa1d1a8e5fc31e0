/*
 * Supplies JAXB XmlAdapter subclasses that convert between XML text and Date, Time and LocalDate
 * values; each adapter maps null to null and unmarshals an empty string to null.
 */
package com.github.calnevio.translation.opera.utils;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

/**
 * Classes that extend the XmlAdapter and help to Marshal and Unmarshal values
 */
public abstract class AdapterUtils {

    /**
     * Formats {@link Date} values
     */
    public static class DateAdapter extends XmlAdapter<String, Date> {
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        /**
         * Writes a literal seven-zero fraction and the zone offset, e.g.
         * "2021-03-04T10:15:30.0000000+01:00" when the default time zone is at +01:00.
         */
        private final SimpleDateFormat convertDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.0000000'XXX");

        @Override
        public String marshal(Date date) {
            if (date == null){
                return null;
            }
            return convertDateFormat.format(date);
        }

        @Override
        public Date unmarshal(String s) {
            if (s == null || s.isEmpty()){
                return null;
            }
            // Any time part is discarded, so "2021-03-04T10:15:30" yields a java.sql.Date for
            // 2021-03-04 at local midnight, not the original instant.
            if (s.contains("T")){
                s = s.split("T")[0];
            }
            return java.sql.Date.valueOf(LocalDate.parse(s));
        }
    }

    /**
     * Formats {@link java.sql.Time} values
     */
    public static class TimeAdapter extends XmlAdapter<String, Time> {
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        @Override
        public String marshal(Time time) {
            if (time == null){
                return null;
            }
            return timeFormat.format(time);
        }

        @Override
        public Time unmarshal(String s) throws Exception {
            if (s == null || s.isEmpty()){
                return null;
            }
            // Only time fields are parsed, so "14:05:00" gives a Time on 1970-01-01 in the default
            // zone; malformed text throws ParseException.
            return new Time(timeFormat.parse(s).getTime());
        }
    }

    /**
     * Formats {@link LocalDate} values as ISO dates
     */
    public static class LocalDateAdapter extends XmlAdapter<String, LocalDate> {
        @Override
        public String marshal(LocalDate date) {
            return date == null ? null : date.toString();
        }

        @Override
        public LocalDate unmarshal(String s) {
            if (s == null || s.isEmpty()) {
                return null;
            }
            // Keeps only the text before the first T, so both "2021-03-04" and
            // "2021-03-04T00:00:00" parse to the same date.
            return LocalDate.parse(s.split("T")[0]);
        }
    }
}
