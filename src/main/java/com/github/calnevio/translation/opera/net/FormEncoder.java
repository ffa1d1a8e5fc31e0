/*
 * Turns request data into a body or query text: a parameter map becomes a Gson JSON body or a
 * URL-encoded query string, and a JAXB-annotated object becomes XML. Bodies are encoded with
 * ApiResource.CHARSET and wrapped in HttpContent.
 */
package com.github.calnevio.translation.opera.net;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Encodes a request's parameters: a query string, a JSON body, or a SOAP envelope in XML.
 */
public final class FormEncoder {
    /**
     * Shared across threads and keyed by the marshalled class; entries are never removed.
     */
    private static final Map<Class<?>, JAXBContext> JAXB_CONTEXTS = new ConcurrentHashMap<>();

    private FormEncoder() {
    }

    /**
     * The JAXB context of a class, built once: building one takes longer than the request it serves.
     */
    static JAXBContext jaxbContext(Class<?> clazz) throws JAXBException {
        JAXBContext context = JAXB_CONTEXTS.get(clazz);
        if (context == null) {
            context = JAXBContext.newInstance(clazz);
            JAXB_CONTEXTS.put(clazz, context);
        }
        return context;
    }

    public static HttpContent createHttpContent(Map<String, Object> params) {
        // A null map gives the body {}, an empty JSON object.
        String json = params == null ? "{}" : ApiResource.GSON.toJson(params);
        return new HttpContent(json.getBytes(ApiResource.CHARSET));
    }

    public static HttpContent createXMLContent(Object object) throws IOException {
        try {
            StringWriter writer = new StringWriter();
            // Uses the object's runtime class, so a subclass gets its own context.
            jaxbContext(object.getClass()).createMarshaller().marshal(object, writer);
            return new HttpContent(writer.toString().getBytes(ApiResource.CHARSET));
        } catch (JAXBException e) {
            // Wraps the JAXB failure so that callers handle only IOException.
            throw new IOException("Cannot write the request as XML: " + e, e);
        }
    }

    public static String createQueryString(Map<String, Object> params) {
        StringJoiner query = new StringJoiner("&");
        // Joins key=value pairs with & in the map's iteration order. A null value gives key=, and
        // an empty map gives an empty string. For {"a b": 1} the result is a+b=1.
        params.forEach((key, value) -> query.add(URLEncoder.encode(key, ApiResource.CHARSET) + "="
                + URLEncoder.encode(value == null ? "" : value.toString(), ApiResource.CHARSET)));
        return query.toString();
    }
}
