// Stand-in for the ad service, which is not rebuilt here. It answers POST
// chipo_adword/all_ads_chplay.php with the ads of a JSON file, and serves the image files that lie
// beside that file; an ad's "url_images" given as a file name becomes this server's URL for it.
// Start: mvn -q compile exec:java -Dexec.mainClass=adserver.StubAdServer -Dexec.arguments=8080,stubs/adserver/ads.json
package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StubAdServer {

    public static final String ADS_PATH = "/chipo_adword/all_ads_chplay.php";

    private final HttpServer server;
    private final Path adsFile;

    private StubAdServer(int port, Path adsFile) throws IOException {
        this.adsFile = adsFile.toAbsolutePath();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(ADS_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    send(exchange, 405, "text/plain", new byte[0]);
                    return;
                }
                send(exchange, 200, "application/json", ads().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Path dir = StubAdServer.this.adsFile.getParent();
                Path file = dir.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
                if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                send(exchange, 200, Files.probeContentType(file), Files.readAllBytes(file));
            }
        });
        server.start();
    }

    /**
     * Starts on the loopback address; port 0 takes a free port.
     */
    public static StubAdServer start(int port, Path adsFile) throws IOException {
        return new StubAdServer(port, adsFile);
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The file's response, read anew for each request, with image file names made into URLs.
     */
    private String ads() throws IOException {
        JsonObject response = new JsonParser().parse(new String(Files.readAllBytes(adsFile), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray ads = response.getAsJsonArray("all_ads");
        if (ads != null) {
            for (JsonElement element : ads) {
                JsonObject ad = element.getAsJsonObject();
                JsonElement image = ad.get("url_images");
                if (image != null && !image.getAsString().isEmpty() && !image.getAsString().contains("://")) {
                    ad.addProperty("url_images", baseUrl() + image.getAsString());
                }
            }
        }
        return response.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        StubAdServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Stand-in ad server at " + server.baseUrl() + " serving " + args[1]);
    }
}
