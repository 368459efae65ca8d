/*
 * Packs three parameterless actions into one Function0 chosen by $id: 0 reads a ListState, 1 reads
 * a GridState, and any other id navigates with a NavController, each using $nativeState cast to
 * that type.
 */
package com.fenlavio.rocinante.ui.screens.shelves;

import unnamed.Function0;
import unnamed.GridState;
import unnamed.ListState;
import unnamed.NavController;

public final class ShelfDetailInvoker implements Function0 {
    public final Object $nativeState;
    public final int $id;
    
    public ShelfDetailInvoker(final int $id, final Object $nativeState) {
        super();
        this.$id = $id;
        this.$nativeState = $nativeState;
    }
    
    @Override
    public final Object invoke() {
        // A $nativeState that does not match its id fails with ClassCastException here, not in the
        // constructor.
        switch ($id) {
            case 0:
                return MyBooksScreenKt$ShelfNativeDetailScreen$21$1.readListState((ListState) $nativeState);
            case 1:
                return MyBooksScreenKt$ShelfNativeDetailScreen$21$1.readGridState((GridState) $nativeState);
            default:
                return MyBooksScreenKt$ShelfNativeDetailScreen$25$1$1$1.onNavigate((NavController) $nativeState);
        }
    }
}
