/*
 * Renders one group item as a three-argument scoped lambda: $id 0 draws $group as an AuthorGroup
 * and any other id draws it as a SeriesGroup, passing the ItemScope, Composer and Integer
 * arguments straight through.
 */
package com.fenlavio.rocinante.ui.screens.shelves;

import unnamed.Composer;
import unnamed.ItemScope;
import unnamed.ScopedComposableLambda;

public final class ShelfGroupContent implements ScopedComposableLambda {
    public final int $id;
    public final Object $group;
    
    public ShelfGroupContent(final int $id, final Object $group) {
        super();
        this.$id = $id;
        this.$group = $group;
    }
    
    @Override
    public final Object invoke(final Object p0, final Object p1, final Object p2) {
        switch ($id) {
            case 0:
                return MyBooksScreenKt.authorGroupItem((AuthorGroup) $group, (ItemScope) p0, (Composer) p1, (Integer) p2);
            default:
                return MyBooksScreenKt.seriesGroupItem((SeriesGroup) $group, (ItemScope) p0, (Composer) p1, (Integer) p2);
        }
    }
}
