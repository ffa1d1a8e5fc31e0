/*
 * Posts a text message to a Slack incoming webhook whose address comes from OperaTranslation. The
 * message goes out as a JSON object with a single "text" property, sent with the library's connect
 * and read timeouts.
 */
package com.github.calnevio.translation.opera.utils;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class ApiUtils {

    /**
     * Posts the message to the Slack incoming webhook set with OperaTranslation.setSlackHookUrl;
     * nothing is sent while no address is set, and a failed post is only printed.
     */
    public static void sendSlackHook(String message) {
        String hookUrl = OperaTranslation.getSlackHookUrl();
        // With an unset or empty address the call does nothing; a test turns posting off this way
        // with setSlackHookUrl(null).
        if (hookUrl == null || hookUrl.isEmpty()) {
            return;
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("text", message);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(hookUrl).openConnection();
            connection.setConnectTimeout(OperaTranslation.getConnectTimeout());
            connection.setReadTimeout(OperaTranslation.getReadTimeout());
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream output = connection.getOutputStream()) {
                output.write(payload.toString().getBytes(ApiResource.CHARSET));
            }
            // Waits for the webhook's answer. A status outside 200 to 299 is only printed and
            // never thrown.
            int code = connection.getResponseCode();
            if (code < HttpURLConnection.HTTP_OK || code >= HttpURLConnection.HTTP_MULT_CHOICE) {
                System.out.printf("Slack hook answered HTTP %d%n", code);
            }
            connection.disconnect();
        } catch (IOException e) {
            // A connection failure is printed and swallowed, so a failed post never raises out of
            // this method.
            System.out.printf("Slack hook could not be reached: %s%n", e.getMessage());
        }
    }
}
