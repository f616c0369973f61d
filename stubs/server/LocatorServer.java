// Stand-in for the organisers' server, https://www.locator.example/server.php, which is not here.
// An HTTPS server that keeps the latest report of each rider id, prints one line for each report
// and answers 200. Its certificate comes from the keystore named by -Dlocator.keystore.
package server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocatorServer {
    /** The latest report of each rider id: the query's fields and "received". */
    public final Map<String, Map<String, String>> reports = new ConcurrentHashMap<>();
    private final HttpsServer server;

    public LocatorServer(int port) throws Exception {
        char[] password = System.getProperty("locator.keystore.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("locator.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/server.php", exchange -> {
            Map<String, String> report = new LinkedHashMap<>();
            // The app sends UTF-8 bytes as they are and spaces as %20; a '+' stays a '+'
            String query = exchange.getRequestURI().getRawQuery();
            query = query == null ? "" : new String(query.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            for (String field : query.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2) {
                    report.put(pair[0], URLDecoder.decode(pair[1].replace("+", "%2B"), StandardCharsets.UTF_8));
                }
            }
            report.put("received", new Date().toString());
            if (report.containsKey("id")) reports.put(report.get("id"), report);
            System.out.println("server.php " + report);
            byte[] body = "OK".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws Exception {
        new LocatorServer(args.length > 0 ? Integer.parseInt(args[0]) : 443).start();
    }
}
