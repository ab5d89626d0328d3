// Stand-in for the app's servers: the inspection server (GetInspectionDetails, SubmitInspection), the AI upload server
// (ai_image_upload), the speed-test download and the compression libraries' licence and usage servers, on 127.0.0.1.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Holds the inspections of stubs/server/inspections.json (found by InspectionID or PortalTransNo) and stores what is
 * uploaded in a new folder per start: SubmitInspection/&lt;InspectionID&gt;/ and ai_image_upload/&lt;claim_num&gt;/.
 * Paths are those of the app's addresses, whose scheme, host and port the setting "selfinspection.server" replaces.
 */
public final class StubServer {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private final HttpServer server;
    private final Path store;
    private final Map<String, JsonObject> inspections = new HashMap<>();

    private record Part(String filename, byte[] body) {
    }

    private StubServer(HttpServer server, Path store) {
        this.server = server;
        this.store = store;
    }

    /** Starts the server on 127.0.0.1 at the given port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer stub = new StubServer(http, Files.createTempDirectory("stubserver"));
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("inspections.json"), UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(in).getAsJsonArray()) {
                JsonObject inspection = element.getAsJsonObject();
                stub.inspections.put(inspection.get("InspectionID").getAsString(), inspection);
                stub.inspections.putIfAbsent(inspection.get("PortalTransNo").getAsString(), inspection);
            }
        }
        stub.inspections.remove("");
        http.createContext("/SelfInspectionAI/Inspection/GetInspectionDetails", stub::inspectionDetails);
        http.createContext("/SelfInspectionAI/api/UploadInspectionData/SubmitInspection", stub::submitInspection);
        http.createContext("/ai_image_upload", stub::aiImageUpload);
        http.createContext("/e1wR1gU.jpg", stub::speedTest);
        http.createContext("/", stub::refuse);
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The folder the uploads are stored in. */
    public Path store() {
        return store;
    }

    /** Stops the server and deletes what it stored. */
    public void stop() {
        server.stop(0);
        try (Stream<Path> files = Files.walk(store)) {
            files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        } catch (IOException ignored) {
            // already gone
        }
    }

    /** Starts the server on the port given (default: any free port) until the process ends. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + ", storing in " + server.store());
    }

    private void inspectionDetails(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject();
        String id = request.has("InspectionID") ? request.get("InspectionID").getAsString().trim() : "";
        JsonObject inspection = inspections.get(id);
        JsonObject answer = new JsonObject();
        if (inspection == null) {
            answer.addProperty("Status", "Failure");
            answer.addProperty("StatusCode", "404");
            answer.addProperty("Message", "No inspection found for ID " + id + ".");
        } else {
            JsonObject extraData = inspection.deepCopy();
            if (Files.isDirectory(submitted(inspection))) {
                extraData.addProperty("AlreadySubmitted", "1");
            }
            answer.addProperty("Status", "Success");
            answer.addProperty("StatusCode", "200");
            answer.addProperty("Message", "Inspection details found.");
            answer.add("ExtraData", extraData);
        }
        json(exchange, answer);
    }

    private void submitInspection(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = multipart(exchange);
        JsonObject inspection = inspections.get(String.valueOf(text(parts, "InspectionID")).trim());
        Part data = parts.get("Data");
        JsonObject answer = new JsonObject();
        if (inspection == null || data == null || data.filename() == null) {
            answer.addProperty("Status", "Failure");
            answer.addProperty("StatusCode", "400");
            answer.addProperty("Message", inspection == null ? "No inspection found for ID " + text(parts, "InspectionID") + "." : "No document in the Data part.");
        } else {
            JsonObject extraData = new JsonObject();
            extraData.addProperty("CommandType", "Insert");
            extraData.addProperty("Data", save(submitted(inspection), data).getFileName().toString());
            for (String field : new String[]{"DocID", "DocName", "DocType", "InspectionID", "UserType"}) {
                extraData.addProperty(field, text(parts, field));
            }
            extraData.addProperty("InsertedDate", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
            answer.addProperty("Status", "Success");
            answer.addProperty("StatusCode", "200");
            answer.addProperty("Message", "Document uploaded successfully.");
            answer.add("ExtraData", extraData);
        }
        json(exchange, answer);
    }

    private void aiImageUpload(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = multipart(exchange);
        String claim = text(parts, "claim_num");
        Part image = parts.get("image");
        JsonObject answer = new JsonObject();
        answer.addProperty("Source_app", text(parts, "source_app"));
        if (claim == null || claim.isBlank() || image == null || image.filename() == null) {
            answer.addProperty("Upload_status", 0);
        } else {
            Path folder = save(store.resolve("ai_image_upload").resolve(Paths.get(claim.trim()).getFileName()), image).getParent();
            long count;
            try (Stream<Path> files = Files.list(folder)) {
                count = files.count();
            }
            answer.addProperty("Upload_status", 1);
            answer.addProperty("Successful_uploaded_count", count);
            answer.addProperty("Total_images", String.valueOf(count));
        }
        json(exchange, answer);
    }

    private void speedTest(HttpExchange exchange) throws IOException {
        try (InputStream file = StubServer.class.getResourceAsStream("speedtest.jpg")) {
            send(exchange, 200, "image/jpeg", file.readAllBytes());
        }
    }

    /** Licence checks and usage uploads, and any other address: this server registers no one. */
    private void refuse(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        if (exchange.getRequestMethod().equals("POST")) {
            json(exchange, JsonParser.parseString("{\"Status\":\"InActive\"}"));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(UTF_8));
        }
    }

    private Path submitted(JsonObject inspection) {
        return store.resolve("SubmitInspection").resolve(inspection.get("InspectionID").getAsString());
    }

    private static Path save(Path folder, Part part) throws IOException {
        Files.createDirectories(folder);
        return Files.write(folder.resolve(Paths.get(part.filename()).getFileName()), part.body());
    }

    private static String text(Map<String, Part> parts, String name) {
        Part part = parts.get(name);
        return part == null ? null : new String(part.body(), UTF_8);
    }

    /** The parts of a multipart/form-data body by name; a part without a filename is a text field. */
    private static Map<String, Part> multipart(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = new LinkedHashMap<>();
        Matcher boundary = BOUNDARY.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        // ISO-8859-1 maps each byte to one char and back, so binary parts come through whole.
        String body = "\r\n" + new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
        if (!boundary.find()) {
            return parts;
        }
        String delimiter = "\r\n--" + boundary.group(1);
        int at = body.indexOf(delimiter);
        while (at >= 0 && !body.startsWith("--", at + delimiter.length())) {
            int headEnd = body.indexOf("\r\n\r\n", at);
            int next = headEnd < 0 ? -1 : body.indexOf(delimiter, headEnd);
            if (next < 0) {
                break;
            }
            String head = body.substring(at + delimiter.length(), headEnd);
            parts.put(attribute(head, "name"), new Part(attribute(head, "filename"), body.substring(headEnd + 4, next).getBytes(ISO_8859_1)));
            at = next;
        }
        return parts;
    }

    private static String attribute(String head, String name) {
        Matcher matcher = Pattern.compile(";\\s*" + name + "=\"([^\"]*)\"").matcher(head);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static void json(HttpExchange exchange, JsonElement answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
