package com.fenlavio.rocinante.data.local;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * ThemeMode
 * Enumerazione delle opzioni di temi supportate dall'interfaccia grafica utente.
 *
 * Include SYSTEM, LIGHT e DARK per determinare il tema preferito dell'utente.
 */
public enum ThemeMode {
    SYSTEM,
    LIGHT,
    DARK;

    /**
     * Built once from values(), so getEntries lists SYSTEM, LIGHT and DARK in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
