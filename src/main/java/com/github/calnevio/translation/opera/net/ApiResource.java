/*
 * Static entry point for every resource call: each request overload hands the call to one shared,
 * replaceable OperaResponseGetter, which is a LiveOperaResponseGetter unless replaced. Map
 * parameters take the JSON path and any other object takes the XML path. requestEnvelope and
 * requestAdvancedEnvelope wrap a payload in an Envelope, so it goes out on the XML path with a
 * SOAP action set in the options. The shared GSON instance handles JSON bodies here and in the
 * response getter. Each raiseOperaException helper prints the message, some also post it through
 * ApiUtils, and each then throws an ApiException carrying an OperaError.
 */
package com.github.calnevio.translation.opera.net;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.constant.OperaConstant;
import com.github.calnevio.translation.opera.exception.ApiException;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.Envelope;
import com.github.calnevio.translation.opera.model.ExpandableField;
import com.github.calnevio.translation.opera.model.ExpandableFieldDeserializer;
import com.github.calnevio.translation.opera.model.LocalTimeConverter;
import com.github.calnevio.translation.opera.model.OperaCollectionInterface;
import com.github.calnevio.translation.opera.model.OperaError;
import com.github.calnevio.translation.opera.model.OperaObject;
import com.github.calnevio.translation.opera.model.OperaRawJsonObject;
import com.github.calnevio.translation.opera.model.OperaRawJsonObjectDeserializer;
import com.github.calnevio.translation.opera.utils.ApiUtils;
import com.github.calnevio.translation.opera.utils.SerializationUtils.LocalDateAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Map;

import static java.net.HttpURLConnection.HTTP_OK;

/**
 * All members here are static, so subclasses call them without an instance; the class also extends
 * OperaObject.
 */
public abstract class ApiResource extends OperaObject {
    /**
     * The charset used for HTTP requests and response bodies.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * The Gson instance to be used for serializing and deserializing OPERA
     * objects.
     */
    public static final Gson GSON = createGson();

    /**
     * Builds the one Gson used for every JSON body: Java field names map to lower-case keys with
     * underscores, so a field lastName reads and writes the key last_name. The registered adapters
     * take over ExpandableField, LocalDate, LocalTime and OperaRawJsonObject values wherever they
     * appear in a model.
     */
    private static Gson createGson() {
        // nullSafe makes a JSON null read as a null LocalDate, and a null LocalDate write as JSON
        // null, without reaching the adapter.
        GsonBuilder builder = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(ExpandableField.class, new ExpandableFieldDeserializer())
                .registerTypeAdapter(LocalDate.class, new LocalDateAdapter().nullSafe())
                .registerTypeAdapter(LocalTime.class, new LocalTimeConverter())
                .registerTypeAdapter(OperaRawJsonObject.class, new OperaRawJsonObjectDeserializer());

        return builder.create();
    }

    /**
     * Process-wide delegate behind every request overload; replacing it through
     * setOperaResponseGetter sends all later calls to the new getter instead of the HTTP client.
     */
    private static OperaResponseGetter operaResponseGetter = new LiveOperaResponseGetter();

    /**
     * Re-usable enum for HTTP request methods.
     */
    public enum RequestMethod {
        GET, POST, DELETE
    }

    public enum ApplicationType {
        APPLICATION, TEXT
    }

    /**
     * Enum for request content types.
     */
    public enum ContentType {
        /**
         * OperaRequest writes the constant's name as-is into the Content-Type header, so XML
         * becomes text/XML and APP_JSON becomes application/APP_JSON.
         */
        JSON, XML, APP_JSON, APP_XML
    }

    /**
     * Replaces the getter for all callers; there is no null check, so with null every later
     * request call throws NullPointerException.
     */
    public static void setOperaResponseGetter(OperaResponseGetter getter) {
        operaResponseGetter = getter;
    }

    /**
     * Chosen when params has any static type other than Map, such as an Envelope; the live getter
     * sends it as an XML body and unmarshals the reply as XML.
     */
    public static <T extends OperaObjectInterface> T request(
        RequestMethod method, String url, Object params, Class<T> clazz, RequestOptions options
    ) throws OperaException {
        return operaResponseGetter.request(method, url, params, clazz, options);
    }

    /**
     * Chosen when params is typed as a Map; the live getter parses the reply as JSON, and for
     * methods other than POST it puts the params in the query string.
     */
    public static <T extends OperaObjectInterface> T request(
            RequestMethod method, String url, Map<String, Object> params,
            Class<T> clazz, RequestOptions options) throws OperaException {
        return operaResponseGetter.request(method, url, params, clazz, options);
    }

