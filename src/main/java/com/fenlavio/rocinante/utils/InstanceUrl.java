package com.fenlavio.rocinante.utils;

import java.util.Locale;
import java.util.regex.Pattern;

import unnamed.CharChecks;
import unnamed.StringChecks;
import unnamed.StringConcat;
import unnamed.StringExtensions;
import unnamed.StringPair;

public final class InstanceUrl {
    public static final int $stable = 0;
    public static final InstanceUrl INSTANCE = new InstanceUrl();

    private InstanceUrl() {
    }

    public final String normalize(String raw) {
        String trimmed = StringExtensions.trim(raw).toString();
        Pattern whitespace = Pattern.compile("\\s+");
        String compact = whitespace.matcher(trimmed).replaceAll("");
        if (compact.length() == 0) {
            return "";
        }
        String scheme = StringChecks.startsWith(compact, "http://", true) ? "http" : "https";
        Pattern schemePrefix = Pattern.compile("^https?://", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        String withoutScheme = schemePrefix.matcher(compact).replaceAll("");
        String hostPart;
        // A bare "user@host" without a path keeps only the host
        if (!StringExtensions.contains(withoutScheme, '/') && StringExtensions.contains(withoutScheme, '@')) {
            hostPart = StringExtensions.substringAfter(withoutScheme, '@', withoutScheme);
        }
        else {
            hostPart = withoutScheme;
        }
        String host = StringExtensions.trimEnd(StringExtensions.substringBefore(StringExtensions.substringBefore(StringExtensions.substringBefore(hostPart, '/'), '?'), '#'), '.').toLowerCase(Locale.ROOT);
        return host.length() == 0 ? "" : StringConcat.concat(scheme, "://", host);
    }

    public final StringPair splitHandle(String handle) {
        String stripped = StringExtensions.removePrefix(StringExtensions.trim(handle).toString(), "@");
        int atIndex = StringExtensions.indexOf(stripped, '@', 0, 6);
        // Exactly one '@' that is not at the start
        if (atIndex > 0 && atIndex == StringExtensions.lastIndexOf(stripped, '@', 0, 6)) {
            String user = stripped.substring(0, atIndex);
            String domain = StringExtensions.trimEnd(StringExtensions.trim(stripped.substring(atIndex + 1)).toString(), '/', '.');
            for (int i = 0; i < user.length(); i++) {
                if (CharChecks.isInvalid(user.charAt(i))) {
                    return null;
                }
            }
            // The domain must be non-empty and contain a dot but no slash.
            if (domain.length() == 0 || !StringExtensions.contains(domain, '.') || StringExtensions.contains(domain, '/')) {
                return null;
            }
            String lowerDomain = domain.toLowerCase(Locale.ROOT);
            return new StringPair(user, lowerDomain);
        }
        return null;
    }
}
