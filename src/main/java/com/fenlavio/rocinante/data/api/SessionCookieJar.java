package com.fenlavio.rocinante.data.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.internal.HostnamesKt;

// A CookieJar holding a session's cookies. Parses a Cookie header string and keeps
// the stored cookie set current from every response of the connected host, so the
// latest values (e.g. BookWyrm's bookwyrm_sessionid/csrftoken) are sent on the next
// request. Every cookie is emitted for the connected host.
//
// `onCookiesUpdated`, when set, is invoked with the fresh cookie string after a
// merge and whenever a response changes the stored cookie set.
public final class SessionCookieJar implements CookieJar {
    /**
     * Concurrent map because request and response callbacks and syncSession may touch it at once;
     * iterating it while another call writes never throws. One value per name, so a later cookie
     * with the same name replaces the earlier one.
     */
    private final ConcurrentHashMap<String, String> cookieMap = new ConcurrentHashMap<>();

    private final Function0 hostProvider;
    private final Function1 onCookiesUpdated;

    // Which connected-instance host this cookie set was last synced for, and the
    // last Cookie header we parsed. Lets a sync for a different host drop the
    // previous host's cookies, and lets repeated identical syncs be no-ops — see
    // syncSession.
    private volatile String lastHost;
    private volatile String lastSyncedCookie;

    public SessionCookieJar(String initialCookies, Function0 hostProvider) {
        this(initialCookies, hostProvider, null);
    }

    public SessionCookieJar(String initialCookies, Function0 hostProvider, Function1 onCookiesUpdated) {
        this.hostProvider = hostProvider;
        this.onCookiesUpdated = onCookiesUpdated;
        // Initial cookies are parsed without invoking onCookiesUpdated.
        parseCookies(initialCookies);
    }

    // Convenience for a fixed host, wrapping the string in a provider.
    public SessionCookieJar(String initialCookies, String bookwyrmDomain) {
        this(initialCookies, bookwyrmDomain, null);
    }

    public SessionCookieJar(String initialCookies, String bookwyrmDomain, Function1 onCookiesUpdated) {
        this(initialCookies, () -> fixedHost(bookwyrmDomain), onCookiesUpdated);
    }

    public static CharSequence cookiePair(Map.Entry entry) {
        Object key = entry.getKey();
        Object value = entry.getValue();
        return key + "=" + value;
    }

    public static String fixedHost(String host) {
        return host;
    }

    private boolean matchesHost(String host) {
        // The provider is read on every call, so a host change takes effect without rebuilding the
        // jar.
        return NetworkClient.INSTANCE.isInstanceHost(host, (String) hostProvider.invoke());
    }

    // Attribute names a Set-Cookie header carries; they are not cookies and are
    // never stored or sent.
    private static final java.util.Set<String> COOKIE_ATTRIBUTES = ArraysKt.toSet(
        new String[]{"path", "domain", "expires", "max-age", "secure", "httponly", "samesite", "priority"});

