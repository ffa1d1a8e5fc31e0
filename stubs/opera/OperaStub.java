/*
 * Stand-in for OPERA, the hotel PMS, which is a host program that can't be had here. A plain HTTP server on
 * the JDK alone, listening on 127.0.0.1, that keeps a small hotel in memory (loaded from hotel.xml beside it)
 * and answers the OWS 5.1 SOAP operations the library sends (/OWS_WS_51/Reservation.asmx, ResvAdvanced.asmx
 * and Name.asmx, dispatched on the SOAPAction header) by reading or changing that hotel. It also takes the
 * Slack hook's posts at /slack, printing each message, and answers the JSONPlaceholder calls of the examples
 * (/todos/{id}, /posts).
 *
 * Start: javac -d target/stub stubs/opera/*.java && java -cp target/stub opera.OperaStub [port] [data file]
 */
package opera;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Element;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OperaStub {
    private static final Pattern TODO = Pattern.compile(".*/todos/(\\d+)$");

    private final HttpServer server;
    private final Hotel hotel;
    private final Operations operations;
    private final List<String> slackMessages = Collections.synchronizedList(new ArrayList<>());

    private OperaStub(HttpServer server, Hotel hotel) {
        this.server = server;
        this.hotel = hotel;
        this.operations = new Operations(hotel);
    }

    /** Starts the stand-in on 127.0.0.1 at the port (0 for any free one) with the hotel of the data file. */
    public static OperaStub start(int port, Path dataFile) throws Exception {
        Hotel hotel = Hotel.load(Dom.parse(Files.readAllBytes(dataFile)));
        // send each answer at once, not after the client's delayed acknowledgement (about 40 ms a call)
        System.setProperty("sun.net.httpserver.nodelay", "true");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        OperaStub stub = new OperaStub(server, hotel);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The messages that reached the Slack hook, oldest first. */
    public List<String> slackMessages() {
        return new ArrayList<>(slackMessages);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.endsWith(".asmx")) {
                soap(exchange, path.substring(path.lastIndexOf('/') + 1, path.length() - 5), body);
            } else if (path.endsWith("/slack")) {
                // A post whose JSON has no text field is still recorded, as the word null, and
                // answered 200 ok, whereas a Slack incoming webhook rejects a payload with neither
                // text nor blocks with a 400 error.
                String text = String.valueOf(Json.parse(new String(body, StandardCharsets.UTF_8)).get("text"));
                slackMessages.add(text);
                System.out.println("[slack] " + text);
                send(exchange, 200, "text/plain", "ok");
            } else {
                placeholder(exchange, path, body);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", "Stand-in error: " + e);
        }
    }

    private void soap(HttpExchange exchange, String service, byte[] body) throws Exception {
        String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
        String operation = action.substring(action.indexOf('#') + 1);
        Element request = Dom.firstChild(Dom.first(Dom.parse(body), "Body"));
        System.out.printf("[opera] %s#%s%n", service, operation);
        String answer = request == null ? null : operations.answer(service, operation, request);
        if (answer == null) {
            answer = new Xml().open("s:Fault").leaf("faultcode", "s:Client")
                    .leaf("faultstring", service + " has no operation " + operation).close("s:Fault").toString();
        }
        send(exchange, answer.contains("<s:Fault>") ? 500 : 200, "text/xml; charset=utf-8",
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope" + Xml.PREFIXES + "><s:Body>" + answer
                        + "</s:Body></s:Envelope>");
    }

    /** GET /todos/{id}, GET /posts and POST /posts, in memory; any other method gets 405 with no body. */
    private void placeholder(HttpExchange exchange, String path, byte[] body) throws IOException {
        String method = exchange.getRequestMethod();
        Matcher todo = TODO.matcher(path);
        synchronized (hotel) {
            if (method.equals("GET") && todo.matches()) {
                Map<String, Object> found = hotel.todos.stream()
                        .filter(t -> String.valueOf(t.get("id")).equals(todo.group(1))).findFirst().orElse(null);
                if (found == null) {
                    send(exchange, 404, "application/json", "{\"error\":{\"code\":\"not_found\",\"message\":\"Todo "
                            + todo.group(1) + " not found\"}}");
                } else {
                    send(exchange, 200, "application/json", Json.write(found));
                }
            } else if (method.equals("GET") && path.endsWith("/posts")) {
                List<String> items = new ArrayList<>();
                hotel.posts.forEach(post -> items.add(Json.write(post)));
                send(exchange, 200, "application/json", "[" + String.join(",", items) + "]");
            } else if (method.equals("POST") && path.endsWith("/posts")) {
                Map<String, Object> post = new LinkedHashMap<>(Json.parse(new String(body, StandardCharsets.UTF_8)));
                // JSONPlaceholder echoes a new post with id 101 and stores nothing. This one keeps
                // the post in memory and gives it one more than the largest id held, so posts with
                // ids 1 to 3 make the new one 4, and later GET /posts lists it.
                post.put("id", hotel.posts.stream().mapToLong(p -> (Long) p.get("id")).max().orElse(0) + 1);
                hotel.posts.add(post);
                send(exchange, 201, "application/json", Json.write(post));
            } else if (!method.equals("GET") && !method.equals("POST")) {
                // PUT, PATCH and DELETE, which JSONPlaceholder accepts, get 405 here.
                send(exchange, 405, "text/plain", "");
            } else {
                send(exchange, 404, "application/json", "{\"error\":{\"code\":\"not_found\",\"message\":\"No resource at "
                        + path + "\"}}");
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/opera/hotel.xml");
        OperaStub stub = start(port, data);
        System.out.printf("OPERA stand-in listening on http://127.0.0.1:%d with %s%n", stub.port(), data);
    }
}

/**
 * Flat JSON objects: string, number, true, false and null values.
 */
final class Json {
    private Json() {
    }

    static Map<String, Object> parse(String json) {
        Map<String, Object> values = new LinkedHashMap<>();
        int[] at = {json.indexOf('{') + 1};
        while (true) {
            skip(json, at);
            if (json.charAt(at[0]) == '}') {
                return values;
            }
            String key = string(json, at);
            skip(json, at);
            at[0]++;
            skip(json, at);
            values.put(key, value(json, at));
            skip(json, at);
            if (json.charAt(at[0]) == ',') {
                at[0]++;
            }
        }
    }

    private static void skip(String json, int[] at) {
        while (Character.isWhitespace(json.charAt(at[0]))) {
            at[0]++;
        }
    }

    private static Object value(String json, int[] at) {
        if (json.charAt(at[0]) == '"') {
            return string(json, at);
        }
        int start = at[0];
        while (",}".indexOf(json.charAt(at[0])) < 0 && !Character.isWhitespace(json.charAt(at[0]))) {
            at[0]++;
        }
        return scalar(json.substring(start, at[0]));
    }

    static Object scalar(String text) {
        if (text.equals("true") || text.equals("false")) {
            return Boolean.parseBoolean(text);
        }
        if (text.equals("null")) {
            return null;
        }
        if (text.matches("-?\\d+")) {
            return Long.parseLong(text);
        }
        return text.matches("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?") ? (Object) Double.parseDouble(text) : text;
    }

    private static String string(String json, int[] at) {
        StringBuilder out = new StringBuilder();
        for (at[0]++; json.charAt(at[0]) != '"'; at[0]++) {
            char c = json.charAt(at[0]);
            if (c == '\\') {
                c = json.charAt(++at[0]);
                if (c == 'u') {
                    c = (char) Integer.parseInt(json.substring(at[0] + 1, at[0] + 5), 16);
                    at[0] += 4;
                } else {
                    c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                }
            }
            out.append(c);
        }
        at[0]++;
        return out.toString();
    }

    static String write(Map<String, Object> values) {
        List<String> fields = new ArrayList<>();
        values.forEach((key, value) -> fields.add(quote(key) + ":" + (value instanceof String ? quote((String) value) : value)));
        return "{" + String.join(",", fields) + "}";
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }

    /** An object of the element's attributes: true and false as booleans, whole numbers as numbers. */
    static Map<String, Object> fromAttributes(Element e) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (int i = 0; i < e.getAttributes().getLength(); i++) {
            values.put(e.getAttributes().item(i).getNodeName(), scalar(e.getAttributes().item(i).getNodeValue()));
        }
        return values;
    }
}
