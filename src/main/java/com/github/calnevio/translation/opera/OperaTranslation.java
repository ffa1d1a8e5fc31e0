package com.github.calnevio.translation.opera;

import lombok.Getter;
import lombok.Setter;

import java.util.HashMap;
import java.util.Map;

/**
 * The library's settings: where OPERA is, which application and OPERA version speak to it,
 * and the hotel's codes that the requests carry.
 */
public class OperaTranslation {
    public static volatile String apiKey;

    @Getter
    @Setter
    private static volatile String apiBase;
    @Getter
    private static volatile String appName;
    private static volatile String operaVersion;
    @Getter
    @Setter
    private static volatile String hotelCode;
    @Getter
    @Setter
    private static volatile String departmentCode;
    @Getter
    @Setter
    private static volatile String billSettlementCode;
    @Getter
    @Setter
    private static volatile String sharerRateCode;
    @Getter
    @Setter
    private static volatile String soapAction = "http://webservices.micros.com";
    @Getter
    @Setter
    private static volatile int connectTimeout = 30 * 1000;
    @Getter
    @Setter
    private static volatile int readTimeout = 80 * 1000;
    @Getter
    @Setter
    private static volatile String expressCheckOutLabel = "EXPRESS CHECK OUT";
    @Getter
    @Setter
    private static volatile String memberEnrollLabel = "MEMBER ENROLLMENT";
    /**
     * Slack incoming-webhook address that OPERA errors are posted to; nothing is posted while it is empty.
     */
    @Getter
    @Setter
    private static volatile String slackHookUrl = System.getProperty("opera.slackHook");

    public static OperaTranslation builder() {
        return new OperaTranslation();
    }

    public static void setAppInfo(String name, String version) {
        appName = name;
        operaVersion = version;
    }

    public static boolean isAppName(String name) {
        return appName != null && appName.equalsIgnoreCase(name);
    }

    /**
     * Compares the OPERA version set with setAppInfo, part by part: "5.5.25" is not more than "5.6".
     */
    public static boolean isVersionMoreThan(String version) {
        if (operaVersion == null || operaVersion.isEmpty()) {
            return false;
        }
        String[] current = operaVersion.split("\\.");
        String[] other = version.split("\\.");
        for (int i = 0; i < Math.max(current.length, other.length); i++) {
            int a = i < current.length ? Integer.parseInt(current[i].trim()) : 0;
            int b = i < other.length ? Integer.parseInt(other[i].trim()) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    public Map<String, String> getAppDescription() {
        Map<String, String> description = new HashMap<>();
        description.put("appName", appName);
        description.put("operaVersion", operaVersion);
        return description;
    }
}
