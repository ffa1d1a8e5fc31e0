/*
 * Default OperaResponseGetter, which runs the real HTTP round trip. Each public overload builds an
 * OperaRequest and fixes a content type: JSON for Map params, XML for any other object, or the one
 * passed in. It then hands off to the private request method. That method sends through the
 * OperaHttpClient, turns any non-2xx status into a typed exception, parses the body with Gson or
 * JAXB, and attaches the raw response to the result. The client is fixed in the constructor and
 * shared by every call on the instance.
 */
package com.github.calnevio.translation.opera.net;

import com.github.calnevio.translation.opera.exception.ApiException;
import com.github.calnevio.translation.opera.exception.AuthenticationException;
import com.github.calnevio.translation.opera.exception.InvalidRequestException;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.OperaError;
import com.github.calnevio.translation.opera.net.ApiResource.ContentType;
import com.github.calnevio.translation.opera.net.ApiResource.RequestMethod;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.util.Map;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

public class LiveOperaResponseGetter implements OperaResponseGetter {
    /**
     * Set once; when the constructor receives null, it falls back to an
     * OperaHttpURLConnectionClient.
     */
    private final OperaHttpClient httpClient;

    public LiveOperaResponseGetter() {
        this(null);
    }

    public LiveOperaResponseGetter(OperaHttpClient httpClient) {
        this.httpClient = httpClient != null ? httpClient : buildDefaultHttpClient();
    }

    /**
     * Map params go through OperaRequest's Map constructor, and the reply is parsed as JSON.
     */
    public <T extends OperaObjectInterface> T request(RequestMethod method, String url,
                                                      Map<String, Object> params, Class<T> clazz, RequestOptions options)
            throws OperaException {
        OperaRequest request = createRequest(method, url, params, options);
        ContentType contentType = ContentType.JSON; // default
        return request(request, clazz, contentType);
    }

    /**
     * Params of any other type go through OperaRequest's Object constructor, and the reply is
     * unmarshalled with JAXB.
     */
    public <T extends OperaObjectInterface> T request(
        RequestMethod method, String url, Object params, Class<T> clazz, RequestOptions options
    ) throws OperaException {
        OperaRequest request = createRequest(method, url, params, options);
        ContentType contentType = ContentType.XML; // default
        return request(request, clazz, contentType);
    }

    /**
     * The caller picks the reply format. APP_JSON or APP_XML matches neither parsing branch, so
     * resource stays null and the call ends in the malformed-response error.
     */
    public <T extends OperaObjectInterface> T request(RequestMethod method, String url,
                                                      Map<String, Object> params, Class<T> clazz, RequestOptions options,
                                                      ContentType contentType) throws OperaException {
        OperaRequest request = createRequest(method, url, params, options);
        return request(request, clazz, contentType);
    }

    /**
     * Core round trip. Statuses 200 to 299 continue; any other status goes to handleApiError,
     * every path of which throws, so parsing runs only on success. A null resource after parsing
     * raises the malformed-response ApiException with the body and code in its message; an empty
     * JSON body, which Gson reads as null, is one example.
     */
    private <T extends OperaObjectInterface> T request(OperaRequest request, Class<T> clazz,
                                                       ContentType contentType) throws OperaException {
        OperaResponse response = httpClient.request(request);
        int responseCode = response.code();
        String responseBody = response.body();

        if (responseCode < HttpURLConnection.HTTP_OK || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
            handleApiError(response);
        }

        // wrap a top-level JSON array into an object under "data"
        responseBody = alterCollectionResponseBody(responseBody);

        T resource = null;
        // If Gson rejects the body, the fallback builds an empty instance through a public no-arg
        // constructor; a class without one ends in the malformed-response error.
        if (contentType == ContentType.JSON) {
            try {
                resource = ApiResource.GSON.fromJson(responseBody, clazz);
            } catch (JsonSyntaxException e) {
                // response like "true" or "false" can not be parsed
                try {
                    resource = clazz.getConstructor().newInstance();
                } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException | InstantiationException e2) {
                    raiseMalformedJsonError(responseBody, responseCode);
                }
            }
        } else if (contentType == ContentType.XML) {
            try {
                // FormEncoder supplies the JAXB context for clazz, and the unmarshalled root is
                // cast to T without checking it against clazz.
                JAXBContext jc = FormEncoder.jaxbContext(clazz);
                Unmarshaller unmarshaller = jc.createUnmarshaller();
                StringReader reader = new StringReader(responseBody);
                // parse without DTDs or external entities
                XMLInputFactory inputFactory = XMLInputFactory.newFactory();
                inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                XMLStreamReader xmlReader = inputFactory.createXMLStreamReader(reader);
                resource = (T) unmarshaller.unmarshal(xmlReader);
            } catch (JAXBException | XMLStreamException e) {
                // XML binding and stream errors are reported through the same malformed-response
                // error as JSON ones.
                raiseMalformedJsonError(responseBody, responseCode);
            }
        }

