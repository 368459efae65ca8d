/*
 * Renders one query row in a lazy list: an operator chip linking it to the row before, then its
 * filter row. Each callback captures the row's index. Filter and operator edits go to helpers that
 * change the shared rows list. Picker toggles write to the two shared picker states.
 */
package com.fenlavio.rocinante.ui.screens.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenlavio.rocinante.utils.ExploreQuery
import java.util.Locale

class ExploreRowItem(
	private val items: List<ExploreQuery.Row>,
	private val rows: SnapshotStateList<ExploreQuery.Row>,
	private val appLocale: Locale,
	private val subjectPickerFor: MutableState<String?>,
	private val subjectPickerOpen: MutableState<Boolean>,
) : @Composable LazyItemScope.(Int) -> Unit {
	@Composable
	override fun invoke(
		scope: LazyItemScope,
		index: Int,
	) {
		// The row is read from items, but every edit addresses rows by the same index. Both lists
		// must therefore hold the same row at each position.
		val row = items[index]
		Column {
			// The first row has no operator joining it to a previous one
			if (index > 0) {
				val operatorSelectedRow = {
					rowOperatorSelected(rows, index, row)
				}
				OperatorChip(row.op, operatorSelectedRow)
			}
			val filterChangedRow: (ExploreQuery.Row) -> Unit = { updated ->
				rowFilterChanged(rows, index, updated)
			}
			val pickerToggleRow = {
				subjectPickerToggle(index, subjectPickerFor, subjectPickerOpen)
			}
			val filterClearedRow = {
				rowFilterCleared(rows, index)
			}
			FilterRow(
				row, appLocale, filterChangedRow,
				pickerToggleRow, filterClearedRow,
			)
		}
	}
}
