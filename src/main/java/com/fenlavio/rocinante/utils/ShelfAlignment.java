/*
 * Lists the two shelf alignments, each with a string id, and resolves a stored id back to its
 * constant through the companion lookup, which falls back to TOP for an unknown or null id.
 */
package com.fenlavio.rocinante.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShelfAlignment {
    TOP("top"),
    BOTTOM("bottom");

    private static final EnumEntries<ShelfAlignment> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    private final String id;

    ShelfAlignment(String id) {
        this.id = id;
    }

    public static EnumEntries<ShelfAlignment> getEntries() {
        return $ENTRIES;
    }

    public final String getId() {
        return id;
    }

    /** Kotlin callers (ShelfLayout) reach the companion's lookup as ShelfAlignment.fromId. */
    public static ShelfAlignment fromId(String id) {
        return Companion.fromId(id);
    }

    public static final class Companion {
        private Companion() {}

        /** The alignment with the given id, or {@link #TOP} if none matches. */
        public final ShelfAlignment fromId(String id) {
            // The match is getId().equals(id) and is case-sensitive, so a null id matches nothing
            // and "Bottom" yields TOP rather than BOTTOM.
            for (ShelfAlignment alignment : values()) {
                if (alignment.getId().equals(id)) {
                    return alignment;
                }
            }
            return TOP;
        }
    }
}
