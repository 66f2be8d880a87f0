/*
 * Stand-in for the two servers that the app calls and that can't be had here, on this machine's
 * loopback address:
 * - the house-ad server: the exit-ad list (files/exit_ads.json) and the icons it names, served as
 *   files of stubs/server/files;
 * - the translation service: GET /translate?from=CODE&to=CODE&text=TEXT translates word by word
 *   from files/glossary.tsv (a column for each language code) and leaves unknown words as they are.
 * Run alone from the project's root: java stubs/server/java/standin/StandInServer.java
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    public static final int PORT = 18765;

    public static HttpServer start(final File folder) throws IOException {
        List<String> lines = Files.readAllLines(new File(folder, "glossary.tsv").toPath(), StandardCharsets.UTF_8);
        final List<String> languages = Arrays.asList(lines.get(0).split("\t"));
        final List<String> rows = lines.subList(1, lines.size());

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/translate", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<>();
                for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                int from = languages.indexOf(query.get("from"));
                int to = languages.indexOf(query.get("to"));
                StringBuilder out = new StringBuilder();
                for (String word : query.get("text").split(" ")) {
                    String translated = word;
                    for (String row : rows) {
                        String[] cells = row.split("\t");
                        if (from >= 0 && to >= 0 && cells[from].equalsIgnoreCase(word)) {
                            translated = cells[to];
                            break;
                        }
                    }
                    out.append(out.length() > 0 ? " " : "").append(translated);
                }
                reply(exchange, 200, "text/plain; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(folder, exchange.getRequestURI().getPath());
                if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
                    reply(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String type = file.getName().endsWith(".png") ? "image/png" : "application/json; charset=utf-8";
                reply(exchange, 200, type, Files.readAllBytes(file.toPath()));
            }
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/server/files"));
        System.out.println("Stand-in server on http://127.0.0.1:" + PORT);
    }
}
