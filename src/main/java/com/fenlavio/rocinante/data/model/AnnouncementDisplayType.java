package com.fenlavio.rocinante.data.model;

import unnamed.EnumEntries;
import unnamed.EnumEntriesKt;

public enum AnnouncementDisplayType {
    PRIMARY,
    SUCCESS,
    INFO,
    WARNING,
    DANGER;

    /**
     * Built once, so every caller gets PRIMARY through DANGER in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