        if (resource == null) {
            raiseMalformedJsonError(responseBody, responseCode);
        }

        // Keeps the raw response, with its code and body, on the parsed object.
        resource.setLastResponse(response);
        
        return resource;
    }

    /**
     * The two overloads differ only in params type, which picks the matching OperaRequest
     * constructor; either one can throw ApiConnectionException when the API base is unset or the
     * URL is malformed.
     */
    private OperaRequest createRequest(RequestMethod method, String url,
                                       Map<String, Object> params, RequestOptions options) throws OperaException {
        return new OperaRequest(method, url, params, options);
    }

    private OperaRequest createRequest(RequestMethod method, String url, Object params, RequestOptions options)
            throws OperaException {
        return new OperaRequest(method, url, params, options);
    }

    /**
     * Example: [1,2] becomes {"data":[1,2]}, so Gson can map it onto a class with a data field.
     * Null, empty and non-array bodies are returned unchanged, and so is any body whose parse
     * fails, after its stack trace is printed.
     */
    private static String alterCollectionResponseBody(String responseBody) {
        if (responseBody == null || responseBody.isEmpty() || !responseBody.startsWith("[")) {
            return responseBody;
        }
        try {
            JsonObject obj = new JsonObject();
            obj.add("data", JsonParser.parseString(responseBody)
                    .getAsJsonArray());
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return responseBody;
        }
    }

    private static OperaHttpClient buildDefaultHttpClient() {
        return new OperaHttpURLConnectionClient();
    }

    /**
     * Reads the body as JSON and maps its error object into an OperaError. A body that is not
     * JSON, or one without an error object (Gson returns null for the missing element), raises the
     * malformed-response error instead. Otherwise the status picks the type: 400 and 404 give
     * InvalidRequestException with the error param, 401 gives AuthenticationException, and any
     * other code, such as 500, gives a plain ApiException. The OperaError is attached before the
     * throw.
     */
    private static void handleApiError(OperaResponse response) throws OperaException {
        OperaException exception = null;
        OperaError error = null;
        try {
            JsonObject body = ApiResource.GSON.fromJson(response.body(), JsonObject.class);
            JsonObject jsonObject = body == null ? null : body.getAsJsonObject("error");
            error = ApiResource.GSON.fromJson(jsonObject, OperaError.class);
        } catch (JsonSyntaxException e) {
            raiseMalformedJsonError(response.body(), response.code());
        }
        if (error == null) {
            raiseMalformedJsonError(response.body(), response.code());
            return;
        }

        switch (response.code()) {
            case HTTP_BAD_REQUEST:
            case HTTP_NOT_FOUND:
                exception = new InvalidRequestException(error.getMessage(), error.getParam(), error.getCode(),
                        response.code(), null);
                break;
            case HTTP_UNAUTHORIZED:
                exception = new AuthenticationException(error.getMessage(), error.getCode(), response.code());
                break;
            default:
                exception = new ApiException(error.getMessage(), error.getCode(), response.code(), null);
                break;
        }

        exception.setOperaError(error);
        throw exception;
    }

    /**
     * Always throws, embedding the whole body and the code: body oops with status 502 gives "Error
     * from server: oops. (HTTP response code was 502)".
     */
    private static void raiseMalformedJsonError(String responseBody, int responseCode) throws ApiException {
        throw new ApiException(String.format("Error from server: %s. (HTTP response code was %d)", responseBody,
                responseCode), null, responseCode, null);
    }
}
