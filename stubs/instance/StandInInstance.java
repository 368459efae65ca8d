/*
 * StandInInstance: a stand-in for the instance server (a BookWyrm-style instance) that the app
 * signs in to. It keeps all of its state in memory (accounts, sessions, unread notifications) and
 * builds every answer from that state; nothing is canned and nothing is persisted.
 *
 * What it serves (base URL http://127.0.0.1:PORT):
 *   GET  /login                      Django-style login form; sets the csrftoken cookie
 *   POST /login                      checks CSRF + localname/password; 302 and a session cookie
 *   GET  /                           home page with <strong data-poll="notifications">N</strong>
 *                                    when signed in, a public landing page otherwise
 *   GET  /api/updates/notifications  {"count": N}                          (private)
 *   GET  /notifications              the unread notifications as HTML        (private)
 *   GET  /user/NAME.json             ActivityPub actor (application/activity+json)
 *   GET  /user/NAME/followers        OrderedCollection JSON, or HTML if Accept has text/html
 *   GET  /user/NAME/following        likewise
 *   GET  /user/NAME                  HTML profile page
 *   GET  /resolve-book?remote_id=URL 302 to the local page of a book (its own URL or a remote one)
 *   GET  /book/N[.json]              a book (edition): HTML page with its reviews, or its JSON
 *   GET  /book/N/editions            the editions of its work, ?language=X, 10 a page (?page=P)
 *   GET  /book/N/review|comment|quote  the signed-in user's own statuses of that kind (private)
 *   GET  /author/N.json              an author's JSON
 * Private pages: no session cookie -> 302 to /login?next=PATH; a session cookie that is not
 * (or no longer) valid -> 403, which is how the app notices an expired session.
 *
 * Run by hand (JDK 17, no build step):
 *   java stubs/instance/StandInInstance.java --port 8080 --account alice:secret \
 *        [--account bob:pw2] [--notifications alice:3]
 * In tests: StandInInstance.start(0), addAccount(..), url(), addNotification(..),
 *           expireSessions(), stop(); books: addAuthor(..), addBook(..), addEdition(..),
 *           addRemoteBook(..), addBookStatus(..).
 */
