package com.github.calnevio.translation.opera.utils;

public abstract class StringUtils {

    /**
     * Reads a yes or no answer ("Y", "YES", "1", "TRUE", or "N", "NO", "0", "FALSE", in any case) as "Y" or "N";
     * an empty or other value gives null.
     */
    public static String parseYesNo(String value) {
        if (value == null) {
            return null;
        }
        switch (value.trim().toUpperCase()) {
            case "Y":
            case "YES":
            case "1":
            case "TRUE":
                return "Y";
            case "N":
            case "NO":
            case "0":
            case "FALSE":
                return "N";
            default:
                return null;
        }
    }
}
