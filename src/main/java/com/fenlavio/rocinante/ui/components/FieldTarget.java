package com.fenlavio.rocinante.ui.components;

import unnamed.iu0;
import unnamed.l04;

enum FieldTarget {
    TITLE,
    AUTHOR,
    DATE;

    private static final iu0 $ENTRIES;

    static {
        // Built once from values(), so entries follow declaration order; reordering constants
        // changes it.
        $ENTRIES = l04.v(values());
    }

    public static iu0 getEntries() {
        return $ENTRIES;
    }
}