    private void parseCookies(String cookieString) {
        // Split on ';', trim each part and keep only the parts holding a '='.
        Iterable parts = StringsKt.split(cookieString, new String[]{";"}, false, 0);
        ArrayList<String> trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            trimmedParts.add(StringsKt.trim(part).toString());
        }
        ArrayList<String> pairs = new ArrayList<>();
        for (String part : trimmedParts) {
            if (StringsKt.contains(part, "=", false)) {
                pairs.add(part);
            }
        }
        for (String cookie : pairs) {
            // Match first '=' so values like "abc==" / base64 with padding keep intact.
            int idx = StringsKt.indexOf(cookie, '=', 0, false);
            // idx is 0 for a part like "=abc", whose empty name is skipped. "a=b=c" gives name "a"
            // and value "b=c".
            if (idx <= 0) continue;
            String name = StringsKt.trim(cookie.substring(0, idx)).toString();
            String value = StringsKt.trim(cookie.substring(idx + 1)).toString();
            // Drop Set-Cookie attributes and empty names — they're not session
            // cookies and must not be stored/sent.
            if (name.length() == 0 || COOKIE_ATTRIBUTES.contains(name.toLowerCase(Locale.ROOT))) continue;
            // An empty value means DELETE the named cookie, not "store an empty value".
            if (value.length() == 0) {
                // For example, "sid=" removes sid. The map never receives an empty value.
                cookieMap.remove(name);
            } else {
                cookieMap.put(name, value);
            }
        }
    }

    // Serialize the current cookie set back to a "name=value; ..." header string.
    public String asCookieString() {
        // Entries come out in map iteration order, which need not match the order the cookies were
        // parsed in.
        return CollectionsKt.joinToString(cookieMap.entrySet(), "; ", "", "", -1, "...", SessionCookieJar::cookiePair);
    }

    // Wipe the cookie set and the sync bookkeeping.
    public void clear() {
        cookieMap.clear();
        lastHost = null;
        lastSyncedCookie = null;
    }

    // The current csrftoken cookie value, or null when there is none.
    public String currentCsrfToken() {
        return cookieMap.get("csrftoken");
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        String domain = url.host();
        // Other hosts get no cookies at all.
        if (!matchesHost(domain)) return Collections.emptyList();
        ArrayList cookies = new ArrayList<>();
        for (java.util.Map.Entry<String, String> entry : cookieMap.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            // A cookie failing these checks is skipped.
            try {
                // A failing check throws into the catch below, which skips only that entry; the
                // other cookies are still sent.
                if (!Intrinsics.areEqual(StringsKt.trim(name).toString(), name)) {
                    throw new IllegalArgumentException("name is not trimmed");
                }
                if (!Intrinsics.areEqual(StringsKt.trim(value).toString(), value)) {
                    throw new IllegalArgumentException("value is not trimmed");
                }
                // Every cookie is bound to the request's own host with path "/", whatever domain
                // it came from.
                String canonicalDomain = HostnamesKt.toCanonicalHost(domain);
                if (canonicalDomain == null) {
                    throw new IllegalArgumentException("unexpected domain: ".concat(domain));
                }
                // 253402300799999L is 9999-12-31T23:59:59.999Z, i.e. no practical expiry.
                Cookie cookie = new Cookie.Builder().name(name).value(value).expiresAt(253402300799999L).domain(canonicalDomain).path("/").build();
                cookies.add(cookie);
            } catch (Exception ignored) {}
        }
        return cookies;
    }

    // Merge an externally-supplied Cookie header into the current set and report
    // the result to onCookiesUpdated.
    public void merge(String cookieString) {
        parseCookies(cookieString);
        if (onCookiesUpdated != null) {
            // This reports even when the merge changed nothing, unlike saveFromResponse.
            onCookiesUpdated.invoke(asCookieString());
        }
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (!matchesHost(url.host())) return;
        if (cookies.isEmpty()) return;
        // Track whether anything ACTUALLY changed: a Set-Cookie that repeats a
        // cookie's current value is a no-op.
        boolean changed = false;
        for (Cookie cookie : cookies) {
            String name = cookie.name();
            String value = cookie.value();
            // An expiry already in the past counts as a deletion, the same as an empty value.
            if (value.length() == 0 || cookie.expiresAt() < System.currentTimeMillis()) {
                // Delete: only "changed" if the cookie was actually present.
                if (cookieMap.remove(name) != null) changed = true;
            } else if (!Intrinsics.areEqual(cookieMap.put(name, value), value)) {
                // New or different value. `put` returns the previous value (null if
                // absent), compared null-safely.
                changed = true;
            }
        }
        // Report only when the stored cookie set changed.
        if (changed && onCookiesUpdated != null) {
            onCookiesUpdated.invoke(asCookieString());
        }
    }

    // Reconcile this cookie set with a cookie string for `host`. When the host
    // differs from the last synced one, the previous host's cookies are dropped
    // first. A cookie string identical to the last synced one is not parsed again.
    public void syncSession(String host, String webViewCookieString) {
        String bareHost = NetworkClient.INSTANCE.cleanHost$app(host);
        // The first sync (lastHost null) and a host that cleans to empty never clear the jar.
        // Hosts are compared case-insensitively.
        if (lastHost != null && bareHost.length() > 0 && !StringsKt.equals(lastHost, bareHost, true)) {
            // Switched to a different connected host: drop the previous host's jar so
            // only the current login's cookies are sent.
            cookieMap.clear();
            // Reset so that the same cookie string is parsed again into the now-empty jar for the
            // new host.
            lastSyncedCookie = null;
        }
        if (bareHost.length() > 0) lastHost = bareHost;
        // A blank string never clears anything. Only an exact string match counts as a repeat, so
        // the same cookies in another order are parsed again.
        if (!StringsKt.isBlank(webViewCookieString) && !webViewCookieString.equals(lastSyncedCookie)) {
            // This merges rather than replaces: cookies absent from the string stay stored, and
            // onCookiesUpdated is not invoked.
            parseCookies(webViewCookieString);
            lastSyncedCookie = webViewCookieString;
        }
    }
}
