/*
 * Keeps a list-or-grid choice for each shelf inside one text value. decodeAll turns the text into
 * a map, encodeAll turns a map back into text, forShelf reads one shelf with LIST as the fallback,
 * and withShelfName decodes, sets one shelf and re-encodes. The enum's static methods just forward
 * to the stateless Companion.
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

public enum ShelfDisplayMode {
    LIST,
    GRID;
    
    /**
     * Built once from values(), so both name lookups below walk LIST then GRID in declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    
    ShelfDisplayMode() {
    }
    
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    
    public static String withShelfName(String encoded, String shelfName, String modeName) {
        return Companion.withShelfName(encoded, shelfName, modeName);
    }

    /** Kotlin callers (ShelfDetail) reach the companion's lookup as ShelfDisplayMode.forShelf. */
    public static ShelfDisplayMode forShelf(String encoded, String shelfName) {
        return Companion.forShelf(encoded, shelfName);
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
            // A value that is not a ShelfDisplayMode fails here with ClassCastException.
            String modeName = ((ShelfDisplayMode) entry.getValue()).name();
            return key + "=" + modeName;
        }
        
        public final Map<String, ShelfDisplayMode> decodeAll(String text) {
            // Null is read as empty text. Splitting "" yields one empty part with no '=', which is
            // skipped, so the result is an empty map.
            Iterable parts = StringsKt.split(text == null ? "" : text, new String[]{","}, false, 0);
            ArrayList pairs = new ArrayList<>();
            for (String part : (Iterable<String>) parts) {
                List keyValue = StringsKt.split(part, new String[]{"="}, false, 0);
                int size = keyValue.size();
                Pair pair = null;
                // Parts with no '=' or with more than one, such as "x=y=GRID", are dropped.
                if (size != 2) {
                    keyValue = null;
                }
                if (keyValue != null) {
                    String rawName = (String) keyValue.get(0);
                    String rawMode = (String) keyValue.get(1);
                    Iterator iterator = ShelfDisplayMode.getEntries().iterator();
                    Object candidate;
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while (!Intrinsics.areEqual(((ShelfDisplayMode) candidate).name(), StringsKt.trim(rawMode).toString()));
                    ShelfDisplayMode mode = (ShelfDisplayMode) candidate;
                    if (mode != null) {
                        String shelfName = StringsKt.trim(rawName).toString();
                        // A shelf name that is blank after trimming drops the part, so "=GRID"
                        // adds nothing.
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
            // A later duplicate shelf name overwrites an earlier one: "read=GRID, read = LIST"
            // decodes to {read=LIST}.
            return MapsKt.toMap(pairs);
        }
        
        public final String encodeAll(Map<String, ? extends ShelfDisplayMode> map) {
            // Entries are joined with commas and no prefix or suffix; a limit of -1 means "..." is
            // never appended.
            return CollectionsKt.joinToString(map.entrySet(), ",", "", "", -1, "...", entry -> encodeEntry(entry));
        }
        
        public final ShelfDisplayMode forShelf(String encoded, String shelfName) {
            ShelfDisplayMode mode = (ShelfDisplayMode) decodeAll(encoded).get(shelfName);
            // A shelf with no entry gets LIST, and so does every shelf when the text is null or
            // empty.
            return mode == null ? ShelfDisplayMode.LIST : mode;
        }
        
        public final String withShelfName(String encoded, String shelfName, String modeName) {
            Iterator iterator = ShelfDisplayMode.getEntries().iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!Intrinsics.areEqual(((ShelfDisplayMode) candidate).name(), modeName));
            ShelfDisplayMode mode = (ShelfDisplayMode) candidate;
            // An unknown mode name leaves the text unchanged, except that null comes back as "".
            if (mode == null) {
                if (encoded == null) {
                    return "";
                }
                return encoded;
            }
            // The new pair replaces the shelf's existing entry or is appended, and re-encoding
            // drops malformed parts: "read=GRID,bad" with ("reading", "LIST") becomes
            // "read=GRID,reading=LIST".
            return encodeAll(MapsKt.plus(decodeAll(encoded), new Pair(shelfName, mode)));
        }
    }
}
