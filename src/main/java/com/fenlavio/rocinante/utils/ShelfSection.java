/*
 * Lists the four shelf sections, each with an id, a hyphenated slug and whether the section may be
 * hidden, and maps an id or slug back to its constant.
 */
package com.fenlavio.rocinante.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShelfSection {
    /**
     * Only STOPPED_READING and TO_READ have canHide set; READING and READ use the same text for id
     * and slug, while the other two differ by underscore versus hyphen.
     */
    STOPPED_READING("stopped_reading", "stopped-reading", true),
    TO_READ("to_read", "to-read", true),
    READING("reading", "reading", false),
    READ("read", "read", false);

    private static final EnumEntries<ShelfSection> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    private final String id;
    private final String slug;
    private final boolean canHide;

    ShelfSection(String id, String slug, boolean canHide) {
        this.id = id;
        this.slug = slug;
        this.canHide = canHide;
    }

    public static EnumEntries<ShelfSection> getEntries() {
        return $ENTRIES;
    }

    public final String getId() {
        return id;
    }

    public final String getSlug() {
        return slug;
    }

    public final boolean getCanHide() {
        return canHide;
    }

    /** Kotlin callers (ShelfLayout) reach the companion's lookups as ShelfSection.fromId / fromSlug. */
    public static ShelfSection fromId(String id) {
        return Companion.fromId(id);
    }

    public static ShelfSection fromSlug(String slug) {
        return Companion.fromSlug(slug);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Unlike the ShelfAlignment lookup there is no fallback: an unknown or null id returns
         * null, so callers must handle a missing section.
         */
        public final ShelfSection fromId(String id) {
            for (ShelfSection section : values()) {
                if (section.getId().equals(id)) {
                    return section;
                }
            }
            return null;
        }

        /**
         * Matches on the slug only, so "to-read" resolves to TO_READ but "to_read" returns null
         * here.
         */
        public final ShelfSection fromSlug(String slug) {
            for (ShelfSection section : values()) {
                if (section.getSlug().equals(slug)) {
                    return section;
                }
            }
            return null;
        }
    }
}
