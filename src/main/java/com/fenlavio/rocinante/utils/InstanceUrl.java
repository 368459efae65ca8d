package com.fenlavio.rocinante.utils;

import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class InstanceUrl {
    public static final int $stable = 0;
    public static final InstanceUrl INSTANCE = new InstanceUrl();

    private InstanceUrl() {
    }

    public final String normalize(String raw) {
        String trimmed = StringsKt.trim((CharSequence) raw).toString();
        Pattern whitespace = Pattern.compile("\\s+");
        String compact = whitespace.matcher(trimmed).replaceAll("");
        if (compact.length() == 0) {
            return "";
        }
        String scheme = StringsKt.startsWith(compact, "http://", true) ? "http" : "https";
        Pattern schemePrefix = Pattern.compile("^https?://", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        String withoutScheme = schemePrefix.matcher(compact).replaceAll("");
        String hostPart;
        // A bare "user@host" without a path keeps only the host
        if (!StringsKt.contains(withoutScheme, '/', false) && StringsKt.contains(withoutScheme, '@', false)) {
            hostPart = StringsKt.substringAfter(withoutScheme, '@', withoutScheme);
        }
        else {
            hostPart = withoutScheme;
        }
        String beforePath = StringsKt.substringBefore(hostPart, '/', hostPart);
        String beforeQuery = StringsKt.substringBefore(beforePath, '?', beforePath);
        String host = StringsKt.trimEnd(StringsKt.substringBefore(beforeQuery, '#', beforeQuery), '.').toLowerCase(Locale.ROOT);
        return host.length() == 0 ? "" : scheme + "://" + host;
    }

    public final Pair<String, String> splitHandle(String handle) {
        String stripped = StringsKt.removePrefix(StringsKt.trim((CharSequence) handle).toString(), "@");
        int atIndex = stripped.indexOf('@');
        // Exactly one '@' that is not at the start
        if (atIndex > 0 && atIndex == stripped.lastIndexOf('@')) {
            String user = stripped.substring(0, atIndex);
            String domain = StringsKt.trimEnd(StringsKt.trim((CharSequence) stripped.substring(atIndex + 1)).toString(), '/', '.');
            for (int i = 0; i < user.length(); i++) {
                if (CharsKt.isWhitespace(user.charAt(i))) {
                    return null;
                }
            }
            // The domain must be non-empty and contain a dot but no slash.
            if (domain.length() == 0 || !StringsKt.contains(domain, '.', false) || StringsKt.contains(domain, '/', false)) {
                return null;
            }
            String lowerDomain = domain.toLowerCase(Locale.ROOT);
            return new Pair<>(user, lowerDomain);
        }
        return null;
    }
}
