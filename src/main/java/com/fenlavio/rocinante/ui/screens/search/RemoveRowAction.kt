/*
 * Removes the row at a fixed index from the shared list, and the rows after it move down one
 * place.
 */
package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.utils.ExploreQuery

internal class RemoveRowAction(
    private val rows: MutableList<ExploreQuery.Row>,
    private val index: Int,
) : () -> Unit {
    override operator fun invoke() {
        rows.removeAt(index)
    }
}
