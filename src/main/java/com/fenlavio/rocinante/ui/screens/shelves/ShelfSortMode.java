/*
 * Keeps a sort choice for each shelf in one comma-separated text value, which the Companion parses
 * and writes the same way as the display-mode text. The difference is on reading: forShelf falls
 * back to DEFAULT both when a shelf has no entry and when its stored mode fails appliesTo for that
 * shelf's name. A mode can therefore be saved and still be ignored. The enum's static methods
 * forward to the Companion.
 */
package com.fenlavio.rocinante.ui.screens.shelves;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum ShelfSortMode {
    DEFAULT,
    TITLE_ASC,
    TITLE_DESC,
    FINISHED_DESC,
    FINISHED_ASC,
    RATING_DESC,
    RATING_ASC;
    
    /**
     * Built once from values(), so lookups walk the seven constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    
    ShelfSortMode() {
    }
    
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    
    public static String withShelfName(String encoded, String shelfName, String modeName) {
        return Companion.withShelfName(encoded, shelfName, modeName);
    }

    /** Kotlin callers (ShelfDetail) reach the companion's lookup as ShelfSortMode.forShelf. */
    public static ShelfSortMode forShelf(String encoded, String shelfName) {
        return Companion.forShelf(encoded, shelfName);
    }
    
    // Finished-date sorting only fits the "read" shelf; rating sorting fits "read" and "reading".
    public final boolean appliesTo(String status) {
        // Comparisons are exact and case-sensitive, so "Read" matches nothing. DEFAULT and both
        // TITLE modes return true without touching status, while the other four throw
        // NullPointerException on a null status.
        switch (this) {
            case FINISHED_DESC:
            case FINISHED_ASC:
                return status.equals("read");
            case RATING_DESC:
            case RATING_ASC:
                return status.equals("read") || status.equals("reading");
            default:
                return true;
        }
    }
    
    // Modes are stored per shelf as "shelfName=MODE" pairs separated by commas.
    public static final class Companion {
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        private Companion() {
            super();
        }
        
        public static CharSequence encodeEntry(Map.Entry entry) {
            return formatEntry(entry);
        }
        
        private static final CharSequence formatEntry(Map.Entry entry) {
            Object key = entry.getKey();
            // A value that is not a ShelfSortMode fails with ClassCastException.
            String modeName = ((ShelfSortMode) entry.getValue()).name();
            return key + "=" + modeName;
        }
        
        public final Map<String, ShelfSortMode> decodeAll(String text) {
            // Null or empty text yields an empty map, since the single empty part has no '=' and
            // is skipped.
            Iterable parts = StringsKt.split(text == null ? "" : text, new String[]{","}, false, 0);
            ArrayList pairs = new ArrayList<>();
            for (String part : (Iterable<String>) parts) {
                List keyValue = StringsKt.split(part, new String[]{"="}, false, 0);
                int size = keyValue.size();
                Pair pair = null;
                // Only parts that split into exactly one name and one mode survive.
                if (size != 2) {
                    keyValue = null;
                }
                if (keyValue != null) {
                    String rawName = (String) keyValue.get(0);
                    String rawMode = (String) keyValue.get(1);
                    Iterator iterator = ShelfSortMode.getEntries().iterator();
                    Object candidate;
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while (!Intrinsics.areEqual(((ShelfSortMode) candidate).name(), StringsKt.trim(rawMode).toString()));
                    ShelfSortMode mode = (ShelfSortMode) candidate;
                    if (mode != null) {
                        String shelfName = StringsKt.trim(rawName).toString();
                        // Shelf names that are blank after trimming are dropped too.
                        if (shelfName.length() <= 0) {
                            shelfName = null;
                        }
                        if (shelfName != null) {
                            pair = new Pair(shelfName, mode);
                        }
                    }
                }
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            // When a shelf name repeats, the last valid entry in the text wins.
            return MapsKt.toMap(pairs);
        }
        
        public final String encodeAll(Map<String, ? extends ShelfSortMode> map) {
            // Entries are comma-joined with no prefix or suffix; the -1 limit means "..." is never
            // written.
            return CollectionsKt.joinToString(map.entrySet(), ",", "", "", -1, "...", entry -> encodeEntry(entry));
        }
        
        public final ShelfSortMode forShelf(String encoded, String shelfName) {
            ShelfSortMode mode = (ShelfSortMode) decodeAll(encoded).get(shelfName);
            // No entry for the shelf, including when the text is null or empty, gives DEFAULT.
            if (mode == null) {
                return ShelfSortMode.DEFAULT;
            }
            // The shelf name is passed as the status, so "reading=FINISHED_DESC" resolves to
            // DEFAULT while "read=FINISHED_DESC" resolves to FINISHED_DESC.
            if (mode.appliesTo(shelfName)) {
                return mode;
            }
            return ShelfSortMode.DEFAULT;
        }
        
        public final String withShelfName(String encoded, String shelfName, String modeName) {
            Iterator iterator = ShelfSortMode.getEntries().iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!Intrinsics.areEqual(((ShelfSortMode) candidate).name(), modeName));
            ShelfSortMode mode = (ShelfSortMode) candidate;
            // An unknown mode name returns the text unchanged, with null returned as "".
            if (mode == null) {
                if (encoded == null) {
                    return "";
                }
                return encoded;
            }
            // Decodes, sets or replaces this shelf's entry, and re-encodes, which drops malformed
            // parts. The mode is stored even when appliesTo would reject it: "reading" with
            // "FINISHED_ASC" on empty text gives "reading=FINISHED_ASC".
            return encodeAll(MapsKt.plus(decodeAll(encoded), new Pair(shelfName, mode)));
        }
    }
}