    /**
     * Same as the Map overload, but contentType decides how the live getter parses the reply;
     * OperaRequest still builds JSON request headers.
     */
    public static <T extends OperaObjectInterface> T request(
            RequestMethod method, String url, Map<String, Object> params,
            Class<T> clazz, RequestOptions options, ContentType contentType) throws OperaException {
        return operaResponseGetter.request(method, url, params, clazz, options, contentType);
    }

    /**
     * Always issues a GET. A non-null result gets the options and params stored on it, so the
     * collection holds what it was fetched with; a null result is returned as is.
     */
    public static <T extends OperaCollectionInterface<?>> T requestCollection(
            String url, Map<String, Object> params, Class<T> clazz,
            RequestOptions options) throws OperaException {
        T collection = request(RequestMethod.GET, url, params, clazz, options);
        if (collection != null) {
            collection.setRequestOptions(options);
            collection.setRequestParams(params);
        }
        return collection;
    }

    /**
     * Prints to standard output, then throws an ApiException with status HTTP_OK (200); its
     * OperaError carries the message and a null param.
     */
    protected static void raiseOperaException(String message) throws OperaException {
        System.out.printf("OPERA Error: %s%n", message);
        throw new ApiException(String.format("Error from OPERA: %s", message), null, HTTP_OK, null)
                .operaError(generateError(null, message));
    }

    /**
     * Same as the single-message variant, except that the caller supplies the status code recorded
     * on the exception.
     */
    protected static void raiseOperaException(Integer statusCode, String message)
            throws OperaException {
        System.out.printf("OPERA Error: %s%n", message);
        throw new ApiException(String.format("Error from OPERA: %s", message), null, statusCode, null)
                .operaError(generateError(null, message));
    }

    /**
     * Besides printing, posts a line through ApiUtils made of the bracketed label, the SOAP action
     * and the message. When OperaTranslation has a non-empty app name, the label is joined to it
     * with '-'. The status is recorded as 200.
     */
    protected static void raiseOperaException(String soapAction, String message) throws OperaException {
        System.out.printf("OPERA Error: %s%n", message);

        String name = String.format("[%s]", OperaConstant.labelSlackLog);
        String appName = OperaTranslation.getAppName();
        if (appName != null && !appName.isEmpty()) {
            name = String.format("[%s-%s]", OperaConstant.labelSlackLog, appName);
        }
        ApiUtils.sendSlackHook(String.format("%s %s - %s", name, soapAction, message));

        throw new ApiException(String.format("Error from OPERA: %s", message), null, HTTP_OK, null)
                .operaError(generateError(null, message));
    }

    /**
     * Like the SOAP-action variant, but the posted line also ends with the request JSON, and the
     * OperaError keeps that request as its param. request must not be null, since toString is
     * called on it.
     */
    protected static void raiseOperaException(String soapAction, JsonObject request,
                                              String message) throws OperaException {
        System.out.printf("OPERA Error: %s%n", message);

        String name = String.format("[%s]", OperaConstant.labelSlackLog);
        String appName = OperaTranslation.getAppName();
        if (appName != null && !appName.isEmpty()) {
            name = String.format("[%s-%s]", OperaConstant.labelSlackLog, appName);
        }
        ApiUtils.sendSlackHook(String.format("%s %s - %s (request: %s)", name, soapAction, message, request.toString()));

        throw new ApiException(String.format("Error from OPERA: %s", message), null, HTTP_OK, null)
                .operaError(generateError(request, message));
    }

    /**
     * Puts the request JSON, which may be null, in the error's param and the text in its message.
     */
    private static OperaError generateError(JsonObject request, String message) {
        return OperaError.builder()
                .param(request)
                .message(message);
    }

    /**
     * Wraps the payload with Envelope.body and POSTs it. The Envelope is passed as an Object, so
     * the XML overload is used: soapAction becomes the SOAPAction header and the reply is
     * unmarshalled back into an Envelope.
     */
    protected static Envelope requestEnvelope(String url, String soapAction, Object request)
            throws OperaException {
        RequestOptions options = RequestOptions.builder().setSoapAction(soapAction).build();

        Envelope envelope = Envelope.body(request);

        return ApiResource.request(
                RequestMethod.POST,
                url,
                envelope, Envelope.class, options);
    }

    /**
     * Same flow as requestEnvelope, but the payload is wrapped by Envelope.bodyAdvanced.
     */
    protected static Envelope requestAdvancedEnvelope(String url, String soapAction, Object request) throws OperaException {
        RequestOptions options = RequestOptions.builder().setSoapAction(soapAction).build();

        Envelope envelope = Envelope.bodyAdvanced(request);

        return ApiResource.request(
                RequestMethod.POST,
                url,
                envelope, Envelope.class, options);
    }

}
