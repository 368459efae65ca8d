/*
 * Lists the five announcement display constants, from PRIMARY to DANGER, and getEntries returns
 * them in declaration order.
 */
package com.fenlavio.rocinante.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnnouncementDisplayType {
    PRIMARY,
    SUCCESS,
    INFO,
    WARNING,
    DANGER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
