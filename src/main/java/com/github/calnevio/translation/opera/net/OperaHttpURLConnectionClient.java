/*
 * Sends one OperaRequest over HttpURLConnection and returns an OperaResponse holding the status
 * code and the whole body as text. The request's options supply both timeouts. Its headers are
 * copied value by value, and its content, when present, is written as the request body. Any
 * IOException, from opening the connection to reading the answer, becomes an
 * ApiConnectionException that names the URL.
 */
package com.github.calnevio.translation.opera.net;

import com.github.calnevio.translation.opera.exception.ApiConnectionException;
import com.github.calnevio.translation.opera.exception.OperaException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * The default HTTP client: sends an OperaRequest with HttpURLConnection.
 */
public class OperaHttpURLConnectionClient extends OperaHttpClient {

    @Override
    public OperaResponse request(OperaRequest request) throws OperaException {
        try {
            HttpURLConnection connection = (HttpURLConnection) request.url().openConnection();
            connection.setConnectTimeout(request.options().getConnectTimeout());
            connection.setReadTimeout(request.options().getReadTimeout());
            connection.setUseCaches(false);
            connection.setRequestMethod(request.method().name());
            for (Map.Entry<String, List<String>> header : request.headers().map().entrySet()) {
                for (String value : header.getValue()) {
                    // Null header values are skipped, and a header with several values is added
                    // once per value.
                    if (value != null) {
                        connection.addRequestProperty(header.getKey(), value);
                    }
                }
            }
            HttpContent content = request.content();
            if (content != null) {
                // setDoOutput is only set when there is content, so requests without content write
                // no body.
                connection.setDoOutput(true);
                try (OutputStream output = connection.getOutputStream()) {
                    output.write(content.byteArrayContent());
                }
            }
            int code = connection.getResponseCode();
            // Codes from 200 to 299 are read from the input stream and all others from the error
            // stream, so an error body reaches the caller as text. A null error stream leaves the
            // body empty.
            InputStream stream = code >= HttpURLConnection.HTTP_OK && code < HttpURLConnection.HTTP_MULT_CHOICE ? connection.getInputStream() : connection.getErrorStream();
            String body = "";
            if (stream != null) {
                try (InputStream input = stream) {
                    body = new String(input.readAllBytes(), ApiResource.CHARSET);
                }
            }
            return new OperaResponse(code, body);
        } catch (IOException e) {
            throw new ApiConnectionException(String.format("IOException during API request to %s: %s",
                    request.url(), e.getMessage()));
        }
    }
}