package instance;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StandInInstance {
    /** The session cookie's name (the app's SessionCookieJar names bookwyrm_sessionid). */
    private static final String SESSION_COOKIE = "bookwyrm_sessionid";
    private static final String BIO = "Reader on this instance.";
    private static final String ALPHANUMERIC =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private final Map<String, String> passwords = new ConcurrentHashMap<>();          // username -> password
    private final Map<String, String> sessions = new ConcurrentHashMap<>();           // session id -> username
    private final Map<String, List<String>> unread = new ConcurrentHashMap<>();       // username -> texts
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;                                                        // no trailing slash

    private StandInInstance(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-instance");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---------------------------------------------------------------- public API

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static StandInInstance start(int port) throws IOException {
        StandInInstance instance = new StandInInstance(port);
        instance.server.start();
        return instance;
    }

    /** Adds (or replaces the password of) an account. */
    public void addAccount(String username, String password) {
        if (username == null || !username.matches("[A-Za-z0-9_.-]+") || password == null) {
            throw new IllegalArgumentException("bad account: " + username);
        }
        passwords.put(username, password);
        unread.putIfAbsent(username, new CopyOnWriteArrayList<>());
    }

    /** Adds one unread notification with this text for an existing account. */
    public void addNotification(String username, String text) {
        List<String> list = unread.get(username);
        if (list == null) throw new IllegalArgumentException("no such account: " + username);
        list.add(text);
    }

    /** Every session cookie issued so far becomes invalid (requests carrying one get 403). */
    public void expireSessions() {
        sessions.clear();
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return base + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        List<String[]> accounts = new ArrayList<>();
        List<String[]> notifications = new ArrayList<>();
        if (args.length % 2 != 0) usage();
        for (int i = 0; i < args.length; i += 2) {
            String flag = args[i];
            String[] pair = args[i + 1].split(":", 2);
            switch (flag) {
                case "--port" -> port = Integer.parseInt(args[i + 1]);
                case "--account" -> accounts.add(pair);
                case "--notifications" -> notifications.add(pair);
                default -> usage();
            }
            if (!flag.equals("--port") && pair.length != 2) usage();
        }
        StandInInstance instance = start(port);
        for (String[] a : accounts) instance.addAccount(a[0], a[1]);
        for (String[] n : notifications) {
            int count = Integer.parseInt(n[1]);
            for (int k = 1; k <= count; k++) instance.addNotification(n[0], "Notification " + k + " for " + n[0]);
        }
        System.out.println("Stand-in instance running at " + instance.url());
    }

    private static void usage() {
        System.err.println("usage: java stubs/instance/StandInInstance.java [--port N] --account user:password"
                + " [--account user:password ...] [--notifications user:N ...]");
        System.exit(2);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private record Request(String method, String path, Map<String, String> query,
                           Map<String, String> cookies, String accept, String body) {}

    private static final class Response {
        final int status;
        final String type;
        final String body;
        final List<String[]> headers = new ArrayList<>();

        Response(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Response header(String name, String value) {
            headers.add(new String[] {name, value});
            return this;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex; InputStream in = ex.getRequestBody()) {
            Map<String, String> cookies = new HashMap<>();
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) cookies.putIfAbsent(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
            String accept = ex.getRequestHeaders().getFirst("Accept");
            Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    parseForm(ex.getRequestURI().getRawQuery()), cookies, accept == null ? "" : accept,
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Response resp;
            try {
                resp = route(req);
            } catch (RuntimeException e) {
                e.printStackTrace();
                resp = html(500, "Server error", "<p>Server error</p>");
            }
            for (String[] h : resp.headers) ex.getResponseHeaders().add(h[0], h[1]);
            if (resp.type != null) ex.getResponseHeaders().set("Content-Type", resp.type);
            byte[] bytes = resp.body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(resp.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) ex.getResponseBody().write(bytes);
        }
    }

    private Response route(Request r) {
        boolean get = r.method.equals("GET");
        String path = r.path;
        if (path.equals("/login")) {
            if (get) return loginPage(r, false);
            return r.method.equals("POST") ? login(r) : notAllowed("GET, POST");
        }
        if (path.equals("/")) return get ? home(r) : notAllowed("GET");
        if (path.equals("/api/updates/notifications")) {
            return get ? signedIn(r, user -> json(200, "application/json", obj("count", unread.get(user).size())))
                       : notAllowed("GET");
        }
        if (path.equals("/notifications")) return get ? signedIn(r, this::notificationsPage) : notAllowed("GET");
        if (path.equals("/resolve-book") || path.startsWith("/book/") || path.startsWith("/author/")) {
            Response book = get ? bookRoute(r) : notAllowed("GET");
            if (book != null) return book;
        }
        if (path.startsWith("/user/")) {
            String[] parts = path.substring("/user/".length()).split("/", -1);
            if (parts.length == 1 && parts[0].endsWith(".json")) {
                String name = parts[0].substring(0, parts[0].length() - ".json".length());
                if (passwords.containsKey(name)) return get ? json(200, "application/activity+json", actor(name)) : notAllowed("GET");
            } else if (parts.length == 1 && passwords.containsKey(parts[0])) {
                return get ? profilePage(parts[0]) : notAllowed("GET");
            } else if (parts.length == 2 && passwords.containsKey(parts[0])
                    && (parts[1].equals("followers") || parts[1].equals("following"))) {
                return get ? followCollection(r, parts[0], parts[1]) : notAllowed("GET");
            }
        }
        return html(404, "Not found", "<h1>Not found</h1><p>There is nothing at " + esc(path) + ".</p>");
    }

    /** Runs page for the signed-in user; 302 to the login page without a session cookie, 403 with a stale one. */
    private Response signedIn(Request r, Function<String, Response> page) {
        String sid = r.cookies.get(SESSION_COOKIE);
        if (sid == null) {
            String next = URLEncoder.encode(r.path, StandardCharsets.UTF_8).replace("%2F", "/");
            return new Response(302, null, "").header("Location", "/login?next=" + next);
        }
        String user = sessions.get(sid);
        if (user == null) {
            return html(403, "Forbidden", "<h1>403 Forbidden</h1><p>Your session is not valid. Please log in again.</p>");
        }
        return page.apply(user);
    }

    // ---------------------------------------------------------------- pages

    private Response loginPage(Request r, boolean failed) {
        String token = r.cookies.getOrDefault("csrftoken", "");
        if (!token.matches("[A-Za-z0-9]{1,64}")) token = randomToken();
        String next = r.method.equals("POST") ? parseForm(r.body).get("next") : r.query.get("next");
        String body = "<h1>Log in</h1>\n"
                + (failed ? "<p class=\"notification is-danger\">Username or password are incorrect</p>\n" : "")
                + "<form name=\"login\" method=\"post\" action=\"/login\">\n"
                + "<input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\"" + esc(token) + "\">\n"
                + (next == null ? "" : "<input type=\"hidden\" name=\"next\" value=\"" + esc(next) + "\">\n")
                + "<label>Username <input type=\"text\" name=\"localname\"></label>\n"
                + "<label>Password <input type=\"password\" name=\"password\"></label>\n"
                + "<button type=\"submit\">Log in</button>\n</form>";
        Response resp = html(200, "Log in", body);
        // After a failed attempt the browser keeps the token it already has.
        return failed ? resp : resp.header("Set-Cookie", "csrftoken=" + token + "; Path=/");
    }

    private Response login(Request r) {
        Map<String, String> form = parseForm(r.body);
        String cookieToken = r.cookies.get("csrftoken");
        if (cookieToken == null || !cookieToken.equals(form.get("csrfmiddlewaretoken"))) {
            return html(403, "Forbidden", "<h1>403 Forbidden</h1><p>CSRF verification failed. Request aborted.</p>");
        }
        String name = form.getOrDefault("localname", "").trim();
        if (name.startsWith("@")) name = name.substring(1);
        if (name.contains("@")) name = name.substring(0, name.indexOf('@'));
        String expected = passwords.get(name);
        if (expected == null || !expected.equals(form.get("password"))) return loginPage(r, true);

        String old = r.cookies.get(SESSION_COOKIE);
        if (old != null) sessions.remove(old);
        String sid = randomToken();
        sessions.put(sid, name);
        String next = form.get("next");
        String location = next != null && next.startsWith("/") && !next.startsWith("//") ? next : "/";
        return new Response(302, null, "")
                .header("Location", location)
                .header("Set-Cookie", SESSION_COOKIE + "=" + sid + "; Path=/; HttpOnly");
    }

    private Response home(Request r) {
        if (!r.cookies.containsKey(SESSION_COOKIE)) {
            return html(200, "Welcome", "<h1>A BookWyrm-style instance</h1>\n"
                    + "<p>Track your reading, talk about books. " + passwords.size() + " readers so far.</p>\n"
                    + "<p><a href=\"/login\">Log in</a></p>");
        }
        return signedIn(r, user -> html(200, "Home",
                "<nav class=\"navbar\">\n"
                + "<a href=\"/\">Home</a>\n"
                + "<a href=\"/notifications\">Notifications "
                + "<strong data-poll=\"notifications\" class=\"tag is-small\">" + unread.get(user).size() + "</strong></a>\n"
                + "<a href=\"/user/" + esc(user) + "\">" + esc(displayName(user)) + "</a>\n"
                + "</nav>\n<h1>Home</h1>\n<p>Welcome back, " + esc(displayName(user)) + ".</p>"));
    }

    private Response notificationsPage(String user) {
        StringBuilder body = new StringBuilder("<h1>Notifications</h1>\n");
        List<String> texts = unread.get(user);
        if (texts.isEmpty()) body.append("<p>You're all caught up!</p>\n");
        for (String text : texts) body.append("<div class=\"notification\">").append(esc(text)).append("</div>\n");
        return html(200, "Notifications", body.toString());
    }

    private Response profilePage(String name) {
        return html(200, displayName(name),
                "<h1>" + esc(displayName(name)) + "</h1>\n"
                + "<img class=\"avatar\" src=\"/static/avatar/" + esc(name) + ".png\" alt=\"\">\n"
                + "<div class=\"user-bio\"><p>" + esc(BIO) + "</p></div>\n"
                + "<p><a href=\"/user/" + esc(name) + "/followers\">0 followers</a>\n"
                + "<a href=\"/user/" + esc(name) + "/following\">0 following</a></p>");
    }

    private Response followCollection(Request r, String name, String kind) {
        if (r.accept.contains("text/html")) {
            return html(200, displayName(name) + " - " + kind,
                    "<h1>" + esc(displayName(name)) + ": " + kind + "</h1>\n<p>No users yet.</p>\n"
                    + "<p><a href=\"/user/" + esc(name) + "\">Back to profile</a></p>");
        }
        String id = base + "/user/" + name + "/" + kind;
        String page = r.query.get("page");
        Map<String, Object> collection = page == null
                ? obj("id", id, "type", "OrderedCollection", "totalItems", 0, "first", id + "?page=1")
                // the page that "first" points at: no follows exist, so it is always empty
                : obj("id", id + "?page=" + page, "type", "OrderedCollectionPage", "totalItems", 0,
                      "partOf", id, "orderedItems", List.of());
        return json(200, "application/activity+json", collection);
    }

    private Map<String, Object> actor(String name) {
        String id = base + "/user/" + name;
        return obj("id", id, "type", "Person", "name", displayName(name),
                "summary", "<p>" + esc(BIO) + "</p>", "preferredUsername", name,
                "inbox", id + "/inbox", "outbox", id + "/outbox",
                "followers", id + "/followers", "following", id + "/following",
                "icon", obj("type", "Image", "url", base + "/static/avatar/" + name + ".png"));
    }

    // ---------------------------------------------------------------- books, authors, editions, book statuses

    private record Author(int id, String name, String bio, String born, String died) {}

    private record Book(int id, int work, String title, String description, String language, String format,
                        int pages, String published, String isbn, int authorId) {}

    private record BookStatus(int id, String user, int bookId, String type, String title, String content,
                              double rating, String published) {}

    private final Map<Integer, Author> authors = new ConcurrentHashMap<>();
    private final Map<Integer, Book> books = new ConcurrentHashMap<>();
    private final Map<String, Integer> remoteBooks = new ConcurrentHashMap<>();                   // remote URL -> book id
    private final List<BookStatus> bookStatuses = new CopyOnWriteArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger nextId = new java.util.concurrent.atomic.AtomicInteger(1);

    public int addAuthor(String name, String bio, String born, String died) {
        int id = nextId.getAndIncrement();
        authors.put(id, new Author(id, name, bio, born, died));
        return id;
    }

    /** A book (the first edition of a new work); returns its id: its page is /book/ID. */
    public int addBook(String title, String description, String language, int authorId) {
        int id = nextId.getAndIncrement();
        books.put(id, new Book(id, id, title, description, language, "Paperback", 200 + id, "2001-05-0" + (id % 9 + 1),
                "97800000000" + String.format("%02d", id % 100), authorId));
        return id;
    }

    /** Another edition of [ofBook]'s work, in [language]; returns its id. */
    public int addEdition(int ofBook, String title, String language, String format) {
        Book of = books.get(ofBook);
        int id = nextId.getAndIncrement();
        books.put(id, new Book(id, of.work, title, of.description, language, format, of.pages + 10, "2010-01-01",
                "97811111111" + String.format("%02d", id % 100), of.authorId));
        return id;
    }

    /** A book known elsewhere under [remoteUrl], which resolve-book leads to the local book. */
    public void addRemoteBook(String remoteUrl, int bookId) {
        remoteBooks.put(remoteUrl, bookId);
    }

    /** A status of [user] about a book: type "Review", "Comment" or "Quotation"; rating 0 for none. */
    public int addBookStatus(String user, int bookId, String type, String title, String content, double rating) {
        int id = nextId.getAndIncrement();
        bookStatuses.add(new BookStatus(id, user, bookId, type, title, content, rating, "2024-03-" + String.format("%02d", id % 28 + 1) + "T10:00:00Z"));
        return id;
    }

    /** The book pages, or null when the path names no book or author. */
    private Response bookRoute(Request r) {
        if (r.path.equals("/resolve-book")) {
            String remote = r.query.getOrDefault("remote_id", "");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^" + java.util.regex.Pattern.quote(base) + "/book/(\\d+)").matcher(remote);
            Integer id = m.find() ? Integer.valueOf(m.group(1)) : remoteBooks.get(remote);
            if (id == null || !books.containsKey(id)) return html(404, "Not found", "<h1>Not found</h1><p>Could not find that book.</p>");
            return new Response(302, null, "").header("Location", "/book/" + id);
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^/(book|author)/(\\d+)(\\.json)?(/.*)?$").matcher(r.path);
        if (!m.matches()) return null;
        int id = Integer.parseInt(m.group(2));
        String rest = m.group(4) == null ? "" : m.group(4);
        if (m.group(1).equals("author")) {
            Author a = authors.get(id);
            if (a == null || m.group(3) == null || !rest.isEmpty()) return null;
            return json(200, "application/activity+json", obj("id", base + "/author/" + id, "type", "Author", "name", a.name,
                    "bio", "<p>" + esc(a.bio) + "</p>", "born", a.born, "died", a.died,
                    "wikipediaLink", "https://en.wikipedia.org/wiki/" + a.name.replace(' ', '_')));
        }
        Book b = books.get(id);
        if (b == null) return null;
        if (m.group(3) != null) return rest.isEmpty() ? json(200, "application/activity+json", bookJson(b)) : null;
        if (rest.isEmpty() || rest.startsWith("/s/")) return bookPage(r, b);
        if (rest.equals("/editions")) return editionsPage(r, b);
        String type = switch (rest) {
            case "/review" -> "Review";
            case "/comment" -> "Comment";
            case "/quote" -> "Quotation";
            default -> null;
        };
        if (type == null) return null;
        return signedIn(r, user -> html(200, b.title, "<h1>" + esc(b.title) + "</h1>\n" + statusesHtml(
                bookStatuses.stream().filter(s -> s.bookId == id && s.user.equals(user) && s.type.equals(type)).toList())));
    }

    private Map<String, Object> bookJson(Book b) {
        return obj("id", base + "/book/" + b.id, "type", "Edition", "title", b.title, "description", "<p>" + esc(b.description) + "</p>",
                "publishedDate", b.published + "T00:00:00Z", "pages", b.pages, "physicalFormat", b.format,
                "languages", List.of(b.language), "isbn13", b.isbn, "authors", List.of(base + "/author/" + b.authorId));
    }

    private Response bookPage(Request r, Book b) {
        Author a = authors.get(b.authorId);
        long editions = books.values().stream().filter(e -> e.work == b.work).count();
        return html(200, b.title, "<div class=\"book\" itemscope itemtype=\"https://schema.org/Book\">\n"
                + "<h1 itemprop=\"name\">" + esc(b.title) + "</h1>\n"
                + (a == null ? "" : "<p>by <a itemprop=\"author\" href=\"/author/" + a.id + "\">" + esc(a.name) + "</a></p>\n")
                + "<div itemprop=\"abstract\"><p>" + esc(b.description) + "</p></div>\n"
                + "<meta itemprop=\"datePublished\" content=\"" + b.published + "\">\n"
                + "<meta itemprop=\"numberOfPages\" content=\"" + b.pages + "\">\n"
                + "<meta itemprop=\"bookFormat\" content=\"" + esc(b.format) + "\">\n"
                + "<meta itemprop=\"inLanguage\" content=\"" + esc(b.language) + "\">\n"
                + "<dl><dt>ISBN:</dt><dd itemprop=\"isbn\">" + b.isbn + "</dd></dl>\n"
                + "<p><a href=\"/book/" + b.id + "/editions\">" + editions + " editions</a></p>\n</div>\n"
                + "<div id=\"reviews\">\n" + statusesHtml(bookStatuses.stream()
                        .filter(s -> s.bookId == b.id && s.type.equals("Review")).toList()) + "</div>");
    }

    private String statusesHtml(List<BookStatus> statuses) {
        StringBuilder sb = new StringBuilder();
        for (BookStatus s : statuses) {
            sb.append("<article class=\"status\" data-id=\"").append(base).append("/user/").append(esc(s.user)).append("/status/")
                    .append(s.id).append("\" data-type=\"").append(s.type).append("\">\n")
                    .append("<a class=\"status-user\" href=\"/user/").append(esc(s.user)).append("\">").append(esc(displayName(s.user))).append("</a>\n")
                    .append(s.title == null ? "" : "<h3 class=\"status-title\">" + esc(s.title) + "</h3>\n")
                    .append(s.rating > 0 ? "<span class=\"stars\" data-rating=\"" + s.rating + "\"></span>\n" : "")
                    .append("<div class=\"status-content\"><p>").append(esc(s.content)).append("</p></div>\n")
                    .append("<time datetime=\"").append(s.published).append("\">").append(s.published, 0, 10).append("</time>\n</article>\n");
        }
        return sb.toString();
    }

    private static final int EDITIONS_PER_PAGE = 10;

    private Response editionsPage(Request r, Book b) {
        String language = r.query.getOrDefault("language", "");
        List<Book> work = books.values().stream().filter(e -> e.work == b.work).sorted((x, y) -> x.id - y.id).toList();
        List<Book> shown = work.stream().filter(e -> language.isEmpty() || e.language.equals(language)).toList();
        int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
        StringBuilder body = new StringBuilder("<h1>Editions of " + esc(b.title) + "</h1>\n<form><select id=\"id_language\" name=\"language\">\n"
                + "<option value=\"\">Any language</option>\n");
        work.stream().map(Book::language).distinct().forEach(l -> body.append("<option value=\"").append(esc(l)).append("\">")
                .append(esc(l)).append("</option>\n"));
        body.append("</select></form>\n");
        for (Book e : shown.subList(Math.min(shown.size(), (page - 1) * EDITIONS_PER_PAGE), Math.min(shown.size(), page * EDITIONS_PER_PAGE))) {
            body.append("<div class=\"columns is-gapless\"><div class=\"column\">\n<h2><a href=\"/book/").append(e.id).append("\">")
                    .append(esc(e.title)).append("</a></h2>\n")
                    .append("<meta itemprop=\"inLanguage\" content=\"").append(esc(e.language)).append("\">\n")
                    .append("<meta itemprop=\"bookFormat\" content=\"").append(esc(e.format)).append("\">\n")
                    .append("<meta itemprop=\"numberOfPages\" content=\"").append(e.pages).append("\">\n")
                    .append("<meta itemprop=\"datePublished\" content=\"").append(e.published).append("\">\n</div></div>\n");
        }
        boolean more = page * EDITIONS_PER_PAGE < shown.size();
        String q = language.isEmpty() ? "" : "language=" + URLEncoder.encode(language, StandardCharsets.UTF_8) + "&";
        body.append(more ? "<a class=\"pagination-next\" href=\"/book/" + b.id + "/editions?" + q + "page=" + (page + 1) + "\">Next</a>"
                : "<a class=\"pagination-next is-disabled\">Next</a>");
        return html(200, "Editions of " + b.title, body.toString());
    }

    // ---------------------------------------------------------------- helpers

    private static String displayName(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    private String randomToken() {
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) sb.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        return sb.toString();
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.putIfAbsent(key, value);
        }
        return fields;
    }

    private static Response html(int status, String title, String body) {
        return new Response(status, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html lang=\"en\">\n<head>"
                + "<meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>\n<body>\n"
                + body + "\n</body>\n</html>\n");
    }

    private static Response notAllowed(String allow) {
        return html(405, "Method not allowed", "<h1>405 Method not allowed</h1>").header("Allow", allow);
    }

    /** An insertion-ordered JSON object from alternating keys and values. */
    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Response json(int status, String type, Object value) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, value);
        return new Response(status, type, sb.toString());
    }

    private static void writeJson(StringBuilder sb, Object value) {
        if (value instanceof Map<?, ?> map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : map.entrySet()) {
                sb.append(sep);
                writeJson(sb, String.valueOf(e.getKey()));
                sb.append(": ");
                writeJson(sb, e.getValue());
                sep = ", ";
            }
            sb.append('}');
        } else if (value instanceof List<?> list) {
            sb.append('[');
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) sb.append(", ");
                writeJson(sb, list.get(i));
            }
            sb.append(']');
        } else if (value instanceof Number) {
            sb.append(value);
        } else {
            sb.append('"');
            for (char c : String.valueOf(value).toCharArray()) {
                switch (c) {
                    case '"' -> sb.append("\\\"");
                    case '\\' -> sb.append("\\\\");
                    case '\n' -> sb.append("\\n");
                    default -> sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                }
            }
            sb.append('"');
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
