package com.fenlavio.rocinante.utils;

import unnamed.EnumEntries;
import unnamed.EnumSupport;

/**
 * Kinds of network failure. Entries keep declaration order, so reordering changes their ordinals.
 */
public enum NetworkErrorKind {
    OFFLINE,
    TIMEOUT,
    SERVER_DOWN,
    RATE_LIMITED,
    SESSION_EXPIRED,
    NOT_FOUND,
    UNEXPECTED_RESPONSE,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumSupport.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
