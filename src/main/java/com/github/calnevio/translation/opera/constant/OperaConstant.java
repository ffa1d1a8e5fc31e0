/*
 * Holds fixed strings and a rate lookup shared by the library: application names, label prefixes
 * that the getLabel helpers join with a value, and the GPCH table that getRateClassification
 * searches to turn a rate plan code into a description.
 */
package com.github.calnevio.translation.opera.constant;

import java.time.LocalTime;
import java.util.Map;

/**
 * Application names, and the labels that mark the library's comments and traces in OPERA.
 */
public abstract class OperaConstant {
    public static final String appNameDusit = "DUSIT";
    public static final String appNameGpch = "GPCH";

    public static final String labelSlackLog = "OPERA-Translation";

    public static final String labelEtaComment = "ETA: ";
    public static final String labelReservationComment = "RESERVATION";
    public static final String labelVehicleNo = "VEHICLE NO: ";
    public static final String labelLuggageTag = "LUGGAGE TAG: ";

    public static final String labelDob = "DOB: ";
    public static final String labelWorkPass = "WORK PASS: ";
    public static final String labelWorkPassNo = "WORK PASS NO: ";
    public static final String labelEmployerName = "EMPLOYER NAME: ";
    public static final String labelEmployerContactNo = "EMPLOYER CONTACT NO: ";
    public static final String labelVisitPurpose = "VISIT PURPOSE: ";

    public static final String labelShortInfoPayment = "KIOSK PAYMENT";
    public static final String labelLongInfoPayment = "Balance settled at check-out by the kiosk";

    /**
     * GPCH rate classifications: each description with the rate plan codes that it covers.
     */
    public static final Map<String, String[]> roomRateClassificationGPCH = Map.of(
            "Room Only", new String[]{"RO", "BAR", "RACK"},
            "Bed and Breakfast", new String[]{"BB", "BBR"},
            "Sharer", new String[]{"SHARER"}
    );

    /**
     * LocalTime.toString leaves out zero seconds, so 14:30 gives "ETA: 14:30" while 14:30:15 gives
     * "ETA: 14:30:15"; a null time throws before the string overload is reached.
     */
    public static String getLabelEtaComment(LocalTime eta) {
        return getLabelEtaComment(eta.toString());
    }

    public static String getLabelEtaComment(String eta) {
        return labelEtaComment + eta;
    }

    public static String getLabelVehicleNo(String vehicleNo) {
        return labelVehicleNo + vehicleNo;
    }

    /**
     * Scans every entry's codes and returns the first description whose code matches ignoring
     * case, so "bbr" in the GPCH table gives "Bed and Breakfast"; an unknown code gives "", as a
     * null code does.
     */
    public static String getRateClassification(Map<String, String[]> classification, String ratePlanCode) {
        if (ratePlanCode == null) {
            return "";
        }
        for (Map.Entry<String, String[]> entry : classification.entrySet()) {
            for (String code : entry.getValue()) {
                if (code.equalsIgnoreCase(ratePlanCode)) {
                    return entry.getKey();
                }
            }
        }
        return "";
    }
}
