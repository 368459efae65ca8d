/*
 * StandInOpenLibrary: a stand-in for Open Library, which the create-book dialog asks to fill a book in
 * from its ISBN (OpenLibraryLookup). It keeps its editions in memory and answers from them:
 *   GET /api/books?bibkeys=ISBN:N&format=json&jscmd=data  {"ISBN:N": {title, subtitle, authors: [{name}],
 *                                                          number_of_pages, publish_date, publishers: [{name}],
 *                                                          cover: {large, medium}}}, {} for an unknown ISBN
 *   GET /b/isbn/N-L.jpg, N-M.jpg                           the edition's cover: a plain one-colour image (BMP)
 * The app asks it instead of the real service when the system property rocinante.openlibrary.url
 * names it (tests set it to url()).
 * Run by hand (JDK 17): java stubs/openlibrary/StandInOpenLibrary.java --port 8082 --edition "9780441013593|Dune|Frank Herbert|412|1990"
 * In tests: StandInOpenLibrary.start(0), addEdition(isbn, title, author, pages, published), url(), stop().
 */
package openlibrary;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInOpenLibrary {
    private record Edition(String isbn, String title, String author, int pages, String published) {}

    private final HttpServer server;
    private final Map<String, Edition> editions = new ConcurrentHashMap<>();

    private StandInOpenLibrary(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInOpenLibrary start(int port) throws IOException {
        return new StandInOpenLibrary(port);
    }

    public void addEdition(String isbn, String title, String author, int pages, String published) {
        editions.put(isbn, new Edition(isbn, title, author, pages, published));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = 8082;
        List<String> editionArgs = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            if (args[i].equals("--edition")) editionArgs.add(args[i + 1]);
        }
        StandInOpenLibrary service = start(port);
        for (String e : editionArgs) {
            String[] f = e.split("\\|", -1);
            service.addEdition(f[0], f.length > 1 ? f[1] : "", f.length > 2 ? f[2] : "",
                    f.length > 3 && !f[3].isEmpty() ? Integer.parseInt(f[3]) : 0, f.length > 4 ? f[4] : "");
        }
        System.out.println("Stand-in Open Library on " + service.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            String bibkeys = "";
            if (raw != null) for (String pair : raw.split("&")) {
                if (pair.startsWith("bibkeys=")) bibkeys = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
            }
            // Any format and jscmd values are ignored and the answer is always JSON, whereas Open
            // Library answers with JavaScript when format=json is not given.
            if (path.equals("/api/books")) {
                StringBuilder body = new StringBuilder("{");
                String sep = "";
                for (String key : bibkeys.split(",")) {
                    Edition e = key.startsWith("ISBN:") ? editions.get(key.substring(5)) : null;
                    if (e == null) continue;
                    String cover = url() + "/b/isbn/" + e.isbn;
                    // No subtitle, publishers or small cover URL is ever sent, though Open
                    // Library's data response carries them when it knows them.
                    body.append(sep).append(str(key)).append(": {\"title\": ").append(str(e.title))
                            .append(", \"authors\": [{\"name\": ").append(str(e.author)).append("}]")
                            .append(", \"number_of_pages\": ").append(e.pages)
                            .append(", \"publish_date\": ").append(str(e.published))
                            .append(", \"cover\": {\"large\": ").append(str(cover + "-L.jpg"))
                            .append(", \"medium\": ").append(str(cover + "-M.jpg")).append("}}");
                    sep = ", ";
                }
                send(ex, 200, "application/json", body.append("}").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/b/isbn/[0-9Xx]+-[LM]\\.jpg") && editions.containsKey(path.substring(8, path.lastIndexOf('-')))) {
                send(ex, 200, "image/bmp", plainImage(60, 90));
            } else {
                // An unknown ISBN or an S-size cover gets a 404 here, whereas the Open Library
                // covers service by default sends a blank 1x1 image unless default=false is asked
                // for.
                send(ex, 404, "application/json", "{\"error\": \"notfound\"}".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** A width x height 24-bit BMP of one colour. */
    private static byte[] plainImage(int width, int height) {
        int row = (width * 3 + 3) & ~3;
        int size = 54 + row * height;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 'B').put((byte) 'M').putInt(size).putInt(0).putInt(54)
                .putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) 24).putInt(0)
                .putInt(row * height).putInt(2835).putInt(2835).putInt(0).putInt(0);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) b.put((byte) 0x80).put((byte) 0x40).put((byte) 0x20);
            for (int p = width * 3; p < row; p++) b.put((byte) 0);
        }
        return b.array();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
