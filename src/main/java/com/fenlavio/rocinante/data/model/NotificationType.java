/*
 * Enumerates the seven notification kinds, ending with UNKNOWN, and getEntries returns them in
 * declaration order.
 */
package com.fenlavio.rocinante.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    REPLY,
    MENTION,
    FAVORITE,
    BOOST,
    FOLLOW,
    FOLLOW_REQUEST,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
