/*
 * Function object whose invoke casts its argument to OpenLibraryEdition and returns
 * publishDateSortKey of it; any other argument type throws ClassCastException.
 */
package com.fenlavio.rocinante.ui.screens.search;

import com.fenlavio.rocinante.data.model.OpenLibraryEdition;

import unnamed.Function1;

public final class EditionSelectionMapper implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return ExploreScreenKt$EditionPickerDialog$1$1.publishDateSortKey((OpenLibraryEdition) p0);
    }
}
