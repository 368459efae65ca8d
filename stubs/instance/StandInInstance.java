/*
 * StandInInstance: a stand-in for the instance server (a BookWyrm-style instance) that the app
 * signs in to. It keeps all of its state in memory (accounts, sessions, notifications, follow
 * requests and followers, announcements) and
 * builds every answer from that state; nothing is canned and nothing is persisted.
 *
 * What it serves (base URL http://127.0.0.1:PORT):
 *   GET  /login                      Django-style login form; sets the csrftoken cookie
 *   POST /login                      checks CSRF + localname/password; 302 and a session cookie
 *   GET  /                           home page with <strong data-poll="notifications">N</strong>
 *                                    when signed in, a public landing page otherwise
 *   GET  /api/updates/notifications  {"count": N}                          (private)
 *   GET  /notifications              the notifications, newest first (now read), and the announcements (private)
 *   POST /notifications              clears the notifications (CSRF)        (private)
 *   POST /accept-follow-request      user=NAME: NAME becomes a follower (CSRF) (private)
 *   POST /delete-follow-request      user=NAME: the request is rejected (CSRF) (private)
 *   GET  /user/NAME.json             ActivityPub actor (application/activity+json)
 *   GET  /user/NAME/followers        OrderedCollection JSON, or HTML if Accept has text/html;
 *                                    ?page=N: the page, its orderedItems the actors themselves
 *   GET  /user/NAME/following        likewise (also as followers.json / following.json)
 *   GET  /user/NAME                  HTML profile page (counts, reading goal as <progress>, a pending request's accept/delete forms)
 *   POST /follow, /unfollow          user=NAME | NAME@host | @NAME | actor URL; 302 (private, CSRF)
 *   GET  /preferences/profile        the edit-profile form (multipart)            (private)
 *   POST /preferences/profile        saves every field of that form; 302          (private, CSRF)
 *   GET  /get-started/users/         who to follow: discoverable users not yet followed (private)
 *   GET  /resolve-book?remote_id=URL 302 to the local page of a book (its own URL or a remote one)
 *   GET  /book/N[.json]              a book (edition): HTML page with its reviews and facts (setFacts), or its JSON
 *   GET  /book/N/editions            the editions of its work, ?language=X, 10 a page (?page=P)
 *   GET  /book/N/review|comment|quote  the signed-in user's own statuses of that kind (private)
 *   GET  /author/N.json              an author's JSON (with a website, setFacts)
 *   GET  /book/N/edit                the book's edit form: pages, format, language, an author to add (private)
 *   POST /book/N/edit                saves it, 302; an author to add whose name is like known authors' gets the
 *                                    form again asking which (author_match-0: a number, or the name: new) (private, CSRF)
 *   GET  /home?page=N                the home feed: the user's and followed users' statuses and boosts as cards,
 *                                    a boost's naming its booster, with like/boost forms (private)
 *   POST /post/, /post/reply         a new status / a reply (compose form: user, content, privacy,
 *                                    content_warning, sensitive, reply_parent)          (private)
 *   POST /favorite/ID, /unfavorite/ID, /boost/ID, /unboost/ID                          (private)
 *   GET  /user/NAME/outbox[?page=N]  Create activities of the user's public statuses, Announce of its boosts (JSON)
 *   GET  /static/avatar/NAME.png, /static/cover/N.png  a user's avatar, a book's cover (setAvatar, setCover): one colour
 *   GET  /user/NAME/status/ID        a status as ActivityPub JSON, or HTML if Accept has text/html
 *   GET  /user/NAME/books[/SHELF]    the shelf list (#tour-user-shelves), the create-shelf form (the
 *                                    user's number), book rows with unshelve forms, 15 a page    (private)
 *   GET  /user/NAME/books/SHELF.json the shelf's collection (totalItems), ?page=N its editions   (private)
 *   POST /shelve/ (book, shelf, change-shelf-from), /unshelve/ (book, shelf number),
 *        /create-shelf/ (name, description, privacy, user): 302 to the book / the new shelf  (private)
 *   POST /reading-status/want|start|finish|stop/BOOK  the status's shelf; start_date, finish_date,
 *        stopped_date date the open readthrough (today when blank); book pages show the viewer's
 *        unshelve forms (read status first)                                                  (private)
 *   POST /post/review, /post/rating, /post/quotation, /post/comment  a book's review (name, rating),
 *                                    rating alone, quotation (position, endposition), comment (private)
 *   POST /edit-readthrough, /create-readthrough  a reading's dates and progress            (private)
 *   GET  /search?q=Q&type=book|user[&page=P]  books (title, author or ISBN; 10 a page) or users
 *        &remote=true                also the remote books (addRemoteBook) by title or author, in .remote-results
 *   GET  /isbn/ISBN.json             the books with that ISBN as a JSON array of search results
 *   GET  /create-book                the create-book form (edit-book: title, add_author, isbn_13, pages, ...) (private)
 *   POST /create-book                a new book: 302 to its page; with authors, the confirmation page (the
 *                                    form again, an author_match-N radio group for each: the matching authors,
 *                                    then the name itself for a new author); a form without title: its errors
 *   POST /create-book/confirm        the book with the chosen authors (an id, or a name for a new one); 302
 * Private pages: no session cookie -> 302 to /login?next=PATH; a session cookie that is not
 * (or no longer) valid -> 403, which is how the app notices an expired session.
 *
 * Run by hand (JDK 17, no build step):
 *   java stubs/instance/StandInInstance.java --port 8080 --account alice:secret \
 *        [--account bob:pw2] [--status bob:"Reading Dune"] [--notification alice:FAVORITE:bob]
 *        [--announcement "Text"]
 * In tests: StandInInstance.start(0), addAccount(..), url(), addNotification(..), notificationCount(..),
 *           addAnnouncement(..), addStatus(..), deleteStatus(..), statuses(), setDefaultPrivacy(..),
 *           expireSessions(), follow(..), followersOf(..), following(..), setReadingGoal(..),
 *           profileField(..), stop(); books: addAuthor(..), addBook(..), addEdition(..), addRemoteBook(..);
 *           shelves: shelves(user), shelf(user, id), shelvesOf(user, book), addShelf(..), shelve(..), addReadthrough(..), readthroughs(user, book).
 *           reading: quotePages(..). created books: booksTitled(title), bookSummary(id).
 *           book edits: editBook(..), bookField(..).
 *           stats: addRating(..). feed: boost(..). images: setAvatar(..), setCover(..).
 *   (a shelf's page has Shelved and Finished columns; ?sort=-finish_date lists the latest finished first,
 *   an out-of-range page is the last one, and a.pagination-previous links the page before)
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
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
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
    private final Map<String, List<Notification>> unread = new ConcurrentHashMap<>(); // username -> notifications
    private final Map<String, Set<String>> followers = new ConcurrentHashMap<>();      // username -> followers
    private final Map<String, Map<String, String>> profiles = new ConcurrentHashMap<>(); // username -> form fields
    private final Map<String, int[]> goals = new ConcurrentHashMap<>();               // username -> {goal, read}
    private final Map<String, Long> slowPaths = new ConcurrentHashMap<>();            // path -> delay (ms)
    private final Set<String> failingPaths = ConcurrentHashMap.newKeySet();           // paths answered with 500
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

    /** Tests: requests for [path] are answered only after [millis]. */
    public void slow(String path, long millis) {
        slowPaths.put(path, millis);
    }

    /** Tests: requests for [path] fail with a server error. */
    public void fail(String path) {
        failingPaths.add(path);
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
        List<String> announcements = new ArrayList<>();
        List<String[]> statusArgs = new ArrayList<>();
        if (args.length % 2 != 0) usage();
        for (int i = 0; i < args.length; i += 2) {
            String flag = args[i];
            String[] pair = args[i + 1].split(":", 2);
            switch (flag) {
                case "--port" -> port = Integer.parseInt(args[i + 1]);
                case "--account" -> accounts.add(pair);
                case "--notification" -> notifications.add(args[i + 1].split(":", 3));
                case "--announcement" -> announcements.add(args[i + 1]);
                case "--status" -> statusArgs.add(pair);
                default -> usage();
            }
            if (flag.equals("--account") && pair.length != 2) usage();
            if (flag.equals("--notification") && args[i + 1].split(":", 3).length != 3) usage();
        }
        StandInInstance instance = start(port);
        for (String[] a : accounts) instance.addAccount(a[0], a[1]);
        for (String[] n : notifications) instance.addNotification(n[0], n[1], n[2], null);
        for (String a : announcements) instance.addAnnouncement(a, null, null, null);
        for (String[] st : statusArgs) instance.addStatus(st[0], st[1]);
        System.out.println("Stand-in instance running at " + instance.url());
    }

    private static void usage() {
        System.err.println("usage: java stubs/instance/StandInInstance.java [--port N] --account user:password"
                + " [--account user:password ...] [--status user:text ...] [--notification user:TYPE:fromuser ...]"
                + " [--announcement text ...]");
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
                Thread.sleep(slowPaths.getOrDefault(req.path, 0L));
                resp = failingPaths.contains(req.path) ? html(500, "Server error", "<p>Server error</p>") : route(req);
            } catch (InterruptedException e) {
                throw new IOException(e);
            } catch (RuntimeException e) {
                e.printStackTrace();
                resp = html(500, "Server error", "<p>Server error</p>");
            }
            for (String[] h : resp.headers) ex.getResponseHeaders().add(h[0], h[1]);
            if (resp.type != null) ex.getResponseHeaders().set("Content-Type", resp.type);
            byte[] bytes = resp.body.getBytes(resp.type != null && resp.type.startsWith("image/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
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
        Response reading = readingRoute(r);
        if (reading != null) return reading;
        Response edit = bookEditRoute(r);
        if (edit != null) return edit;
        if (path.equals("/api/updates/notifications")) {
            return get ? signedIn(r, user -> json(200, "application/json", obj("count", unreadCount(user))))
                       : notAllowed("GET");
        }
        Response notifications = notificationRoutes(r);
        if (notifications != null) return notifications;
        Response create = createBookRoute(r);
        if (create != null) return create;
        if (path.equals("/resolve-book") || path.startsWith("/book/") || path.startsWith("/author/")) {
            Response book = get ? bookRoute(r) : notAllowed("GET");
            if (book != null) return book;
        }
        Response search = get ? searchRoute(r) : null;
        if (search != null) return search;
        if (path.startsWith("/user/")) {
            String[] parts = path.substring("/user/".length()).split("/", -1);
            if (parts.length == 1 && parts[0].endsWith(".json")) {
                String name = parts[0].substring(0, parts[0].length() - ".json".length());
                if (passwords.containsKey(name)) return get ? json(200, "application/activity+json", actor(name)) : notAllowed("GET");
            } else if (parts.length == 1 && passwords.containsKey(parts[0])) {
                if (!get) return notAllowed("GET");
                return r.accept.contains("json") ? json(200, "application/activity+json", actor(parts[0])) : profilePage(r, parts[0]);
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
        Matcher image = Pattern.compile("/static/(avatar/([^/]+)|cover/(\\d+))\\.png").matcher(path);
        if (get && image.matches() && (image.group(2) != null ? avatars.contains(image.group(2)) : covers.contains(Integer.valueOf(image.group(3))))) {
            return image.group(2) != null ? plainImage(64, 64, 0x5B8DB8) : plainImage(60, 90, 0x8A5A44);
        }
        return html(404, "Not found", "<h1>Not found</h1><p>There is nothing at " + esc(path) + ".</p>");
    }

    /** Runs page for the signed-in user; 302 to the login page without a session cookie, 403 with a stale one. */
    private Response signedIn(Request r, Function<String, Response> page) {
        String sid = r.cookies.get(SESSION_COOKIE);
        if (sid == null) {
            String next = URLEncoder.encode(r.path, StandardCharsets.UTF_8).replace("%2F", "/");
            return redirect("/login?next=" + next);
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
        return redirect(location)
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
                + "<strong data-poll=\"notifications\" class=\"tag is-small\">" + unreadCount(user) + "</strong></a>\n"
                + "<a href=\"/user/" + esc(user) + "\">" + esc(displayName(user)) + "</a>\n"
                + "</nav>\n<h1>Home</h1>\n<p>Welcome back, " + esc(displayName(user)) + ".</p>"));
    }

    /** A user's page; a follow request of theirs to the signed-in viewer shows its accept and delete forms. */
    private Response profilePage(Request r, String name) {
        int[] goal = goals.get(name);
        String viewer = viewer(r);
        boolean asks = viewer != null && followRequests.getOrDefault(viewer, Set.of()).contains(name);
        return html(200, displayName(name),
                "<h1>" + esc(displayName(name)) + "</h1>\n"
                + (asks ? followRequestForms("<input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\""
                        + esc(r.cookies.getOrDefault("csrftoken", "")) + "\">", name) : "")
                + avatarHtml(name) + "\n"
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
        return redirect("/user/" + target);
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
        return redirect("/preferences/profile");
    }

    private Response whoToFollowPage(String user) {
        StringBuilder body = new StringBuilder("<h1>Who to follow</h1>\n<div class=\"columns\">\n");
        for (String name : new TreeSet<>(passwords.keySet())) {
            if (name.equals(user) || followersOf(name).contains(user) || profileField(name, "discoverable") == null) continue;
            body.append("<div class=\"column is-flex\"><div class=\"box\">")
                    .append("<a href=\"/user/").append(esc(name)).append("\" class=\"has-text-default\">")
                    .append(avatarHtml(name))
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
        Map<String, Object> actor = obj("id", id, "type", "Person", "name", displayName(name),
                "summary", "<p>" + esc(profiles.get(name).get("summary")) + "</p>", "preferredUsername", name,
                "inbox", id + "/inbox", "outbox", id + "/outbox",
                "followers", id + "/followers", "following", id + "/following",
                "icon", obj("type", "Image", "url", base + "/static/avatar/" + name + ".png"));
        if (!avatars.contains(name)) actor.remove("icon");
        return actor;
    }

    private final Set<String> avatars = ConcurrentHashMap.newKeySet();                    // users who have an avatar

    /** Gives [username] an avatar (a plain one-colour image), which their actor JSON and the pages then name. */
    public void setAvatar(String username) {
        avatars.add(username);
    }

    /** The user's avatar as the pages show it; "" when they have none. */
    private String avatarHtml(String name) {
        return avatars.contains(name) ? "<img class=\"avatar\" src=\"/static/avatar/" + esc(name) + ".png\" alt=\"\">" : "";
    }

    /** A plain one-colour PNG (an avatar or a cover); its bytes as ISO-8859-1 characters, which handle sends as bytes. */
    private static Response plainImage(int width, int height, int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) image.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return new Response(200, "image/png", out.toString(StandardCharsets.ISO_8859_1));
    }

    // ---------------------------------------------------------------- notifications, follow requests, announcements

    /** Another user's (from) act that an account is told of; about names the status, if any. */
    private record Notification(int id, String type, String from, String about) {}

    private record Announcement(int id, String preview, String content, String eventDate, String postedBy) {}

    /** Each kind of notification: the page's icon class and its words. */
    private static final Map<String, String[]> NOTIFICATION_KINDS = Map.of(
            "REPLY", new String[] {"icon-comment", "replied to your status"},
            "MENTION", new String[] {"icon-local", "mentioned you in a status"},
            "FAVORITE", new String[] {"icon-heart", "liked your status"},
            "BOOST", new String[] {"icon-boost", "boosted your status"},
            "FOLLOW", new String[] {"icon-user", "followed you"},
            "FOLLOW_REQUEST", new String[] {"icon-user", "sent you a follow request"});

    private final AtomicInteger nextNotificationId = new AtomicInteger(1);
    private final Map<String, Set<String>> followRequests = new ConcurrentHashMap<>(); // username -> who asks
    private final List<Announcement> announcements = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> lastSeen = new ConcurrentHashMap<>();           // username -> newest id seen

    /**
     * User from acts towards the account to: REPLY, MENTION, FAVORITE or BOOST (of the status about),
     * FOLLOW (from becomes a follower) or FOLLOW_REQUEST (pending until accepted or rejected). Each
     * gives one unread notification. Likes, boosts, replies and mentions through the forms make them too.
     */
    public void addNotification(String to, String type, String from, String about) {
        List<Notification> list = unread.get(to);
        if (list == null) throw new IllegalArgumentException("no such account: " + to);
        if (!NOTIFICATION_KINDS.containsKey(type)) throw new IllegalArgumentException("no such notification type: " + type);
        if (type.equals("FOLLOW")) followersOf(to).add(from);
        if (type.equals("FOLLOW_REQUEST")) followRequests.computeIfAbsent(to, k -> ConcurrentHashMap.newKeySet()).add(from);
        list.add(new Notification(nextNotificationId.getAndIncrement(), type, from, about));
    }

    /** A status's author, or a user it mentions, is told of another account's act (not of their own). */
    private void notifyOf(String to, String type, String from, String about) {
        if (!to.equals(from) && unread.containsKey(to)) addNotification(to, type, from, about);
    }

    /** How many notifications username has (clearing them empties the list). */
    public int notificationCount(String username) {
        return unread.get(username).size();
    }

    /** The notifications that came after the user last saw the notifications page. */
    private int unreadCount(String username) {
        int seen = lastSeen.getOrDefault(username, 0);
        return (int) unread.get(username).stream().filter(n -> n.id > seen).count();
    }

    /** An announcement of the instance, shown on every account's notifications page. */
    public void addAnnouncement(String preview, String content, String eventDate, String postedBy) {
        announcements.add(new Announcement(announcements.size() + 1, preview, content, eventDate, postedBy));
    }

    /** The notifications page and its forms; null for any other path. */
    private Response notificationRoutes(Request r) {
        String path = r.path.length() > 1 && r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        boolean post = r.method.equals("POST");
        return switch (path) {
            case "/notifications" -> r.method.equals("GET") ? signedIn(r, user -> notificationsPage(r, user))
                    : post ? signedIn(r, user -> formPost(r, form -> {
                        unread.get(user).clear();
                        return redirect("/notifications");
                    })) : notAllowed("GET, POST");
            case "/accept-follow-request", "/delete-follow-request" -> post
                    ? signedIn(r, user -> formPost(r, form -> answerFollowRequest(user, form.get("user"), path.startsWith("/accept"))))
                    : notAllowed("POST");
            default -> null;
        };
    }

    /** Runs action on the posted form when its CSRF token is the csrftoken cookie's; 403 otherwise. */
    private Response formPost(Request r, Function<Map<String, String>, Response> action) {
        Map<String, String> form = parseForm(r.body);
        return csrfOk(r, form) ? action.apply(form) : csrfFailed();
    }

    /** The display name of an account; a user who has none here goes by their name. */
    private String nameOf(String user) {
        return profiles.containsKey(user) ? displayName(user) : user;
    }

    /** Accepted: from follows user, and the request's notification says so. Rejected: both go. */
    private Response answerFollowRequest(String user, String from, boolean accept) {
        Set<String> pending = followRequests.get(user);
        if (from == null || pending == null || !pending.remove(from)) {
            return html(404, "Not found", "<h1>Not found</h1><p>No follow request from " + esc(String.valueOf(from)) + ".</p>");
        }
        if (accept) followersOf(user).add(from);
        List<Notification> list = unread.get(user);
        for (Notification n : list) {
            if (n.type.equals("FOLLOW_REQUEST") && n.from.equals(from)) {
                if (accept) list.set(list.indexOf(n), new Notification(n.id, "FOLLOW", from, null));
                else list.remove(n);
            }
        }
        return redirect("/user/" + from);
    }

    /** The accept and delete forms of from's follow request. */
    private static String followRequestForms(String csrf, String from) {
        StringBuilder forms = new StringBuilder();
        for (String[] answer : new String[][] {{"accept-follow-request", "Accept"}, {"delete-follow-request", "Delete"}}) {
            forms.append("<form method=\"post\" action=\"/").append(answer[0]).append("\">").append(csrf)
                .append("<input type=\"hidden\" name=\"user\" value=\"").append(esc(from)).append("\">")
                .append("<button type=\"submit\">").append(answer[1]).append("</button></form>\n");
        }
        return forms.toString();
    }

    private Response notificationsPage(Request r, String user) {
        String csrf = "<input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\""
                + esc(r.cookies.getOrDefault("csrftoken", "")) + "\">";
        // Seeing the page reads them all: the unread count starts again from 0.
        lastSeen.put(user, nextNotificationId.get() - 1);
        StringBuilder body = new StringBuilder("<h1>Notifications</h1>\n");
        for (Announcement a : announcements) {
            body.append("<aside class=\"notification is-info\" id=\"announcement-").append(a.id).append("\">\n")
                .append("<p class=\"announcement-preview\">").append(esc(a.preview)).append("</p>\n");
            if (a.content != null) body.append("<div class=\"announcement-content\"><p>").append(esc(a.content)).append("</p></div>\n");
            if (a.eventDate != null) body.append("<span class=\"announcement-date\">").append(esc(a.eventDate)).append("</span>\n");
            if (a.postedBy != null) {
                body.append("<p class=\"announcement-posted-by\">Posted by <a href=\"/user/").append(esc(a.postedBy)).append("\">")
                    .append(esc(nameOf(a.postedBy))).append("</a></p>\n");
            }
            body.append("</aside>\n");
        }
        List<Notification> list = unread.get(user);
        body.append("<form name=\"clear\" method=\"post\" action=\"/notifications\">").append(csrf)
            .append("<button type=\"submit\">Delete notifications</button></form>\n");
        if (list.isEmpty()) body.append("<p>You're all caught up!</p>\n");
        Set<String> pending = followRequests.getOrDefault(user, Set.of());
        for (int i = list.size() - 1; i >= 0; i--) {
            Notification n = list.get(i);
            String[] kind = NOTIFICATION_KINDS.get(n.type);
            body.append("<div class=\"notification\" id=\"notification-").append(n.id).append("\">\n")
                .append("<span class=\"icon ").append(kind[0]).append("\" aria-hidden=\"true\"></span>\n")
                .append("<a href=\"/user/").append(esc(n.from)).append("\">").append(avatarHtml(n.from))
                .append(esc(nameOf(n.from))).append("</a> ")
                .append(kind[1]).append(n.about == null ? "" : ": <em>" + esc(n.about) + "</em>").append('\n');
            if (n.type.equals("FOLLOW_REQUEST") && pending.contains(n.from)) body.append(followRequestForms(csrf, n.from));
            body.append("</div>\n");
        }
        return html(200, "Notifications", body.toString());
    }

    private static Response redirect(String location) {
        return new Response(302, null, "").header("Location", location);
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

    private final Map<Integer, String> series = new ConcurrentHashMap<>();                        // book id -> series name

    /** Puts [book] in the series [name], which its page names (isPartOf). */
    public void setSeries(int book, String name) {
        series.put(book, name);
    }

    private final Set<Integer> covers = ConcurrentHashMap.newKeySet();                    // books that have a cover

    /** Gives [book] a cover (a plain one-colour image), which its JSON, its page and the feed's cards then name. */
    public void setCover(int book) {
        covers.add(book);
    }

    /** The cover of the book at [bookUrl] (this instance's /book/N), or null when it has none. */
    private String coverUrl(String bookUrl) {
        Matcher m = Pattern.compile("^" + Pattern.quote(base) + "/book/(\\d+)$").matcher(bookUrl == null ? "" : bookUrl);
        return m.matches() && covers.contains(Integer.valueOf(m.group(1))) ? base + "/static/cover/" + m.group(1) + ".png" : null;
    }

    private final Map<Integer, Map<String, String>> facts = new ConcurrentHashMap<>();           // book or author id -> fact -> value

    /**
     * Facts of book or author [id] that their page or JSON carries: a book's publisher, firstPublished, subjects
     * (comma-separated), oclc, openLibrary and inventaire ids, and its download links free, loan and purchase (URLs);
     * an author's website.
     */
    public void setFacts(int id, Map<String, String> values) {
        facts.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).putAll(values);
    }

    /** A book's facts in the page's markup: schema.org microdata, the catalogues' links, the download links. */
    private String factsHtml(int id) {
        Map<String, String> f = facts.getOrDefault(id, Map.of());
        StringBuilder sb = new StringBuilder();
        Map.of("publisher", "publisher", "firstPublished", "dateCreated", "oclc", "oclcNumber").forEach((fact, prop) -> {
            if (f.containsKey(fact)) sb.append("<meta itemprop=\"").append(prop).append("\" content=\"").append(esc(f.get(fact))).append("\">\n");
        });
        if (f.containsKey("subjects")) for (String subject : f.get("subjects").split(",")) {
            sb.append("<a itemprop=\"about\" href=\"/search?q=").append(esc(subject.trim())).append("\">").append(esc(subject.trim())).append("</a>\n");
        }
        if (f.containsKey("openLibrary")) sb.append("<a href=\"https://openlibrary.org/books/").append(esc(f.get("openLibrary"))).append("\">Open Library</a>\n");
        if (f.containsKey("inventaire")) sb.append("<a href=\"https://inventaire.io/entity/").append(esc(f.get("inventaire"))).append("\">Inventaire</a>\n");
        for (String kind : List.of("free", "loan", "purchase")) {
            if (f.containsKey(kind)) sb.append("<a class=\"file-link\" data-kind=\"").append(kind).append("\" href=\"").append(esc(f.get(kind))).append("\">").append(kind).append("</a>\n");
        }
        return sb.toString();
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
            return redirect("/book/" + id);
        }
        Matcher m = Pattern.compile("^/(book|author)/(\\d+)(\\.json)?(/.*)?$").matcher(r.path);
        if (!m.matches()) return null;
        int id = Integer.parseInt(m.group(2));
        String rest = m.group(4) == null ? "" : m.group(4);
        if (m.group(1).equals("author")) {
            Author a = authors.get(id);
            if (a == null || m.group(3) == null || !rest.isEmpty()) return null;
            Map<String, Object> author = obj("id", base + "/author/" + id, "type", "Author", "name", a.name,
                    "bio", "<p>" + esc(a.bio) + "</p>", "born", a.born, "died", a.died,
                    "wikipediaLink", "https://en.wikipedia.org/wiki/" + a.name.replace(' ', '_'));
            String website = facts.getOrDefault(id, Map.of()).get("website");
            if (website != null) author.put("website", website);
            return json(200, "application/activity+json", author);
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
        Map<String, Object> json = obj("id", base + "/book/" + b.id, "type", "Edition", "title", b.title, "description", "<p>" + esc(b.description) + "</p>",
                "publishedDate", b.published + "T00:00:00Z", "pages", b.pages, "physicalFormat", b.format,
                "languages", List.of(b.language), "isbn13", b.isbn, "authors", List.of(base + "/author/" + b.authorId));
        // A detail that the book lacks (its edit form left blank) is not in its document.
        if (b.pages <= 0) json.remove("pages");
        if (b.format.isEmpty()) json.remove("physicalFormat");
        if (b.language.isEmpty()) json.put("languages", List.of());
        if (!authors.containsKey(b.authorId)) json.put("authors", List.of());
        if (covers.contains(b.id)) json.put("cover", obj("type", "Document", "url", coverUrl(base + "/book/" + b.id)));
        return json;
    }

    private Response bookPage(Request r, Book b) {
        Author a = authors.get(b.authorId);
        long editions = books.values().stream().filter(e -> e.work == b.work).count();
        return html(200, b.title, "<div class=\"book\" itemscope itemtype=\"https://schema.org/Book\">\n"
                + "<h1 itemprop=\"name\">" + esc(b.title) + "</h1>\n"
                + (covers.contains(b.id) ? "<img class=\"book-cover\" src=\"" + coverUrl(base + "/book/" + b.id) + "\" alt=\"\">\n" : "")
                + (a == null ? "" : "<p>by <a itemprop=\"author\" href=\"/author/" + a.id + "\">" + esc(a.name) + "</a></p>\n")
                + "<div itemprop=\"abstract\"><p>" + esc(b.description) + "</p></div>\n"
                + "<meta itemprop=\"datePublished\" content=\"" + b.published + "\">\n"
                + (b.pages > 0 ? "<meta itemprop=\"numberOfPages\" content=\"" + b.pages + "\">\n" : "")
                + (b.format.isEmpty() ? "" : "<meta itemprop=\"bookFormat\" content=\"" + esc(b.format) + "\">\n")
                + (b.language.isEmpty() ? "" : "<meta itemprop=\"inLanguage\" content=\"" + esc(b.language) + "\">\n")
                + (series.containsKey(b.id) ? "<meta itemprop=\"isPartOf\" content=\"" + esc(series.get(b.id)) + "\">\n" : "")
                + "<dl><dt>ISBN:</dt><dd itemprop=\"isbn\">" + b.isbn + "</dd></dl>\n" + factsHtml(b.id)
                + "<p><a href=\"/book/" + b.id + "/editions\">" + editions + " editions</a></p>\n</div>\n"
                + bookShelving(r, b.id)
                + readingHtml(r, b.id)
                + "<div id=\"reviews\">\n" + statusesHtml(bookStatuses(b.id, "Review").stream()
                        .filter(s -> s.privacy().equals("public")).toList()) + "</div>");
    }

    private String statusesHtml(List<Status> list) {
        StringBuilder sb = new StringBuilder();
        for (Status s : list) {
            sb.append("<article class=\"status\" data-id=\"").append(statusUrl(s)).append("\" data-type=\"").append(s.type()).append("\">\n")
                    .append("<a class=\"status-user\" href=\"/user/").append(esc(s.user())).append("\">").append(avatarHtml(s.user()))
                    .append(esc(displayName(s.user()))).append("</a>\n")
                    .append(s.rating() == null ? "" : "<span class=\"stars\" data-rating=\"" + s.rating() + "\"></span>\n")
                    .append(reviewNames.containsKey(s.id()) ? "<h3 class=\"status-title\">" + esc(reviewNames.get(s.id())) + "</h3>\n" : "")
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

    // ---------------------------------------------------------------- a book's edit form (pages, format, language, authors)

    private static final List<String> FORMATS = List.of("Hardcover", "Paperback", "EBook", "AudiobookFormat", "GraphicNovel");
    private static final List<String> LANGUAGES = List.of("English", "Spanish", "French", "German", "Italian", "Portuguese");

    /** Sets the fields of book [id] as a post of its edit form does ("pages" blank: none; "add_author": an author's name). */
    public void editBook(int id, Map<String, String> fields) {
        Map<String, String> form = new HashMap<>(fields);
        if (form.containsKey("add_author")) form.put("author_match-0", form.get("add_author"));
        saveEdit(books.get(id), form);
    }

    /** A field of book [id] as its edit form shows it ("pages", "physical_format", "languages"), or "author": its author's name. */
    public String bookField(int id, String field) {
        Book b = books.get(id);
        Author a = authors.get(b.authorId);
        return switch (field) {
            case "pages" -> b.pages > 0 ? String.valueOf(b.pages) : "";
            case "physical_format" -> b.format;
            case "languages" -> b.language;
            case "author" -> a == null ? "" : a.name;
            default -> throw new IllegalArgumentException(field);
        };
    }

    /** GET and POST /book/N/edit; null for any other path. */
    private Response bookEditRoute(Request r) {
        Matcher m = Pattern.compile("^/book/(\\d+)/edit$").matcher(r.path);
        if (!m.matches() || !books.containsKey(Integer.parseInt(m.group(1)))) return null;
        Book b = books.get(Integer.parseInt(m.group(1)));
        if (r.method.equals("GET")) return signedIn(r, user -> editPage(r, b, Map.of("title", b.title, "description", b.description,
                "pages", b.pages > 0 ? String.valueOf(b.pages) : "", "physical_format", b.format, "languages", b.language, "add_author", ""), "", List.of()));
        if (!r.method.equals("POST")) return notAllowed("GET, POST");
        return signedIn(r, user -> formPost(r, form -> {
            if (!form.getOrDefault("pages", "").isBlank() && !form.get("pages").trim().matches("\\d{1,6}")) {
                return editPage(r, b, form, "<ul class=\"errorlist\"><li>Enter a whole number.</li></ul>", List.of());
            }
            // A name to add that is like authors already here is asked about first: which one it means, or a new one.
            String name = form.getOrDefault("add_author", "").trim().toLowerCase(java.util.Locale.ROOT);
            List<Author> like = authors.values().stream().filter(a -> !name.isEmpty() && !form.containsKey("author_match-0")
                    && (a.name.toLowerCase(java.util.Locale.ROOT).contains(name) || name.contains(a.name.toLowerCase(java.util.Locale.ROOT))))
                    .sorted(Comparator.comparingInt(Author::id)).toList();
            if (!like.isEmpty()) return editPage(r, b, form, "", like);
            saveEdit(b, form);
            return redirect("/book/" + b.id);
        }));
    }

    /** Saves a posted edit form; author_match-0 (else add_author) names the author: an author's number, or a new author's name. */
    private void saveEdit(Book b, Map<String, String> form) {
        String match = form.getOrDefault("author_match-0", form.getOrDefault("add_author", "")).trim();
        int author = b.authorId;
        if (match.matches("\\d+") && authors.containsKey(Integer.parseInt(match))) author = Integer.parseInt(match);
        else if (!match.isEmpty()) author = addAuthor(match, "", "", "");
        String pages = form.getOrDefault("pages", String.valueOf(b.pages)).trim();
        books.put(b.id, new Book(b.id, b.work, form.getOrDefault("title", b.title), form.getOrDefault("description", b.description),
                form.getOrDefault("languages", b.language), form.getOrDefault("physical_format", b.format),
                pages.isEmpty() ? 0 : Integer.parseInt(pages), b.published, b.isbn, author));
    }

    /** The edit form with [values]; with [like], the question which of them the name to add means (author_match-0). */
    private Response editPage(Request r, Book b, Map<String, String> values, String errors, List<Author> like) {
        StringBuilder body = new StringBuilder("<h1>Edit \u201c" + esc(b.title) + "\u201d</h1>\n" + errors
                + "<form name=\"edit-book\" method=\"post\" action=\"/book/" + b.id + "/edit\">\n"
                + "<input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\"" + esc(r.cookies.getOrDefault("csrftoken", "")) + "\">\n"
                + "<input type=\"text\" name=\"title\" value=\"" + esc(values.getOrDefault("title", "")) + "\">\n"
                + "<textarea name=\"description\">" + esc(values.getOrDefault("description", "")) + "</textarea>\n"
                + "<input type=\"number\" name=\"pages\" value=\"" + esc(values.getOrDefault("pages", "")) + "\">\n");
        for (String select : List.of("physical_format", "languages")) {
            body.append("<select name=\"").append(select).append("\">\n<option value=\"\">---------</option>\n");
            for (String option : select.equals("languages") ? LANGUAGES : FORMATS) {
                body.append("<option value=\"").append(option).append(option.equals(values.get(select)) ? "\" selected>" : "\">")
                        .append(option).append("</option>\n");
            }
            body.append("</select>\n");
        }
        Author current = authors.get(b.authorId);
        body.append("<p class=\"authors\">").append(current == null ? "" : esc(current.name)).append("</p>\n")
                .append("<input type=\"text\" name=\"add_author\" value=\"").append(esc(values.getOrDefault("add_author", ""))).append("\">\n");
        if (!like.isEmpty()) {
            String name = values.get("add_author").trim();
            body.append("<fieldset><legend>Is \u201c").append(esc(name)).append("\u201d one of these authors?</legend>\n");
            for (Author a : like) {
                List<String> titles = books.values().stream().filter(e -> e.authorId == a.id && e.id == e.work).map(Book::title).toList();
                body.append("<div class=\"field\"><label class=\"radio\"><input type=\"radio\" name=\"author_match-0\" value=\"")
                        .append(a.id).append("\" required> ").append(esc(a.name)).append("</label>")
                        .append(a.born.isBlank() ? "" : "<p class=\"help\">Born " + esc(a.born) + "</p>")
                        .append(titles.isEmpty() ? "" : "<p class=\"help\">Author of " + esc(String.join(", ", titles)) + "</p>")
                        .append("</div>\n");
            }
            body.append("<div class=\"field\"><label class=\"radio\"><input type=\"radio\" name=\"author_match-0\" value=\"")
                    .append(esc(name)).append("\"> This is a new author</label></div>\n</fieldset>\n");
        }
        return html(200, "Edit " + b.title, body.append("<button type=\"submit\">Save</button>\n</form>").toString());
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
        Matcher m = Pattern.compile("/user/([^/]+)/(outbox|status/(\\d+))").matcher(path);
        if (!m.matches() || !passwords.containsKey(m.group(1))) return null;
        if (!get) return notAllowed("GET");
        String name = m.group(1);
        if (m.group(2).equals("outbox")) return outbox(r, name);
        Status s = statuses.get(Integer.parseInt(m.group(3)));
        if (s == null || !s.user.equals(name) || s.privacy.equals("direct")) return null;
        return r.accept.contains("text/html") ? html(200, displayName(name), statusCard(s, null, "", null))
                : json(200, "application/activity+json", statusJson(s));
    }

    private static boolean csrfOk(Request r, Map<String, String> form) {
        String token = r.cookies.get("csrftoken");
        return token != null && token.equals(form.get("csrfmiddlewaretoken"));
    }

    private static Response csrfFailed() {
        return html(403, "Forbidden", "<h1>403 Forbidden</h1><p>CSRF verification failed. Request aborted.</p>");
    }

    /** The home feed: the viewer's and the followed users' statuses and boosts that the viewer may see, newest first, ten a page. */
    private Response feedPage(Request r, String user) {
        int page = Math.max(1, parseIntOr(r.query.get("page"), 1));
        String token = r.cookies.getOrDefault("csrftoken", "");
        Set<String> shown = following(user);
        shown.add(user);
        java.util.TreeMap<Integer, String> cards = new java.util.TreeMap<>(Comparator.reverseOrder());  // by number: newest first
        for (Status s : statuses()) {
            if (shown.contains(s.user) && (!s.privacy.equals("direct") || s.user.equals(user))) cards.put(s.id, statusCard(s, user, token, null));
        }
        for (Boost b : boostLog) {
            Status s = statuses.get(b.status);
            if (s != null && shown.contains(b.user) && !s.privacy.equals("direct")) cards.put(b.id, statusCard(s, user, token, b));
        }
        List<String> visible = new ArrayList<>(cards.values());
        StringBuilder body = new StringBuilder("<h1>Home</h1>\n")
                .append("<form name=\"status\" method=\"post\" action=\"/post/\">\n")
                .append("<input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\"").append(esc(token)).append("\">\n")
                .append("<input type=\"hidden\" name=\"user\" value=\"").append(userNumber(user)).append("\">\n")
                .append("<textarea name=\"content\"></textarea>\n<button type=\"submit\">Post</button>\n</form>\n");
        int from = (page - 1) * FEED_PAGE_SIZE;
        for (int i = from; i < Math.min(visible.size(), from + FEED_PAGE_SIZE); i++) body.append(visible.get(i));
        if (visible.size() > from + FEED_PAGE_SIZE) body.append("<a class=\"pagination-next\" href=\"/home?page=").append(page + 1).append("\">Next</a>\n");
        return html(200, "Home", body.toString());
    }

    /**
     * A status as the feed shows it, a boost's with its booster, its link and time first; of each like and boost form
     * pair, the one that does not apply is hidden.
     */
    private String statusCard(Status s, String viewer, String token, Boost boost) {
        String link = "/user/" + esc(s.user) + "/status/" + s.id;
        StringBuilder card = new StringBuilder("<article class=\"status\" data-status-type=\"" + esc(s.type) + "\">\n");
        if (boost != null) {
            card.append("<p class=\"status-boost\"><a class=\"status-booster\" href=\"/user/").append(esc(boost.user)).append("\">")
                    .append(avatarHtml(boost.user)).append(esc(displayName(boost.user))).append("</a> boosted <a class=\"boost-link\" href=\"")
                    .append(boostUrl(boost)).append("\"><time datetime=\"").append(boost.published).append("\">")
                    .append(boost.published, 0, 10).append("</time></a></p>\n");
        }
        card.append("<header><a class=\"status-user\" href=\"/user/").append(esc(s.user)).append("\">").append(avatarHtml(s.user))
                .append(" ").append(esc(displayName(s.user))).append("</a>\n")
                .append("<time datetime=\"").append(s.published).append("\">").append(s.published, 0, 10).append("</time></header>\n");
        if (s.bookTitle != null) {
            card.append("<a class=\"status-book\" href=\"").append(esc(s.bookUrl == null ? "#" : s.bookUrl)).append("\">")
                    .append(esc(s.bookTitle)).append("</a>\n");
        }
        if (coverUrl(s.bookUrl) != null) card.append("<img class=\"book-cover\" src=\"").append(coverUrl(s.bookUrl)).append("\" alt=\"\">\n");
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
        if (reply) notifyOf(statuses.get(parent).user, "REPLY", user, content);
        Matcher mention = Pattern.compile("@([A-Za-z0-9_.-]+)").matcher(content);
        while (mention.find()) notifyOf(mention.group(1), "MENTION", user, content);
        return redirect("/");
    }

    private Response interact(Request r, String user, String action, int id) {
        if (!csrfOk(r, parseForm(r.body))) return csrfFailed();
        Status s = statuses.get(id);
        if (s == null) return html(404, "Not found", "<h1>Not found</h1>");
        switch (action) {
            case "favorite" -> { if (s.likes.add(user)) notifyOf(s.user, "FAVORITE", user, s.content); }
            case "unfavorite" -> s.likes.remove(user);
            case "boost" -> boost(user, id);
            default -> {
                s.boosts.remove(user);
                boostLog.removeIf(b -> b.status == id && b.user.equals(user));
            }
        }
        return redirect("/");
    }

    /** A boost: [user] shared status [status]; its number comes from the statuses', so the feed orders both. */
    private record Boost(int id, int status, String user, String published) {}

    private final List<Boost> boostLog = new CopyOnWriteArrayList<>();

    /** [user] boosts status [id], as its boost form does: the boost goes to the feed and the outbox (Announce). */
    public void boost(String user, int id) {
        Status s = statuses.get(id);
        if (s.boosts.add(user)) {
            boostLog.add(new Boost(nextStatusId.getAndIncrement(), id, user, Instant.now().toString()));
            notifyOf(s.user, "BOOST", user, s.content);
        }
    }

    private String boostUrl(Boost b) {
        return base + "/user/" + b.user + "/boost/" + b.id;
    }

    /** An actor's outbox: the collection, or (with ?page=N) ten activities a page: Create of its public statuses, Announce of its boosts. */
    private Response outbox(Request r, String name) {
        String id = base + "/user/" + name + "/outbox";
        java.util.TreeMap<Integer, Map<String, Object>> activities = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (Status s : statuses()) {
            if (s.user.equals(name) && s.privacy.equals("public")) {
                activities.put(s.id, obj("id", statusUrl(s) + "/activity", "type", "Create", "actor", base + "/user/" + name,
                        "published", s.published, "object", statusJson(s)));
            }
        }
        for (Boost b : boostLog) {
            Status s = statuses.get(b.status);
            if (s != null && b.user.equals(name)) {
                activities.put(b.id, obj("id", boostUrl(b), "type", "Announce", "actor", base + "/user/" + name,
                        "published", b.published, "object", statusUrl(s)));
            }
        }
        List<Map<String, Object>> items = new ArrayList<>(activities.values());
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

    // ---------------------------------------------------------------- shelves, reading status, readthroughs

    /** A shelf of [user]'s: one of the four system shelves or one of their own; [books] are book ids in shelving order. */
    public record Shelf(int id, String user, String identifier, String name, String privacy, List<Integer> books) {}

    /** A user's reading of a book: ISO start, finish and stopped days (null: unset) and progress, in pages ("PG") or percent ("PCT"). */
    public static final class Readthrough {
        public final int id;
        public final String user;
        public final int book;
        public volatile String start;
        public volatile String finish;
        public volatile String stopped;
        public volatile Integer progress;
        public volatile String progressMode = "PG";

        Readthrough(int id, String user, int book, String start, String finish) {
            this.id = id;
            this.user = user;
            this.book = book;
            this.start = start;
            this.finish = finish;
        }
    }

    /** The read-status shelves: a book is on at most one of them. */
    public static final List<String> STATUS_SHELVES = List.of("to-read", "reading", "read", "stopped-reading");
    private static final List<String> STATUS_SHELF_NAMES = List.of("To Read", "Currently Reading", "Read", "Stopped Reading");
    private static final int SHELF_PAGE_SIZE = 15;
    private final Map<String, List<Shelf>> shelves = new ConcurrentHashMap<>();            // username -> shelves, system first
    private final Map<Integer, Readthrough> readthroughs = new ConcurrentHashMap<>();
    private final AtomicInteger nextReadthroughId = new AtomicInteger(1);
    private final AtomicInteger nextShelfId = new AtomicInteger(1);
    private final Map<String, java.time.LocalDate> shelvedOn = new ConcurrentHashMap<>();   // "shelf id:book" -> day shelved

    /** [user]'s shelves; the four system shelves are made on first use. */
    public List<Shelf> shelves(String user) {
        return shelves.computeIfAbsent(user, u -> {
            List<Shelf> list = new CopyOnWriteArrayList<>();
            for (int i = 0; i < STATUS_SHELVES.size(); i++) {
                list.add(new Shelf(nextShelfId.getAndIncrement(), u, STATUS_SHELVES.get(i), STATUS_SHELF_NAMES.get(i), "public",
                        new CopyOnWriteArrayList<>()));
            }
            return list;
        });
    }

    /** [user]'s shelf with this identifier, or null. */
    public Shelf shelf(String user, String identifier) {
        return shelves(user).stream().filter(s -> s.identifier.equals(identifier)).findFirst().orElse(null);
    }

    /** The identifiers of [user]'s shelves that hold [book], the read-status shelf first. */
    public List<String> shelvesOf(String user, int book) {
        return shelves(user).stream().filter(s -> s.books.contains(book)).map(Shelf::identifier).toList();
    }
    private final Map<Integer, String> reviewNames = new ConcurrentHashMap<>();           // status id -> review title
    private final Map<Integer, List<Integer>> quotePages = new ConcurrentHashMap<>();     // status id -> [page, end page or null]

    /** Starts a reading of [book] by [user] on [start] (an ISO day, or null); returns its id. */
    public int addReadthrough(String user, int book, String start) {
        int id = nextReadthroughId.getAndIncrement();
        readthroughs.put(id, new Readthrough(id, user, book, start, null));
        return id;
    }

    /** The readings of [book] by [user], oldest first. */
    public List<Readthrough> readthroughs(String user, int book) {
        return readthroughs.values().stream().filter(t -> t.user.equals(user) && t.book == book)
                .sorted(Comparator.comparingInt(t -> t.id)).toList();
    }

    /** A new shelf of [user]'s; its identifier is its name as a slug with its number, which it returns. */
    public synchronized String addShelf(String user, String name, String description, String privacy) {
        int id = nextShelfId.getAndIncrement();
        String slug = name.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "") + "-" + id;
        shelves(user).add(new Shelf(id, user, slug, name, privacy, new CopyOnWriteArrayList<>()));
        return slug;
    }

    /** Puts [book] on [shelf]; on a read-status shelf it leaves the other read-status shelf it was on. */
    public synchronized void shelve(String user, int book, Shelf shelf) {
        if (STATUS_SHELVES.contains(shelf.identifier)) {
            shelves(user).stream().filter(s -> s != shelf && STATUS_SHELVES.contains(s.identifier))
                    .forEach(s -> s.books.remove(Integer.valueOf(book)));
        }
        if (!shelf.books.contains(book)) {
            shelf.books.add(book);
            shelvedOn.put(shelf.id + ":" + book, java.time.LocalDate.now());
        }
    }

    /** A rating of [book] by [user] alone (as /post/rating takes it); returns the status's id. */
    public int addRating(String user, int book, double rating) {
        return putStatus(user, "ReviewRating", "", null, "public", null, books.get(book).title, base + "/book/" + book, rating);
    }

    private String viewer(Request r) {
        String sid = r.cookies.get(SESSION_COOKIE);
        return sid == null ? null : sessions.get(sid);
    }

    /** The routes of shelves and reading status; null for any other path. */
    private Response shelfRoute(Request r) {
        boolean post = r.method.equals("POST");
        String path = r.path;
        Matcher status = Pattern.compile("/reading-status/(want|start|finish|stop)/(\\d+)/?").matcher(path);
        if (path.equals("/shelve/") || path.equals("/unshelve/") || path.equals("/create-shelf/") || status.matches()) {
            if (!post) return notAllowed("POST");
            return signedIn(r, user -> {
                Map<String, String> form = parseForm(r.body);
                if (!csrfOk(r, form)) return csrfFailed();
                if (status.matches()) return readingStatus(user, status.group(1), Integer.parseInt(status.group(2)), form);
                if (path.equals("/create-shelf/")) return createShelf(user, form);
                int book = parseIntOr(form.get("book"), -1);
                if (!books.containsKey(book)) return html(404, "Not found", "<h1>Not found</h1>");
                if (path.equals("/unshelve/")) {
                    int number = parseIntOr(form.get("shelf"), -1);
                    Shelf from = shelves(user).stream().filter(s -> s.id == number).findFirst().orElse(null);
                    if (from == null) return html(404, "Not found", "<h1>Not found</h1>");
                    from.books.remove(Integer.valueOf(book));
                    return redirect("/book/" + book);
                }
                Shelf to = shelf(user, form.getOrDefault("shelf", ""));
                if (to == null) return html(404, "Not found", "<h1>Not found</h1>");
                Shelf from = shelf(user, form.getOrDefault("change-shelf-from", ""));
                if (from != null) from.books.remove(Integer.valueOf(book));
                shelve(user, book, to);
                return redirect("/book/" + book);
            });
        }
        Matcher m = Pattern.compile("/user/([^/]+)/books(?:/([^/.]+)(\\.json)?)?/?").matcher(path);
        if (!m.matches() || !passwords.containsKey(m.group(1))) return null;
        if (post) return notAllowed("GET");
        String owner = m.group(1);
        return signedIn(r, user -> {
            if (m.group(2) == null) return shelfPage(r, owner, null);
            Shelf shelf = shelf(owner, m.group(2));
            if (shelf == null || (!user.equals(owner) && shelf.privacy.equals("direct"))) return html(404, "Not found", "<h1>Not found</h1>");
            return m.group(3) == null ? shelfPage(r, owner, shelf) : shelfJson(r, shelf);
        });
    }

    /** want, start, finish, stop: the book goes to that status's shelf; start, finish and stop date a readthrough. */
    private Response readingStatus(String user, String status, int book, Map<String, String> form) {
        if (!books.containsKey(book)) return html(404, "Not found", "<h1>Not found</h1>");
        String today = java.time.LocalDate.now().toString();
        // The open readthrough: started, neither finished nor stopped.
        Readthrough open = readthroughs(user, book).stream().filter(t -> t.finish == null && t.stopped == null)
                .reduce((a, b) -> b).orElse(null);
        if (!status.equals("want") && (status.equals("start") || open == null)) {
            open = readthroughs.get(addReadthrough(user, book, null));
        }
        switch (status) {
            case "start" -> open.start = blankOr(form.get("start_date"), today);
            case "finish" -> {
                open.start = blankOr(form.get("start_date"), open.start);
                open.finish = blankOr(form.get("finish_date"), today);
            }
            case "stop" -> open.stopped = blankOr(form.get("stopped_date"), today);
            default -> { }
        }
        shelve(user, book, shelf(user, STATUS_SHELVES.get(List.of("want", "start", "finish", "stop").indexOf(status))));
        return redirect("/book/" + book);
    }

    private static String blankOr(String value, String fallback) {
        return value == null || value.isBlank() ? fallback : value.trim();
    }

    private Response createShelf(String user, Map<String, String> form) {
        String name = form.getOrDefault("name", "").trim();
        String privacy = form.getOrDefault("privacy", "public");
        if (name.isEmpty() || !String.valueOf(userNumber(user)).equals(form.get("user"))
                || !List.of("public", "unlisted", "followers", "direct").contains(privacy)) {
            return html(400, "Bad request", "<ul class=\"errorlist\"><li>This form is not valid.</li></ul>");
        }
        return redirect("/user/" + user + "/books/" + addShelf(user, name, form.getOrDefault("description", ""), privacy));
    }

    /**
     * The books page (shelf null: every book on the owner's shelves) or one shelf's page: the shelf list in
     * #tour-user-shelves, the create-shelf form, and a row a book (15 a page) with its unshelve form.
     */
    private Response shelfPage(Request r, String owner, Shelf shelf) {
        String token = esc(r.cookies.getOrDefault("csrftoken", ""));
        StringBuilder body = new StringBuilder("<h1>" + esc(shelf == null ? "Books" : shelf.name) + "</h1>\n<div id=\"tour-user-shelves\">\n");
        for (Shelf s : shelves(owner)) {
            body.append("<a href=\"/user/").append(esc(owner)).append("/books/").append(esc(s.identifier)).append("\">")
                    .append(esc(s.name)).append("</a>\n");
        }
        body.append("</div>\n<form name=\"create-shelf\" method=\"post\" action=\"/create-shelf/\">\n")
                .append("<input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\"").append(token).append("\">\n")
                .append("<input type=\"hidden\" name=\"user\" value=\"").append(userNumber(owner)).append("\">\n")
                .append("<input type=\"text\" name=\"name\">\n<button type=\"submit\">Create shelf</button>\n</form>\n<table>\n");
        List<Integer> ids = shelf != null ? newestFirst(shelf)
                : shelves(owner).stream().flatMap(s -> s.books.stream()).distinct().toList();
        int page = Math.max(1, parseIntOr(r.query.get("page"), 1));
        String sort = r.query.get("sort");
        if (shelf != null) {
            // A shelf's table has its date columns, each header a sort link; sorted by finish date
            // (latest first, unfinished last), an out-of-range page lands on the last page.
            body.append("<tr><th>Title</th><th>Author</th><th><a href=\"?sort=shelved_date\">Shelved</a></th>")
                    .append("<th><a href=\"?sort=finish_date\">Finished</a></th><th></th></tr>\n");
            if ("-finish_date".equals(sort)) {
                ids = ids.stream().sorted(Comparator.comparing((Integer b) -> lastFinish(owner, b),
                        Comparator.nullsLast(Comparator.reverseOrder()))).toList();
                page = Math.min(page, Math.max(1, (ids.size() + SHELF_PAGE_SIZE - 1) / SHELF_PAGE_SIZE));
            }
        }
        for (int id : ids.subList(Math.min(ids.size(), (page - 1) * SHELF_PAGE_SIZE), Math.min(ids.size(), page * SHELF_PAGE_SIZE))) {
            Book b = books.get(id);
            Author a = authors.get(b.authorId);
            body.append("<tr class=\"book-row\"><td><a href=\"/book/").append(id).append("\"><span class=\"book-title\">")
                    .append(esc(b.title)).append("</span></a></td><td class=\"book-author\">")
                    .append(a == null ? "" : "<a href=\"/author/" + a.id + "\">" + esc(a.name) + "</a>").append("</td>");
            if (shelf != null) {
                java.time.LocalDate shelved = shelvedOn.get(shelf.id + ":" + id);
                String finish = lastFinish(owner, id);
                body.append("<td>").append(shelved == null ? "" : shelved.format(java.time.format.DateTimeFormatter
                                .ofPattern("MMM d, yyyy", java.util.Locale.ENGLISH))).append("</td><td>")
                        .append(finish == null ? "" : finish).append("</td><td>").append(unshelveForm(shelf, id, token)).append("</td>");
            }
            body.append("</tr>\n");
        }
        if (shelf != null && page > 1) {
            body.append("</table>\n<a class=\"pagination-previous\" href=\"?").append(sort == null ? "" : "sort=" + esc(sort) + "&amp;")
                    .append("page=").append(page - 1).append("\">Previous</a>");
            return html(200, shelf.name, body.toString());
        }
        return html(200, shelf == null ? "Books" : shelf.name, body.append("</table>").toString());
    }

    /** The latest finish day of [user]'s readings of [book], or null. */
    private String lastFinish(String user, int book) {
        return readthroughs(user, book).stream().map(t -> t.finish).filter(f -> f != null).max(String::compareTo).orElse(null);
    }

    private static String unshelveForm(Shelf shelf, int book, String token) {
        return "<form name=\"unshelve-" + esc(shelf.identifier) + "\" action=\"/unshelve/\" method=\"post\">"
                + "<input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\"" + token + "\">"
                + "<input type=\"hidden\" name=\"book\" value=\"" + book + "\"><input type=\"hidden\" name=\"shelf\" value=\"" + shelf.id
                + "\"><button type=\"submit\">Remove</button></form>";
    }

    /** A shelf's books as its pages list them: the last shelved first. */
    private static List<Integer> newestFirst(Shelf shelf) {
        List<Integer> ids = new ArrayList<>(shelf.books);
        java.util.Collections.reverse(ids);
        return ids;
    }

    /** A shelf's collection: its totalItems, or with ?page=N that page's editions. */
    private Response shelfJson(Request r, Shelf shelf) {
        String id = base + "/user/" + shelf.user + "/books/" + shelf.identifier;
        String page = r.query.get("page");
        if (page == null) return json(200, "application/activity+json", obj("id", id, "type", "OrderedCollection",
                "totalItems", shelf.books.size(), "first", id + "?page=1"));
        int from = (Math.max(1, parseIntOr(page, 1)) - 1) * SHELF_PAGE_SIZE;
        List<Map<String, Object>> items = newestFirst(shelf).subList(Math.min(from, shelf.books.size()),
                Math.min(from + SHELF_PAGE_SIZE, shelf.books.size())).stream().map(b -> bookJson(books.get(b))).toList();
        return json(200, "application/activity+json", obj("id", id + "?page=" + page, "type", "OrderedCollectionPage",
                "partOf", id, "totalItems", shelf.books.size(), "orderedItems", items));
    }

    /** On a book's page, for its signed-in viewer: an unshelve form a shelf it is on, the read-status shelf first. */
    private String bookShelving(Request r, int book) {
        String user = viewer(r);
        if (user == null) return "";
        String token = esc(r.cookies.getOrDefault("csrftoken", ""));
        StringBuilder sb = new StringBuilder("<div class=\"shelving\">\n");
        for (Shelf s : shelves(user)) if (s.books.contains(book)) sb.append(unshelveForm(s, book, token)).append('\n');
        return sb.append("</div>\n").toString();
    }

    /** A quotation's first and last page as posted ([page, null] for one page); null when it gave none. */
    public List<Integer> quotePages(int statusId) {
        return quotePages.get(statusId);
    }

    /** The signed-in user's part of a book page: the forms' hidden fields, each reading, the unfinished one's progress form, the rating. */
    private String readingHtml(Request r, int book) {
        String user = viewer(r);
        if (user == null) return "";
        StringBuilder sb = new StringBuilder("<div id=\"reading\">\n")
                .append("<input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\"").append(esc(r.cookies.getOrDefault("csrftoken", ""))).append("\">\n")
                .append("<input type=\"hidden\" name=\"user\" value=\"").append(userNumber(user)).append("\">\n")
                .append("<input type=\"hidden\" name=\"book\" value=\"").append(book).append("\">\n");
        for (Readthrough t : readthroughs(user, book)) {
            sb.append("<div class=\"readthrough\" data-id=\"").append(t.id).append("\">\n");
            if (t.start != null) sb.append("<time class=\"start\" datetime=\"").append(t.start).append("\">").append(t.start).append("</time>\n");
            if (t.finish != null) sb.append("<time class=\"finish\" datetime=\"").append(t.finish).append("\">").append(t.finish).append("</time>\n");
            else sb.append("<form name=\"progress-update\" method=\"post\" action=\"/edit-readthrough\">\n<input type=\"hidden\" name=\"id\" value=\"")
                    .append(t.id).append("\">\n<input type=\"number\" name=\"progress\"").append(t.progress == null ? "" : " value=\"" + t.progress + "\"")
                    .append(">\n<select name=\"progress_mode\"><option value=\"PG\"").append(t.progressMode.equals("PG") ? " selected" : "")
                    .append(">pages</option><option value=\"PCT\"").append(t.progressMode.equals("PCT") ? " selected" : "")
                    .append(">percent</option></select>\n</form>\n");
            sb.append("</div>\n");
        }
        String url = base + "/book/" + book;
        statuses().stream().filter(s -> s.user.equals(user) && url.equals(s.bookUrl) && s.rating != null)
                .reduce((a, b) -> b).ifPresent(s -> sb.append("<span class=\"user-rating\" data-rating=\"").append(s.rating).append("\"></span>\n"));
        return sb.append("</div>\n").toString();
    }

    /** The form posts of a book page; null for any other path. */
    private Response readingRoute(Request r) {
        String path = r.path;
        if (!List.of("/post/review", "/post/rating", "/post/quotation", "/post/comment", "/edit-readthrough", "/create-readthrough").contains(path)) return null;
        if (!r.method.equals("POST")) return notAllowed("POST");
        return signedIn(r, user -> {
            Map<String, String> form = parseForm(r.body);
            if (!csrfOk(r, form)) return csrfFailed();
            List<String> errors = new ArrayList<>();
            Response done = path.endsWith("readthrough") ? readthroughForm(user, path, form, errors) : bookStatusForm(user, path, form, errors);
            if (done != null) return done;
            // Django answers an invalid form with the form again and its errors.
            StringBuilder list = new StringBuilder("<ul class=\"errorlist\">");
            for (String e : errors) list.append("<li>").append(esc(e)).append("</li>");
            return html(200, "Error", list + "</ul>");
        });
    }

    /** A review, rating, quotation or comment of a book; null (with errors) when the form is invalid. */
    private Response bookStatusForm(String user, String path, Map<String, String> form, List<String> errors) {
        Book b = books.get(parseIntOr(form.get("book"), -1));
        if (b == null) errors.add("Select a valid book.");
        if (!String.valueOf(userNumber(user)).equals(form.get("user"))) errors.add("Select a valid user.");
        String privacy = form.getOrDefault("privacy", "public");
        if (!List.of("public", "unlisted", "followers", "direct").contains(privacy)) errors.add("Select a valid privacy.");
        String content = form.getOrDefault("content", "").trim();
        String name = form.getOrDefault("name", "").trim();
        if (name.length() > 255) errors.add("Ensure this value has at most 255 characters (it has " + name.length() + ").");
        Double rating = null;
        if (!form.getOrDefault("rating", "").isBlank()) {
            try {
                rating = Double.valueOf(form.get("rating"));
            } catch (NumberFormatException e) {
                errors.add("Enter a number.");
            }
            if (rating != null && (rating < 0.5 || rating > 5 || rating * 2 != Math.floor(rating * 2))) errors.add("Select a valid rating.");
        }
        String quote = form.getOrDefault("quote", "").trim();
        Integer page = null, end = null;
        try {
            if (!form.getOrDefault("position", "").isBlank()) page = Integer.valueOf(form.get("position").trim());
            if (!form.getOrDefault("endposition", "").isBlank()) end = Integer.valueOf(form.get("endposition").trim());
        } catch (NumberFormatException e) {
            errors.add("Enter a whole number.");
        }
        String type = switch (path) {
            case "/post/review" -> "Review";
            case "/post/rating" -> "ReviewRating";
            case "/post/quotation" -> "Quotation";
            default -> "Comment";
        };
        if (type.equals("ReviewRating") && rating == null) errors.add("This field is required.");
        if ((type.equals("Review") || type.equals("Comment")) && content.isEmpty()) errors.add("This field is required.");
        if (type.equals("Quotation") && quote.isEmpty()) errors.add("This field is required.");
        if (!errors.isEmpty()) return null;
        String warning = form.getOrDefault("content_warning", "").trim();
        String text = type.equals("Quotation") ? "\u201c" + quote + "\u201d" + (content.isEmpty() ? "" : " " + content) : content;
        int id = putStatus(user, type, text, warning.isEmpty() ? null : warning, privacy, null, b.title, base + "/book/" + b.id, rating);
        if (!name.isEmpty()) reviewNames.put(id, name);
        if (type.equals("Quotation") && page != null) quotePages.put(id, java.util.Arrays.asList(page, end));
        return redirect("/book/" + b.id);
    }

    /** Edits one of the user's readings (dates; progress when given) or creates one; null (with errors) when invalid. */
    private Response readthroughForm(String user, String path, Map<String, String> form, List<String> errors) {
        boolean create = path.equals("/create-readthrough");
        Readthrough t = create ? null : readthroughs.get(parseIntOr(form.get("id"), -1));
        if (!create && (t == null || !t.user.equals(user))) return html(404, "Not found", "<h1>Not found</h1>");
        if (create && !books.containsKey(parseIntOr(form.get("book"), -1))) errors.add("Select a valid book.");
        if (create && !String.valueOf(userNumber(user)).equals(form.get("user"))) errors.add("Select a valid user.");
        String start = create ? null : t.start, finish = create ? null : t.finish;
        try {
            if (form.containsKey("start_date")) start = form.get("start_date").isBlank() ? null : java.time.LocalDate.parse(form.get("start_date").trim()).toString();
            if (form.containsKey("finish_date")) finish = form.get("finish_date").isBlank() ? null : java.time.LocalDate.parse(form.get("finish_date").trim()).toString();
        } catch (java.time.format.DateTimeParseException e) {
            errors.add("Enter a valid date.");
        }
        if (start != null && finish != null && start.compareTo(finish) > 0) errors.add("The start date must be before the finish date.");
        String mode = form.getOrDefault("progress_mode", "PG");
        int progress = parseIntOr(form.get("progress"), -1);
        if (form.containsKey("progress") && (progress < 0 || !List.of("PG", "PCT").contains(mode) || (mode.equals("PCT") && progress > 100))) {
            errors.add("Enter a valid progress.");
        }
        if (!errors.isEmpty()) return null;
        if (create) t = readthroughs.get(addReadthrough(user, Integer.parseInt(form.get("book")), null));
        t.start = start;
        t.finish = finish;
        if (form.containsKey("progress")) {
            t.progress = progress;
            t.progressMode = mode;
        }
        return redirect("/book/" + t.book);
    }

    // ---------------------------------------------------------------- create a book (the Search tab's add book)

    /** The fields of the create-book form, less its authors, in page order. */
    private static final List<String> CREATE_FIELDS = List.of("title", "subtitle", "isbn_13", "pages", "published_date",
            "description", "languages", "physical_format", "publishers", "series", "series_number");

    /** The ids of the books titled [title], oldest first. */
    public List<Integer> booksTitled(String title) {
        return books.values().stream().filter(b -> b.title.equals(title)).map(Book::id).sorted().toList();
    }

    /** A book as "title|author id|author name|pages|isbn". */
    public String bookSummary(int id) {
        Book b = books.get(id);
        Author a = authors.get(b.authorId);
        return b.title + "|" + b.authorId + "|" + (a == null ? "" : a.name) + "|" + b.pages + "|" + b.isbn;
    }

    /** /create-book and its confirmation, or null for other paths. */
    private Response createBookRoute(Request r) {
        if (r.path.equals("/create-book")) {
            if (r.method.equals("GET")) return signedIn(r, user -> createBookPage(r, user, Map.of(), List.of()));
            return r.method.equals("POST") ? signedIn(r, user -> createBook(r, user, false)) : notAllowed("GET, POST");
        }
        if (r.path.equals("/create-book/confirm")) {
            return r.method.equals("POST") ? signedIn(r, user -> createBook(r, user, true)) : notAllowed("POST");
        }
        return null;
    }

    private Response createBookPage(Request r, String user, Map<String, String> form, List<String> errors) {
        StringBuilder body = new StringBuilder("<h1>Add book</h1>\n")
                .append("<form name=\"edit-book\" action=\"/create-book\" method=\"post\" enctype=\"multipart/form-data\">\n")
                .append("<input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\"").append(esc(r.cookies.getOrDefault("csrftoken", ""))).append("\">\n")
                .append("<input type=\"hidden\" name=\"last_edited_by\" value=\"").append(userNumber(user)).append("\">\n");
        for (String field : CREATE_FIELDS) {
            body.append("<label>").append(field).append(" <input type=\"text\" name=\"").append(field).append("\" value=\"")
                    .append(esc(form.getOrDefault(field, ""))).append("\"></label>\n");
            if (field.equals("title") && !errors.isEmpty()) {
                body.append("<ul class=\"errorlist\">");
                for (String e : errors) body.append("<li>").append(esc(e)).append("</li>");
                body.append("</ul>\n");
            }
            if (field.equals("subtitle")) body.append("<label>Author <input type=\"text\" name=\"add_author\"></label>\n");
        }
        body.append("<label>Cover <input type=\"file\" name=\"cover\"></label>\n<button type=\"submit\">Save</button>\n</form>");
        return html(200, "Add book", body.toString());
    }

    /**
     * A create-book post: without a title, the form and its errors; with authors not yet confirmed,
     * the confirmation page; else the book (its first author; the others are made too) and a 302 to it.
     */
    private Response createBook(Request r, String user, boolean confirmed) {
        boolean multipart = r.body.startsWith("--");
        Map<String, String> form = multipart ? parseMultipart(r.body) : parseForm(r.body);
        if (!csrfOk(r, form)) return csrfFailed();
        if (form.getOrDefault("title", "").isBlank()) return createBookPage(r, user, form, List.of("This field is required."));
        List<String> names = formValues(r.body, multipart, "add_author").stream().map(String::trim).filter(n -> !n.isEmpty()).toList();
        if (!confirmed && !names.isEmpty()) return confirmAuthorsPage(r, form, names);
        List<Integer> chosen = new ArrayList<>();
        for (int i = 0; form.containsKey("author_match-" + i); i++) {
            String match = form.get("author_match-" + i).trim();
            chosen.add(match.matches("\\d+") && authors.containsKey(Integer.parseInt(match)) ? Integer.parseInt(match)
                    : addAuthor(match, "", "", ""));
        }
        String published = form.getOrDefault("published_date", "").trim();
        if (published.matches("\\d{4}")) published += "-01-01";
        if (!published.matches("\\d{4}-\\d{2}-\\d{2}")) published = java.time.LocalDate.now().toString();
        int id = nextId.getAndIncrement();
        books.put(id, new Book(id, id, form.get("title").trim(), form.getOrDefault("description", ""),
                form.getOrDefault("languages", "").isBlank() ? "English" : form.get("languages").trim(),
                form.getOrDefault("physical_format", ""), parseIntOr(form.get("pages"), 0), published,
                form.getOrDefault("isbn_13", "").replaceAll("[^0-9Xx]", ""), chosen.isEmpty() ? 0 : chosen.get(0)));
        return redirect("/book/" + id + "/s/" + form.get("title").trim().toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]+", "-"));
    }

    /** The form again, its fields hidden, with a radio group for each author: the authors whose name has every word of it, then a new one. */
    private Response confirmAuthorsPage(Request r, Map<String, String> form, List<String> names) {
        StringBuilder body = new StringBuilder("<h1>Confirm book info</h1>\n")
                .append("<form name=\"edit-book\" action=\"/create-book/confirm\" method=\"post\" enctype=\"multipart/form-data\">\n")
                .append("<input type=\"hidden\" name=\"csrfmiddlewaretoken\" value=\"").append(esc(r.cookies.getOrDefault("csrftoken", ""))).append("\">\n");
        for (String field : CREATE_FIELDS) {
            body.append("<input type=\"hidden\" name=\"").append(field).append("\" value=\"").append(esc(form.getOrDefault(field, ""))).append("\">\n");
        }
        for (int i = 0; i < names.size(); i++) {
            String[] words = names.get(i).toLowerCase(java.util.Locale.ROOT).split("\\s+");
            body.append("<fieldset><legend>Is \"").append(esc(names.get(i))).append("\" an author already here?</legend>\n");
            for (Author a : authors.values().stream().sorted(Comparator.comparingInt(Author::id)).toList()) {
                String name = a.name.toLowerCase(java.util.Locale.ROOT);
                if (!java.util.Arrays.stream(words).allMatch(name::contains)) continue;
                body.append("<label><input type=\"radio\" name=\"author_match-").append(i).append("\" value=\"").append(a.id).append("\"> ")
                        .append(esc(a.name)).append("</label>\n<p class=\"help\">Born ").append(esc(a.born)).append("</p>\n");
            }
            body.append("<label><input type=\"radio\" name=\"author_match-").append(i).append("\" value=\"").append(esc(names.get(i)))
                    .append("\"> ").append(esc(names.get(i))).append(" is a new author</label>\n</fieldset>\n");
        }
        return html(200, "Confirm book info", body.append("<button type=\"submit\">Confirm</button>\n</form>").toString());
    }

    /** Every value of the field [name] in a form body, in order (parseForm and parseMultipart keep the first). */
    private static List<String> formValues(String body, boolean multipart, String name) {
        List<String> values = new ArrayList<>();
        if (multipart) {
            String boundary = body.substring(0, body.indexOf("\r\n"));
            for (String part : body.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0 || !part.substring(0, split).contains("name=\"" + name + "\"")) continue;
                String value = part.substring(split + 4);
                values.add(value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                    values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    // ---------------------------------------------------------------- search (the Search tab)

    private static final int SEARCH_PAGE_SIZE = 10;

    /** The search page and the ISBN lookup, or null for other paths. */
    private Response searchRoute(Request r) {
        Matcher isbn = Pattern.compile("^/isbn/([0-9Xx]+)\\.json$").matcher(r.path);
        if (isbn.matches()) {
            List<Object> found = new ArrayList<>();
            books.values().stream().filter(b -> b.isbn.equalsIgnoreCase(isbn.group(1)))
                    .sorted(Comparator.comparingInt(Book::id)).forEach(b -> found.add(searchResultJson(b)));
            return json(200, "application/json", found);
        }
        if (!r.path.equals("/search")) return null;
        String q = r.query.getOrDefault("q", "").trim().toLowerCase(java.util.Locale.ROOT);
        StringBuilder sb = new StringBuilder("<h1>Search</h1>\n");
        if (r.query.getOrDefault("type", "book").equals("user")) {
            passwords.keySet().stream().sorted()
                    .filter(u -> !q.isEmpty() && (u.contains(q) || displayName(u).toLowerCase(java.util.Locale.ROOT).contains(q)))
                    .forEach(u -> sb.append("<div class=\"column\"><a href=\"/user/").append(u).append("\">").append(avatarHtml(u))
                            .append("<span class=\"has-text-weight-bold\">").append(esc(displayName(u))).append("</span> ")
                            .append("<span>@").append(u).append("</span></a></div>\n"));
            return html(200, "Search", sb.toString());
        }
        // One result a work (its first edition): a title or author word, or an edition's ISBN.
        List<Book> hits = books.values().stream().filter(b -> b.id == b.work && !q.isEmpty()
                && (b.title.toLowerCase(java.util.Locale.ROOT).contains(q)
                    || authors.get(b.authorId) != null && authors.get(b.authorId).name.toLowerCase(java.util.Locale.ROOT).contains(q)
                    || books.values().stream().anyMatch(e -> e.work == b.work && e.isbn.equalsIgnoreCase(q))))
                .sorted(Comparator.comparingInt(Book::id)).toList();
        int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
        sb.append("<ul class=\"local-results\">\n");
        hits.stream().skip((long) (page - 1) * SEARCH_PAGE_SIZE).limit(SEARCH_PAGE_SIZE).forEach(b -> {
            Author a = authors.get(b.authorId);
            sb.append("<li class=\"book-result\"><a class=\"book-title\" href=\"/book/").append(b.id).append("\">")
                    .append(esc(b.title)).append("</a> <span class=\"book-author\">").append(a == null ? "" : esc(a.name))
                    .append("</span> <span class=\"book-year\">").append(b.published.substring(0, 4)).append("</span></li>\n");
        });
        sb.append("</ul>\n");
        // With remote=true, the books other instances know (addRemoteBook) by title or author, under their URL there.
        if ("true".equals(r.query.get("remote"))) {
            sb.append("<ul class=\"remote-results\">\n");
            remoteBooks.forEach((url, id) -> {
                Book b = books.get(id);
                Author a = b == null ? null : authors.get(b.authorId);
                if (b == null || q.isEmpty() || !(b.title.toLowerCase(java.util.Locale.ROOT).contains(q)
                        || a != null && a.name.toLowerCase(java.util.Locale.ROOT).contains(q))) return;
                sb.append("<li class=\"book-result\"><a class=\"book-title\" href=\"").append(esc(url)).append("\">")
                        .append(esc(b.title)).append("</a> <span class=\"book-author\">").append(a == null ? "" : esc(a.name))
                        .append("</span></li>\n");
            });
            sb.append("</ul>\n");
        }
        if (hits.size() > page * SEARCH_PAGE_SIZE) {
            sb.append("<a class=\"pagination-next\" href=\"/search?q=").append(URLEncoder.encode(q, StandardCharsets.UTF_8))
                    .append("&amp;type=book&amp;page=").append(page + 1).append("\">Next</a>\n");
        }
        return html(200, "Search", sb.toString());
    }

    private Map<String, Object> searchResultJson(Book b) {
        Author a = authors.get(b.authorId);
        return obj("key", base + "/book/" + b.id, "title", b.title, "author", a == null ? "" : a.name,
                "year", b.published.substring(0, 4), "cover", "");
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
