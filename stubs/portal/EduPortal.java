package portal;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the portal www.edu-portal.example, which can't be had here: a loopback HTTP server
 * over its data file, portal.json beside this one. The constructor starts it and points the JVM's
 * http.proxyHost/http.proxyPort at it, so the app's URLs reach it unchanged.
 */
public class EduPortal {
    /** Each product's newest version and each topic's courses. */
    public final JsonObject data;
    public final AtomicInteger downloads = new AtomicInteger();
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

    public EduPortal() throws IOException {
        try (FileReader reader = new FileReader("stubs/portal/portal.json", UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server.createContext("/api/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] keyValue = URLDecoder.decode(pair, UTF_8).split("=", 2);
                if (keyValue.length == 2) form.put(keyValue[0], keyValue[1]);
            }
            JsonObject reply = new JsonObject();
            switch (exchange.getRequestURI().getPath()) {
                case "/api/resource.course/get_course_list":
                    long limits = Long.parseLong(form.get("limits"));
                    JsonArray list = new JsonArray();
                    data.getAsJsonObject("courses").getAsJsonArray(form.get("zhuanti_id")).asList().stream()
                            .skip((Long.parseLong(form.get("curr")) - 1) * limits).limit(limits).forEach(list::add);
                    JsonObject page = new JsonObject();
                    page.add("list", list);
                    reply.add("data", page);
                    break;
                case "/api/user/add_app_download":
                    downloads.incrementAndGet();
                    break;
                case "/api/app/get_new_version":
                    reply.add("data", data.getAsJsonObject("versions").get(form.get("product_id")));
            }
            byte[] body = reply.toString().getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }
}
