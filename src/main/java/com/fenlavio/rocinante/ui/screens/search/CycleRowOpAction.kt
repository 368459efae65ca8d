/*
 * Advances a query row's operator one step and stores the changed copy at its index in the shared
 * row list.
 */
package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.utils.ExploreQuery

internal class CycleRowOpAction(
    private val rows: MutableList<ExploreQuery.Row>,
    private val index: Int,
    private val row: ExploreQuery.Row,
) : () -> Unit {
    override operator fun invoke() {
        // Copies the row captured at construction, not the list's current entry, and cycles Y to
        // O, O to NO, and NO back to Y.
        rows[index] = row.copy(
            op = when (row.op) {
                ExploreQuery.Op.Y -> ExploreQuery.Op.O
                ExploreQuery.Op.O -> ExploreQuery.Op.NO
                ExploreQuery.Op.NO -> ExploreQuery.Op.Y
            }
        )
    }
}
