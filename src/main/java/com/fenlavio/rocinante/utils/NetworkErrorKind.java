/*
 * Names eight kinds of network failure, with OTHER covering the rest; getEntries returns them in
 * declaration order from a list built once.
 */
package com.fenlavio.rocinante.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkErrorKind {
    OFFLINE,
    TIMEOUT,
    SERVER_DOWN,
    RATE_LIMITED,
    SESSION_EXPIRED,
    NOT_FOUND,
    UNEXPECTED_RESPONSE,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
