// Stand-in for the app's backend (device registration, push tokens, ads config, notification
// config) and for the country lookup (https://ipinfo.io/json); neither is served here. It runs on
// 127.0.0.1 and answers from what it receives and from its data file, stubs/standin/server/config.json.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Paths (the app's side is ApiService/ApiEndpoints and VMApi/VMService):
 * <ul>
 * <li>GET /json: the caller's country, {"ip", "country"}, from the data file's address table
 * ("countries": an exact address, or a prefix ending in '.'; the longest match wins).</li>
 * <li>POST /register (form: code, device_id, version, os_version, device_name, country,
 * timereg): stores the device (an empty country is filled from the caller's address) and answers
 * the data file's "ads_config".</li>
 * <li>GET /config/notify?deviceId=&amp;country=: answers the data file's "notify_config".</li>
 * <li>POST /token (form: device_id, token): stores the device's push token.</li>
 * </ul>
 * Devices and tokens are kept in memory and, when the system property standin.data names a
 * folder, in devices.json and tokens.json there (read back at start).
 * Start: {@code java -cp <app classes>:<gson jar> standin.server.StandInServer [port]}; without
 * a port it takes the one of api_base_url in src/main/res/values/strings_net.xml.
 */
public class StandInServer {

    /** The data file; default stubs/standin/server/config.json under the working folder. */
    public static final String CONFIG_PROPERTY = "standin.config";
    /** Optional folder for devices.json and tokens.json. */
    public static final String DATA_PROPERTY = "standin.data";
    /** The app's URL setting; default src/main/res/values/strings_net.xml. */
    public static final String SETTINGS_PROPERTY = "standin.settings";

    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final JsonObject config;
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final File dataDir;
    private HttpServer server;
    private ExecutorService executor;

    public StandInServer() throws IOException {
        this(new File(System.getProperty(CONFIG_PROPERTY, "stubs/standin/server/config.json")));
    }

    public StandInServer(File configFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(configFile.toPath(), StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String data = System.getProperty(DATA_PROPERTY);
        dataDir = data == null || data.isEmpty() ? null : new File(data);
        load();
    }

    public synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** The port it listens on, or -1 when stopped. */
    public synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** A copy of the stored device, or null. */
    public synchronized JsonObject device(String deviceId) {
        JsonObject device = devices.get(deviceId);
        return device == null ? null : device.deepCopy();
    }

    public synchronized int deviceCount() {
        return devices.size();
    }

    /** The stored push token of the device, or null. */
    public synchronized String token(String deviceId) {
        return tokens.get(deviceId);
    }

    /** The country for an address by the data file's table, or "" when it has none. */
    public String countryOf(String address) {
        JsonObject table = config.getAsJsonObject("countries");
        if (table == null || address == null) {
            return "";
        }
        if (table.has(address)) {
            return table.get(address).getAsString();
        }
        String best = null;
        for (String key : table.keySet()) {
            if (key.endsWith(".") && address.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? "" : table.get(best).getAsString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String address = exchange.getRemoteAddress().getAddress().getHostAddress();
            // Only ip and country are answered, with the country taken from the data file's table,
            // while ipinfo.io's /json also carries fields such as city, region and loc.
            if ("GET".equals(method) && "/json".equals(path)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("ip", address);
                answer.addProperty("country", countryOf(address));
                send(exchange, 200, answer);
            } else if ("POST".equals(method) && "/register".equals(path)) {
                register(exchange, form(exchange), address);
            } else if ("GET".equals(method) && "/config/notify".equals(path)) {
                send(exchange, 200, config.get("notify_config"));
            } else if ("POST".equals(method) && "/token".equals(path)) {
                storeToken(exchange, form(exchange));
            } else {
                send(exchange, 404, error("no such path: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void register(HttpExchange exchange, Map<String, String> form, String address) throws IOException {
        String deviceId = form.get("device_id");
        if (deviceId == null || deviceId.isEmpty()) {
            send(exchange, 400, error("device_id is required"));
            return;
        }
        JsonObject device = new JsonObject();
        for (String field : new String[]{"code", "device_id", "version", "os_version", "device_name", "country", "timereg"}) {
            device.addProperty(field, form.containsKey(field) ? form.get(field) : "");
        }
        if (device.get("country").getAsString().isEmpty()) {
            device.addProperty("country", countryOf(address));
        }
        device.addProperty("address", address);
        device.addProperty("registered_at", System.currentTimeMillis());
        synchronized (this) {
            devices.put(deviceId, device);
            save();
        }
        send(exchange, 200, config.get("ads_config"));
    }

    private void storeToken(HttpExchange exchange, Map<String, String> form) throws IOException {
        String deviceId = form.get("device_id");
        String token = form.get("token");
        if (deviceId == null || token == null || token.isEmpty()) {
            send(exchange, 400, error("device_id and token are required"));
            return;
        }
        synchronized (this) {
            tokens.put(deviceId, token);
            save();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        send(exchange, 200, answer);
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The url-encoded form of a POST body. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return form;
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, "UTF-8");
    }

    private void load() throws IOException {
        if (dataDir == null) {
            return;
        }
        File devicesFile = new File(dataDir, "devices.json");
        if (devicesFile.isFile()) {
            try (Reader reader = Files.newBufferedReader(devicesFile.toPath(), StandardCharsets.UTF_8)) {
                Map<String, JsonObject> stored = gson.fromJson(reader, new TypeToken<LinkedHashMap<String, JsonObject>>() {
                }.getType());
                if (stored != null) {
                    devices.putAll(stored);
                }
            }
        }
        File tokensFile = new File(dataDir, "tokens.json");
        if (tokensFile.isFile()) {
            try (Reader reader = Files.newBufferedReader(tokensFile.toPath(), StandardCharsets.UTF_8)) {
                Map<String, String> stored = gson.fromJson(reader, new TypeToken<LinkedHashMap<String, String>>() {
                }.getType());
                if (stored != null) {
                    tokens.putAll(stored);
                }
            }
        }
    }

    // called with this held
    private void save() {
        if (dataDir == null) {
            return;
        }
        try {
            Files.createDirectories(dataDir.toPath());
            try (Writer writer = Files.newBufferedWriter(new File(dataDir, "devices.json").toPath(), StandardCharsets.UTF_8)) {
                gson.toJson(devices, writer);
            }
            try (Writer writer = Files.newBufferedWriter(new File(dataDir, "tokens.json").toPath(), StandardCharsets.UTF_8)) {
                gson.toJson(tokens, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The port of api_base_url in the app's URL setting file. */
    public static int settingPort() throws Exception {
        File settings = new File(System.getProperty(SETTINGS_PROPERTY, "src/main/res/values/strings_net.xml"));
        NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(settings)
                .getElementsByTagName("string");
        for (int i = 0; i < strings.getLength(); i++) {
            Element element = (Element) strings.item(i);
            if ("api_base_url".equals(element.getAttribute("name"))) {
                return URI.create(element.getTextContent().trim()).getPort();
            }
        }
        throw new IllegalStateException("no api_base_url in " + settings);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : settingPort();
        final StandInServer standIn = new StandInServer();
        standIn.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        System.out.println("stand-in server on http://127.0.0.1:" + standIn.port() + "/");
    }
}
