/*
 * Two search modes, BOOKS and USERS; getEntries returns one EnumEntries list built from values()
 * when the class loads.
 */
package com.fenlavio.rocinante.ui.screens.search;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchMode {
    BOOKS, USERS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
