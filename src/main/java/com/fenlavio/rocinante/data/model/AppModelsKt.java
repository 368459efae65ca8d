/*
 * Builds a list key for a timeline item, preferring its id, then its object id, and only then a
 * composite string.
 */
package com.fenlavio.rocinante.data.model;

import kotlin.text.StringsKt;

/**
 * Genera una chiave univoca per un elemento della timeline.
 */
public final class AppModelsKt {
    public static final String getListKey(TimelineUiItem item) {
        String idToUse;
        if (!StringsKt.isBlank(idToUse = item.getId())) {
            return idToUse;
        }
        if (!StringsKt.isBlank(idToUse = item.getObjectId())) {
            return idToUse;
        }
        String bookUrl = item.getBookUrl();
        // With both ids blank, an item with actor "a", published "t", type "Note" and no book URL
        // gets the key "a_t_Note_". Items that share all four parts get the same key.
        return item.getActorName() + "_" + item.getPublished() + "_" + item.getType() + "_" + (bookUrl == null ? "" : bookUrl);
    }
}
