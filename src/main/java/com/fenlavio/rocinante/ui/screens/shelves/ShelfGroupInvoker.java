/*
 * Click action for a grouped shelf entry: $id 0 hands $group as an AuthorGroup, and any other id
 * hands it as a SeriesGroup, to the matching MyBooksScreenKt handler together with the shared
 * MutableState $action.
 */
package com.fenlavio.rocinante.ui.screens.shelves;

import unnamed.Function0;
import unnamed.MutableState;

public final class ShelfGroupInvoker implements Function0 {
    public final int $id;
    public final MutableState $action;
    public final Object $group;
    
    /**
     * Arguments arrive as group, action, then id, not with id first.
     */
    public ShelfGroupInvoker(final Object $group, final MutableState $action, final int $id) {
        super();
        this.$id = $id;
        this.$group = $group;
        this.$action = $action;
    }
    
    @Override
    public final Object invoke() {
        switch ($id) {
            case 0:
                return MyBooksScreenKt.onAuthorGroupClicked((AuthorGroup) $group, $action);
            default:
                return MyBooksScreenKt.onSeriesGroupClicked((SeriesGroup) $group, $action);
        }
    }
}
