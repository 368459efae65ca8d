/*
 * Replaces the list entry at a fixed index with the given row, and that index must be in range.
 */
package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.utils.ExploreQuery

internal class SetRowAction(
    private val rows: MutableList<ExploreQuery.Row>,
    private val index: Int,
) : (ExploreQuery.Row) -> Unit {
    override operator fun invoke(row: ExploreQuery.Row) {
        rows[index] = row
    }
}
