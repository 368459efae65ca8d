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
 *   GET  /user/NAME/followers        OrderedCollection JSON, or HTML if Accept has text/html;
 *                                    ?page=N: the page, its orderedItems the actors themselves
 *   GET  /user/NAME/following        likewise (also as followers.json / following.json)
 *   GET  /user/NAME                  HTML profile page (counts, reading goal as <progress>)
 *   POST /follow, /unfollow          user=NAME | NAME@host | @NAME | actor URL; 302 (private, CSRF)
 *   GET  /preferences/profile        the edit-profile form (multipart)            (private)
 *   POST /preferences/profile        saves every field of that form; 302          (private, CSRF)
 *   GET  /get-started/users/         who to follow: discoverable users not yet followed (private)
 *   GET  /resolve-book?remote_id=URL 302 to the local page of a book (its own URL or a remote one)
 *   GET  /book/N[.json]              a book (edition): HTML page with its reviews, or its JSON
 *   GET  /book/N/editions            the editions of its work, ?language=X, 10 a page (?page=P)
 *   GET  /book/N/review|comment|quote  the signed-in user's own statuses of that kind (private)
 *   GET  /author/N.json              an author's JSON
 *   GET  /home?page=N                the home feed: statuses as cards, with like/boost forms (private)
 *   POST /post/, /post/reply         a new status / a reply (compose form: user, content, privacy,
 *                                    content_warning, sensitive, reply_parent)          (private)
 *   POST /favorite/ID, /unfavorite/ID, /boost/ID, /unboost/ID                          (private)
 *   GET  /user/NAME/outbox[?page=N]  Create activities of the user's public statuses (JSON)
 *   GET  /user/NAME/status/ID        a status as ActivityPub JSON, or HTML if Accept has text/html
 *   GET  /user/NAME with Accept: …json  the actor JSON (as /user/NAME.json)
 *   GET  /user/NAME/books[/SHELF]    the shelf list (#tour-user-shelves), a shelf's book rows and the
 *                                    create-shelf form                                   (private)
 *   GET  /user/NAME/books/SHELF.json a shelf's OrderedCollection (totalItems), ?page=N its books
 *   POST /create-shelf/              name, description, privacy, user; 302 to the new shelf (private)
 * Private pages: no session cookie -> 302 to /login?next=PATH; a session cookie that is not
 * (or no longer) valid -> 403, which is how the app notices an expired session.
 *
 * Run by hand (JDK 17, no build step):
 *   java stubs/instance/StandInInstance.java --port 8080 --account alice:secret \
 *        [--account bob:pw2] [--notifications alice:3] [--status bob:"Reading Dune"]
 * In tests: StandInInstance.start(0), addAccount(..), url(), addNotification(..),
 *           addStatus(..), deleteStatus(..), statuses(), setDefaultPrivacy(..), expireSessions(),
 *           follow(..), followersOf(..), following(..), setReadingGoal(..), profileField(..), stop();
 *           books: addAuthor(..), addBook(..), addEdition(..), addRemoteBook(..);
 *           shelves: addShelf(..), shelveBook(..), shelfNames(..).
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
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInInstance {
    /** The session cookie's name (the app's SessionCookieJar names bookwyrm_sessionid). */
    private static final String SESSION_COOKIE = "bookwyrm_sessionid";
    private static final String BIO = "Reader on this instance.";
    /** The edit-profile form's text fields and check boxes (a box that is not sent is unchecked). */
    private static final List<String> PROFILE_FIELDS = List.of("name", "summary", "email", "default_post_privacy");
    private static final List<String> PROFILE_BOXES = List.of("discoverable", "show_goal");
    private static final String ALPHANUMERIC =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private final Map<String, String> passwords = new ConcurrentHashMap<>();          // username -> password
    private final Map<String, String> sessions = new ConcurrentHashMap<>();           // session id -> username
    private final Map<String, List<String>> unread = new ConcurrentHashMap<>();       // username -> texts
    private final Map<String, Set<String>> followers = new ConcurrentHashMap<>();      // username -> followers
    private final Map<String, Map<String, String>> profiles = new ConcurrentHashMap<>(); // username -> form fields
    private final Map<String, int[]> goals = new ConcurrentHashMap<>();               // username -> {goal, read}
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
        Map<String, String> profile = new ConcurrentHashMap<>(Map.of(
                "name", Character.toUpperCase(username.charAt(0)) + username.substring(1), "summary", BIO,
                "email", username + "@example.com", "default_post_privacy", "public", "discoverable", "on", "show_goal", "on"));
        profiles.putIfAbsent(username, profile);
    }

    /** follower now follows followee (both existing accounts). */
    public void follow(String follower, String followee) {
        if (!passwords.containsKey(followee)) throw new IllegalArgumentException("no such account: " + followee);
        followersOf(followee).add(follower);
    }

    /** The accounts that follow username (live). */
    public Set<String> followersOf(String username) {
        return followers.computeIfAbsent(username, k -> ConcurrentHashMap.newKeySet());
    }

    /** The accounts that username follows, sorted. */
    public Set<String> following(String username) {
        Set<String> users = new TreeSet<>();
        for (String name : passwords.keySet()) if (followersOf(name).contains(username)) users.add(name);
        return users;
    }

    /** This year's reading goal of an account: goal books, read so far. */
    public void setReadingGoal(String username, int goal, int read) {
        goals.put(username, new int[] {goal, read});
    }

    /** A field of the account's edit-profile form as saved ("on" / null for a check box). */
    public String profileField(String username, String field) {
        return profiles.get(username).get(field);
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
        List<String[]> statusArgs = new ArrayList<>();
        if (args.length % 2 != 0) usage();
        for (int i = 0; i < args.length; i += 2) {
            String flag = args[i];
            String[] pair = args[i + 1].split(":", 2);
            switch (flag) {
                case "--port" -> port = Integer.parseInt(args[i + 1]);
                case "--account" -> accounts.add(pair);
                case "--notifications" -> notifications.add(pair);
                case "--status" -> statusArgs.add(pair);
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
        for (String[] st : statusArgs) instance.addStatus(st[0], st[1]);
        System.out.println("Stand-in instance running at " + instance.url());
    }

    private static void usage() {
        System.err.println("usage: java stubs/instance/StandInInstance.java [--port N] --account user:password"
                + " [--account user:password ...] [--notifications user:N ...] [--status user:text ...]");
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
        Response shelf = shelfRoute(r);
        if (shelf != null) return shelf;
        Response status = statusRoute(r);
        if (status != null) return status;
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
                    && parts[1].replace(".json", "").matches("followers|following")) {
                return get ? followCollection(r, parts[0], parts[1].replace(".json", "")) : notAllowed("GET");
            }
        }
        if (path.matches("/(un)?follow/?")) {
            return r.method.equals("POST") ? signedIn(r, user -> follow(r, user, path.startsWith("/follow"))) : notAllowed("POST");
        }
        if (path.equals("/preferences/profile") || path.equals("/preferences/profile/")) {
            if (get) return signedIn(r, user -> preferencesPage(r, user));
            return r.method.equals("POST") ? signedIn(r, user -> savePreferences(r, user)) : notAllowed("GET, POST");
        }
        if (path.equals("/get-started/users/")) return get ? signedIn(r, this::whoToFollowPage) : notAllowed("GET");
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
        int[] goal = goals.get(name);
        return html(200, displayName(name),
                "<h1>" + esc(displayName(name)) + "</h1>\n"
                + "<img class=\"avatar\" src=\"/static/avatar/" + esc(name) + ".png\" alt=\"\">\n"
                + "<div class=\"user-bio\"><p>" + esc(profiles.get(name).get("summary")) + "</p></div>\n"
                + "<p><a href=\"/user/" + esc(name) + "/followers\">" + followersOf(name).size() + " followers</a>\n"
                + "<a href=\"/user/" + esc(name) + "/following\">" + following(name).size() + " following</a></p>"
                + (goal == null || profileField(name, "show_goal") == null ? ""
                   : "\n<section class=\"goal\"><h2>Reading goal</h2><p>" + goal[1] + " of " + goal[0] + " books</p>\n"
                     + "<progress class=\"progress\" value=\"" + goal[1] + "\" max=\"" + goal[0] + "\"></progress></section>"));
    }

    /** Follow or unfollow the user named by the form's "user" field: 302 to their page, 404 for no one. */
    private Response follow(Request r, String user, boolean follow) {
        Map<String, String> form = parseForm(r.body);
        if (!csrfOk(r, form)) return csrfFailed();
        String target = resolveUser(form.getOrDefault("user", ""));
        if (target == null || target.equals(user)) return html(404, "Not found", "<h1>Not found</h1><p>No such user.</p>");
        if (follow) followersOf(target).add(user); else followersOf(target).remove(user);
        return new Response(302, null, "").header("Location", "/user/" + target);
    }

    /** A local account from NAME, @NAME, NAME@this-host or its actor URL; null for anything else. */
    private String resolveUser(String candidate) {
        String name = candidate.trim();
        if (name.startsWith(base + "/user/")) name = name.substring((base + "/user/").length()).replaceAll("(\\.json)?/?$", "");
        if (name.startsWith("@")) name = name.substring(1);
        int at = name.indexOf('@');
        if (at >= 0) {
            String host = name.substring(at + 1);
            String own = base.substring(base.indexOf("://") + 3);
            if (!host.equalsIgnoreCase(own) && !host.equalsIgnoreCase(own.substring(0, own.indexOf(':')))) return null;
            name = name.substring(0, at);
        }
        return passwords.containsKey(name) ? name : null;
    }

    private Response preferencesPage(Request r, String user) {
        Map<String, String> p = profiles.get(user);
        String token = r.cookies.getOrDefault("csrftoken", "");
        StringBuilder privacy = new StringBuilder();
        for (String option : List.of("public", "unlisted", "followers", "direct")) {
            privacy.append("<option value=\"").append(option).append('"')
                    .append(option.equals(p.get("default_post_privacy")) ? " selected" : "").append('>').append(option).append("</option>");
        }
        return html(200, "Edit profile", "<h1>Edit profile</h1>\n"
                + "<form name=\"edit-profile\" action=\"/preferences/profile\" method=\"post\" enctype=\"multipart/form-data\">\n"
                + "<input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\"" + esc(token) + "\">\n"
                + "<label>Avatar <input type=\"file\" name=\"avatar\"></label>\n"
                + "<label>Display name <input type=\"text\" name=\"name\" value=\"" + esc(p.get("name")) + "\"></label>\n"
                + "<label>Summary <textarea name=\"summary\">" + esc(p.get("summary")) + "</textarea></label>\n"
                + "<label>Email <input type=\"email\" name=\"email\" value=\"" + esc(p.get("email")) + "\"></label>\n"
                + "<label><input type=\"checkbox\" name=\"discoverable\"" + (p.containsKey("discoverable") ? " checked" : "") + "> Let others find me</label>\n"
                + "<label><input type=\"checkbox\" name=\"show_goal\"" + (p.containsKey("show_goal") ? " checked" : "") + "> Show my reading goal</label>\n"
                + "<label>Default post privacy <select name=\"default_post_privacy\">" + privacy + "</select></label>\n"
                + "<button type=\"submit\">Save</button>\n</form>");
    }

    /** Takes the whole form, as the instance does: a field that is not sent is emptied, a box unchecked. */
    private Response savePreferences(Request r, String user) {
        Map<String, String> form = r.body.startsWith("--") ? parseMultipart(r.body) : parseForm(r.body);
        if (!csrfOk(r, form)) return csrfFailed();
        Map<String, String> p = profiles.get(user);
        for (String field : PROFILE_FIELDS) p.put(field, form.getOrDefault(field, ""));
        for (String box : PROFILE_BOXES) {
            if (form.containsKey(box)) p.put(box, "on"); else p.remove(box);
        }
        return new Response(302, null, "").header("Location", "/preferences/profile");
    }

    private Response whoToFollowPage(String user) {
        StringBuilder body = new StringBuilder("<h1>Who to follow</h1>\n<div class=\"columns\">\n");
        for (String name : new TreeSet<>(passwords.keySet())) {
            if (name.equals(user) || followersOf(name).contains(user) || profileField(name, "discoverable") == null) continue;
            body.append("<div class=\"column is-flex\"><div class=\"box\">")
                    .append("<a href=\"/user/").append(esc(name)).append("\" class=\"has-text-default\">")
                    .append("<img class=\"avatar\" src=\"/static/avatar/").append(esc(name)).append(".png\" alt=\"\">")
                    .append("<span class=\"has-text-weight-bold\" title=\"").append(esc(displayName(name))).append("\">")
                    .append(esc(displayName(name))).append("</span>")
                    .append("<span>@").append(esc(name)).append("</span></a></div></div>\n");
        }
        return html(200, "Who to follow", body.append("</div>").toString());
    }

    private Response followCollection(Request r, String name, String kind) {
        if (r.accept.contains("text/html")) {
            return html(200, displayName(name) + " - " + kind,
                    "<h1>" + esc(displayName(name)) + ": " + kind + "</h1>\n<p>No users yet.</p>\n"
                    + "<p><a href=\"/user/" + esc(name) + "\">Back to profile</a></p>");
        }
        String id = base + "/user/" + name + "/" + kind;
        String page = r.query.get("page");
        Set<String> users = kind.equals("followers") ? new TreeSet<>(followersOf(name)) : following(name);
        List<Object> items = new ArrayList<>();
        // All of them on the first page, as the actors themselves.
        if ("1".equals(page)) for (String user : users) items.add(actor(user));
        Map<String, Object> collection = page == null
                ? obj("id", id, "type", "OrderedCollection", "totalItems", users.size(), "first", id + "?page=1")
                : obj("id", id + "?page=" + page, "type", "OrderedCollectionPage", "totalItems", users.size(),
                      "partOf", id, "orderedItems", items);
        return json(200, "application/activity+json", collection);
    }

    private Map<String, Object> actor(String name) {
        String id = base + "/user/" + name;
        return obj("id", id, "type", "Person", "name", displayName(name),
                "summary", "<p>" + esc(profiles.get(name).get("summary")) + "</p>", "preferredUsername", name,
                "inbox", id + "/inbox", "outbox", id + "/outbox",
                "followers", id + "/followers", "following", id + "/following",
                "icon", obj("type", "Image", "url", base + "/static/avatar/" + name + ".png"));
    }

    // ---------------------------------------------------------------- books, authors, editions

    private record Author(int id, String name, String bio, String born, String died) {}

    private record Book(int id, int work, String title, String description, String language, String format,
                        int pages, String published, String isbn, int authorId) {}

    private final Map<Integer, Author> authors = new ConcurrentHashMap<>();
    private final Map<Integer, Book> books = new ConcurrentHashMap<>();
    private final Map<String, Integer> remoteBooks = new ConcurrentHashMap<>();                   // remote URL -> book id
    private final AtomicInteger nextId = new AtomicInteger(1);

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

    /** The statuses about book [id] (their bookUrl is its page) of this type, oldest first. */
    private List<Status> bookStatuses(int id, String type) {
        String url = base + "/book/" + id;
        return statuses().stream().filter(s -> url.equals(s.bookUrl()) && s.type().equals(type)).toList();
    }

    /** The book pages, or null when the path names no book or author. */
    private Response bookRoute(Request r) {
        if (r.path.equals("/resolve-book")) {
            String remote = r.query.getOrDefault("remote_id", "");
            Matcher m = Pattern.compile("^" + Pattern.quote(base) + "/book/(\\d+)").matcher(remote);
            Integer id = m.find() ? Integer.valueOf(m.group(1)) : remoteBooks.get(remote);
            if (id == null || !books.containsKey(id)) return html(404, "Not found", "<h1>Not found</h1><p>Could not find that book.</p>");
            return new Response(302, null, "").header("Location", "/book/" + id);
        }
        Matcher m = Pattern.compile("^/(book|author)/(\\d+)(\\.json)?(/.*)?$").matcher(r.path);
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
                bookStatuses(id, type).stream().filter(s -> s.user().equals(user)).toList())));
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
                + "<div id=\"reviews\">\n" + statusesHtml(bookStatuses(b.id, "Review").stream()
                        .filter(s -> s.privacy().equals("public")).toList()) + "</div>");
    }

    private String statusesHtml(List<Status> list) {
        StringBuilder sb = new StringBuilder();
        for (Status s : list) {
            sb.append("<article class=\"status\" data-id=\"").append(statusUrl(s)).append("\" data-type=\"").append(s.type()).append("\">\n")
                    .append("<a class=\"status-user\" href=\"/user/").append(esc(s.user())).append("\">").append(esc(displayName(s.user()))).append("</a>\n")
                    .append(s.rating() == null ? "" : "<span class=\"stars\" data-rating=\"" + s.rating() + "\"></span>\n")
                    .append("<div class=\"status-content\"><p>").append(esc(s.content())).append("</p></div>\n")
                    .append("<time datetime=\"").append(s.published()).append("\">").append(s.published(), 0, 10).append("</time>\n</article>\n");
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

    // ---------------------------------------------------------------- statuses (the Activity tab)

    /** A status: a post, comment, review or quotation; likes and boosts are the usernames that gave them. */
    public record Status(int id, String user, String type, String content, String contentWarning, String privacy,
                         String published, Integer replyTo, String bookTitle, String bookUrl, Double rating,
                         Set<String> likes, Set<String> boosts) {}

    private static final int FEED_PAGE_SIZE = 10;
    private final Map<Integer, Status> statuses = new ConcurrentHashMap<>();
    private final Map<String, Integer> userNumbers = new ConcurrentHashMap<>();        // username -> numeric id
    private final AtomicInteger nextStatusId = new AtomicInteger(1);

    /** The privacy the account's preferences page preselects for new posts ("public" until set). */
    public void setDefaultPrivacy(String user, String level) {
        profiles.get(user).put("default_post_privacy", level);
    }

    /** Adds a public status by an existing account; bookTitle, bookUrl, rating and contentWarning may be null. */
    public int addStatus(String user, String type, String content, String bookTitle, String bookUrl,
                         Double rating, String contentWarning) {
        if (!passwords.containsKey(user)) throw new IllegalArgumentException("no such account: " + user);
        return putStatus(user, type, content, contentWarning, "public", null, bookTitle, bookUrl, rating);
    }

    /** Adds a public note by an existing account. */
    public int addStatus(String user, String content) {
        return addStatus(user, "Note", content, null, null, null, null);
    }

    /** Deletes a status, as its author would; later likes and boosts of it get 404. */
    public void deleteStatus(int id) {
        statuses.remove(id);
    }

    /** Every status, oldest first. */
    public List<Status> statuses() {
        List<Status> list = new ArrayList<>(statuses.values());
        list.sort(Comparator.comparingInt(Status::id));
        return list;
    }

    private int putStatus(String user, String type, String content, String contentWarning, String privacy,
                          Integer replyTo, String bookTitle, String bookUrl, Double rating) {
        int id = nextStatusId.getAndIncrement();
        statuses.put(id, new Status(id, user, type, content, contentWarning, privacy, Instant.now().toString(), replyTo,
                bookTitle, bookUrl, rating, ConcurrentHashMap.newKeySet(), ConcurrentHashMap.newKeySet()));
        return id;
    }

    private int userNumber(String user) {
        return userNumbers.computeIfAbsent(user, u -> userNumbers.size() + 1);
    }

    private String statusUrl(Status s) {
        return base + "/user/" + s.user + "/status/" + s.id;
    }

    /** The routes of statuses: feed, posting, likes and boosts, outboxes and status documents; null for any other path. */
    private Response statusRoute(Request r) {
        boolean get = r.method.equals("GET");
        String path = r.path;
        if (path.equals("/home")) return get ? signedIn(r, user -> feedPage(r, user)) : notAllowed("GET");
        if (path.equals("/post/") || path.equals("/post/reply")) {
            return r.method.equals("POST") ? signedIn(r, user -> post(r, user, path.endsWith("reply"))) : notAllowed("POST");
        }
        Matcher action = Pattern.compile("/(favorite|unfavorite|boost|unboost)/(\\d+)").matcher(path);
        if (action.matches()) {
            String verb = action.group(1);
            int id = Integer.parseInt(action.group(2));
            return r.method.equals("POST") ? signedIn(r, user -> interact(r, user, verb, id)) : notAllowed("POST");
        }
        Matcher actor = Pattern.compile("/user/([^/]+)").matcher(path);
        // An actor's URL answers with its JSON when asked for it (Accept), as the outbox's "actor" is followed.
        if (actor.matches() && get && passwords.containsKey(actor.group(1)) && r.accept.contains("json")) {
            return json(200, "application/activity+json", actor(actor.group(1)));
        }
        Matcher m = Pattern.compile("/user/([^/]+)/(outbox|status/(\\d+))").matcher(path);
        if (!m.matches() || !passwords.containsKey(m.group(1))) return null;
        if (!get) return notAllowed("GET");
        String name = m.group(1);
        if (m.group(2).equals("outbox")) return outbox(r, name);
        Status s = statuses.get(Integer.parseInt(m.group(3)));
        if (s == null || !s.user.equals(name) || s.privacy.equals("direct")) return null;
        return r.accept.contains("text/html") ? html(200, displayName(name), statusCard(s, null, ""))
                : json(200, "application/activity+json", statusJson(s));
    }

    /** Django's check: the form's token must be the csrftoken cookie's. */
    private static boolean csrfOk(Request r, Map<String, String> form) {
        String token = r.cookies.get("csrftoken");
        return token != null && token.equals(form.get("csrfmiddlewaretoken"));
    }

    private static Response csrfFailed() {
        return html(403, "Forbidden", "<h1>403 Forbidden</h1><p>CSRF verification failed. Request aborted.</p>");
    }

    /** The home feed: every status its viewer may see, newest first, ten a page. */
    private Response feedPage(Request r, String user) {
        int page = Math.max(1, parseIntOr(r.query.get("page"), 1));
        List<Status> visible = new ArrayList<>();
        for (Status s : statuses()) if (!s.privacy.equals("direct") || s.user.equals(user)) visible.add(0, s);
        String token = r.cookies.getOrDefault("csrftoken", "");
        StringBuilder body = new StringBuilder("<h1>Home</h1>\n")
                .append("<form name=\"status\" method=\"post\" action=\"/post/\">\n")
                .append("<input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\"").append(esc(token)).append("\">\n")
                .append("<input type=\"hidden\" name=\"user\" value=\"").append(userNumber(user)).append("\">\n")
                .append("<textarea name=\"content\"></textarea>\n<button type=\"submit\">Post</button>\n</form>\n");
        int from = (page - 1) * FEED_PAGE_SIZE;
        for (int i = from; i < Math.min(visible.size(), from + FEED_PAGE_SIZE); i++) body.append(statusCard(visible.get(i), user, token));
        if (visible.size() > from + FEED_PAGE_SIZE) body.append("<a class=\"pagination-next\" href=\"/home?page=").append(page + 1).append("\">Next</a>\n");
        return html(200, "Home", body.toString());
    }

    /** A status as the feed shows it; of each like and boost form pair, the one that does not apply is hidden. */
    private String statusCard(Status s, String viewer, String token) {
        String link = "/user/" + esc(s.user) + "/status/" + s.id;
        StringBuilder card = new StringBuilder("<article class=\"status\" data-status-type=\"" + esc(s.type) + "\">\n<header>")
                .append("<a class=\"status-user\" href=\"/user/").append(esc(s.user)).append("\"><img class=\"avatar\" src=\"/static/avatar/")
                .append(esc(s.user)).append(".png\" alt=\"\"> ").append(esc(displayName(s.user))).append("</a>\n")
                .append("<time datetime=\"").append(s.published).append("\">").append(s.published, 0, 10).append("</time></header>\n");
        if (s.bookTitle != null) {
            card.append("<a class=\"status-book\" href=\"").append(esc(s.bookUrl == null ? "#" : s.bookUrl)).append("\">")
                    .append(esc(s.bookTitle)).append("</a>\n");
        }
        if (s.rating != null) card.append("<span class=\"stars\" data-rating=\"").append(s.rating).append("\">").append(s.rating).append(" stars</span>\n");
        if (s.contentWarning != null) card.append("<p class=\"content-warning\">").append(esc(s.contentWarning)).append("</p>\n");
        card.append("<div class=\"status-body\"><p>").append(esc(s.content)).append("</p></div>\n")
                .append("<a class=\"status-link\" href=\"").append(link).append("\">").append(s.published, 0, 10).append("</a>\n");
        if (viewer != null) {
            boolean liked = s.likes.contains(viewer);
            boolean boosted = s.boosts.contains(viewer);
            card.append(interactionForm("favorite", s.id, token, liked)).append(interactionForm("unfavorite", s.id, token, !liked))
                    .append(interactionForm("boost", s.id, token, boosted)).append(interactionForm("unboost", s.id, token, !boosted));
        }
        return card.append("</article>\n").toString();
    }

    private static String interactionForm(String name, int id, String token, boolean hidden) {
        return "<form name=\"" + name + "\" action=\"/" + name + "/" + id + "\" method=\"post\" class=\"interaction"
                + (hidden ? " is-hidden" : "") + "\"><input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\""
                + esc(token) + "\"><button type=\"submit\">" + name + "</button></form>\n";
    }

    /** A new status or reply from the compose form: the user field must be the signed-in user's number. */
    private Response post(Request r, String user, boolean reply) {
        Map<String, String> form = parseForm(r.body);
        if (!csrfOk(r, form)) return csrfFailed();
        if (!String.valueOf(userNumber(user)).equals(form.get("user"))) return html(403, "Forbidden", "<h1>403 Forbidden</h1>");
        String content = form.getOrDefault("content", "").trim();
        String privacy = form.getOrDefault("privacy", "public");
        Integer parent = reply ? Integer.valueOf(parseIntOr(form.get("reply_parent"), -1)) : null;
        if (content.isEmpty() || !List.of("public", "unlisted", "followers", "direct").contains(privacy)
                || (reply && !statuses.containsKey(parent))) {
            return html(400, "Bad request", "<ul class=\"errorlist\"><li>This form is not valid.</li></ul>");
        }
        String warning = form.get("content_warning");
        if (warning != null && warning.isBlank() && !"on".equals(form.get("sensitive"))) warning = null;
        putStatus(user, reply ? "Comment" : "Note", content, warning == null ? null : warning.trim(), privacy, parent, null, null, null);
        return new Response(302, null, "").header("Location", "/");
    }

    private Response interact(Request r, String user, String action, int id) {
        if (!csrfOk(r, parseForm(r.body))) return csrfFailed();
        Status s = statuses.get(id);
        if (s == null) return html(404, "Not found", "<h1>Not found</h1>");
        switch (action) {
            case "favorite" -> s.likes.add(user);
            case "unfavorite" -> s.likes.remove(user);
            case "boost" -> s.boosts.add(user);
            default -> s.boosts.remove(user);
        }
        return new Response(302, null, "").header("Location", "/");
    }

    /** An actor's outbox: the collection, or (with ?page=N) ten Create activities of its public statuses a page. */
    private Response outbox(Request r, String name) {
        String id = base + "/user/" + name + "/outbox";
        List<Map<String, Object>> items = new ArrayList<>();
        for (Status s : statuses()) {
            if (s.user.equals(name) && s.privacy.equals("public")) {
                items.add(0, obj("id", statusUrl(s) + "/activity", "type", "Create", "actor", base + "/user/" + name,
                        "published", s.published, "object", statusJson(s)));
            }
        }
        String page = r.query.get("page");
        if (page == null) return json(200, "application/activity+json", obj("id", id, "type", "OrderedCollection", "totalItems", items.size(), "first", id + "?page=1"));
        int from = (Math.max(1, parseIntOr(page, 1)) - 1) * FEED_PAGE_SIZE;
        return json(200, "application/activity+json", obj("id", id + "?page=" + page, "type", "OrderedCollectionPage", "partOf", id,
                "orderedItems", items.subList(Math.min(from, items.size()), Math.min(from + FEED_PAGE_SIZE, items.size()))));
    }

    private Map<String, Object> statusJson(Status s) {
        Map<String, Object> json = obj("id", statusUrl(s), "type", s.type, "attributedTo", base + "/user/" + s.user,
                "published", s.published, "content", "<p>" + esc(s.content) + "</p>",
                "sensitive", s.contentWarning != null);
        if (s.contentWarning != null) json.put("summary", s.contentWarning);
        if (s.bookUrl != null) json.put("inReplyToBook", s.bookUrl);
        if (s.rating != null) json.put("rating", s.rating);
        if (s.replyTo != null && statuses.containsKey(s.replyTo)) json.put("inReplyTo", statusUrl(statuses.get(s.replyTo)));
        return json;
    }

    private static int parseIntOr(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- shelves (the My Books tab)

    /** A shelf: its identifier (the last segment of its URL), number (the unshelve form's), and books, oldest shelving first. */
    private record Shelf(String identifier, int number, String name, String description, String privacy, List<Integer> books) {}

    private static final String[][] SYSTEM_SHELVES = {
        {"to-read", "To Read"}, {"reading", "Currently Reading"}, {"read", "Read"}, {"stopped-reading", "Stopped Reading"}};
    private static final int SHELF_PAGE_SIZE = 10;
    private final Map<String, List<Shelf>> shelves = new ConcurrentHashMap<>();                 // username -> shelves

    /** [user]'s shelves, the four built-in ones first. */
    private List<Shelf> shelvesOf(String user) {
        return shelves.computeIfAbsent(user, u -> {
            List<Shelf> list = new CopyOnWriteArrayList<>();
            for (String[] s : SYSTEM_SHELVES) list.add(new Shelf(s[0], nextId.getAndIncrement(), s[1], "", "public", new CopyOnWriteArrayList<>()));
            return list;
        });
    }

    private Shelf shelf(String user, String identifier) {
        return shelvesOf(user).stream().filter(s -> s.identifier.equals(identifier)).findFirst().orElse(null);
    }

    /** A custom shelf of [user]; returns its identifier (its name as a slug, and its number). */
    public String addShelf(String user, String name, String description, String privacy) {
        int number = nextId.getAndIncrement();
        String slug = name.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        Shelf shelf = new Shelf(slug + "-" + number, number, name, description, privacy, new CopyOnWriteArrayList<>());
        shelvesOf(user).add(shelf);
        return shelf.identifier;
    }

    /** Puts book [bookId] on [user]'s shelf [identifier] (the last one shelved comes first on its pages). */
    public void shelveBook(String user, String identifier, int bookId) {
        shelf(user, identifier).books.add(bookId);
    }

    /** The names of [user]'s shelves, in order. */
    public List<String> shelfNames(String user) {
        return shelvesOf(user).stream().map(Shelf::name).toList();
    }

    /** The routes of shelves: the books page, each shelf's page and JSON, creating a shelf; null for any other path. */
    private Response shelfRoute(Request r) {
        boolean get = r.method.equals("GET");
        if (r.path.equals("/create-shelf/")) return get ? notAllowed("POST") : signedIn(r, user -> createShelf(r, user));
        Matcher m = Pattern.compile("/user/([^/]+)/books(?:/([^/.]+)(\\.json)?)?/?").matcher(r.path);
        if (!m.matches() || !passwords.containsKey(m.group(1))) return null;
        if (!get) return notAllowed("GET");
        String name = m.group(1);
        if (m.group(2) == null) return signedIn(r, user -> shelfPage(r, name, null));
        Shelf shelf = shelf(name, m.group(2));
        if (shelf == null) return null;
        if (m.group(3) == null) return signedIn(r, user -> shelfPage(r, name, shelf));
        String url = base + "/user/" + name + "/books/" + shelf.identifier;
        if (!r.query.containsKey("page")) {
            return json(200, "application/activity+json", obj("id", url, "type", "OrderedCollection", "name", shelf.name,
                    "totalItems", shelf.books.size(), "first", url + ".json?page=1"));
        }
        return json(200, "application/activity+json", obj("id", url + ".json?page=" + r.query.get("page"), "type", "OrderedCollectionPage",
                "partOf", url, "orderedItems", shelfPageBooks(shelf, r).stream().map(this::bookJson).toList()));
    }

    /** The books of page ?page=N (from 1) of [shelf], the last shelved first. */
    private List<Book> shelfPageBooks(Shelf shelf, Request r) {
        List<Integer> ids = new ArrayList<>(shelf.books);
        java.util.Collections.reverse(ids);
        int page = Math.max(1, parseIntOr(r.query.get("page"), 1));
        int from = Math.min(ids.size(), (page - 1) * SHELF_PAGE_SIZE);
        return ids.subList(from, Math.min(ids.size(), from + SHELF_PAGE_SIZE)).stream().map(books::get).toList();
    }

    /** The books page (the shelf list and the create-shelf form), or one shelf's page of book rows. */
    private Response shelfPage(Request r, String name, Shelf shelf) {
        String token = r.cookies.getOrDefault("csrftoken", "");
        StringBuilder body = new StringBuilder("<h1>" + esc(shelf == null ? displayName(name) + "'s books" : shelf.name) + "</h1>\n<div id=\"tour-user-shelves\">\n");
        for (Shelf s : shelvesOf(name)) {
            body.append("<a href=\"/user/").append(name).append("/books/").append(s.identifier).append("\">").append(esc(s.name)).append("</a>\n");
        }
        body.append("</div>\n");
        if (shelf != null) {
            body.append("<table>\n");
            for (Book b : shelfPageBooks(shelf, r)) {
                body.append("<tr class=\"book-row\"><td><a href=\"/book/").append(b.id).append("\"><span class=\"book-title\">").append(esc(b.title))
                        .append("</span></a></td><td><form name=\"unshelve\" method=\"post\" action=\"/unshelve/\"><input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\"")
                        .append(esc(token)).append("\"><input type=\"hidden\" name=\"shelf\" value=\"").append(shelf.number)
                        .append("\"><input type=\"hidden\" name=\"book\" value=\"").append(b.id).append("\"></form></td></tr>\n");
            }
            body.append("</table>\n");
        }
        body.append("<form name=\"create-shelf\" method=\"post\" action=\"/create-shelf/\">\n")
                .append("<input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\"").append(esc(token)).append("\">\n")
                .append("<input type=\"hidden\" name=\"user\" value=\"").append(userNumber(name)).append("\">\n")
                .append("<input type=\"text\" name=\"name\">\n<button type=\"submit\">Create shelf</button>\n</form>");
        return html(200, shelf == null ? displayName(name) + "'s books" : shelf.name, body.toString());
    }

    /** The create-shelf form: a shelf of the signed-in user (who must be the form's user), then 302 to it. */
    private Response createShelf(Request r, String user) {
        Map<String, String> form = parseForm(r.body);
        if (!csrfOk(r, form)) return csrfFailed();
        String name = form.getOrDefault("name", "").trim();
        if (name.isEmpty() || !String.valueOf(userNumber(user)).equals(form.get("user"))) {
            return html(200, "Create shelf", "<ul class=\"errorlist\"><li>This field is required.</li></ul>");
        }
        String identifier = addShelf(user, name, form.getOrDefault("description", ""), form.getOrDefault("privacy", "public"));
        return new Response(302, null, "").header("Location", "/user/" + user + "/books/" + identifier);
    }

    // ---------------------------------------------------------------- helpers

    private String displayName(String name) {
        String saved = profiles.get(name).get("name");
        return saved.isBlank() ? name : saved;
    }

    /** The text parts of a multipart/form-data body (its first line names the boundary). */
    private static Map<String, String> parseMultipart(String body) {
        Map<String, String> fields = new HashMap<>();
        String boundary = body.substring(0, body.indexOf("\r\n"));
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            String value = part.substring(split + 4);
            fields.putIfAbsent(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return fields;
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
        } else if (value instanceof Number || value instanceof Boolean) {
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
