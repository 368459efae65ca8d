/*
 * Lists three modes, pages, percent and ebook, and exposes them in declaration order as a Kotlin
 * EnumEntries built once from values() when the enum loads.
 */
package com.fenlavio.rocinante.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ProgressMode {
    PAGES,
    PERCENT,
    EBOOK;

    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
