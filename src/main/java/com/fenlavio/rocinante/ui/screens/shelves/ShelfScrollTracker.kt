/*
 * Records the top visible book and its offset from whichever lazy state matches the display mode.
 * It stores them in state owned by the caller. Both scrollRestored and displayMode are read once,
 * at call time, so changing either needs a new call. Each collect suspends until its coroutine is
 * cancelled.
 */
package com.fenlavio.rocinante.ui.screens.shelves

import com.fenlavio.rocinante.data.model.ShelfBookItem
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

// Tracks the top visible book and its scroll offset so the position can be restored later.
internal suspend fun trackShelfScroll(scrollRestored: MutableState<Boolean>, displayMode: MutableState<ShelfDisplayMode>, gridState: LazyGridState, visibleBooks: List<ShelfBookItem>, leadingRows: Int, savedTopBookId: MutableState<String?>, savedScrollOffset: MutableState<Int>, listState: LazyListState) {
    if (!scrollRestored.value) return
    if (displayMode.value == ShelfDisplayMode.GRID) {
        snapshotFlow { Pair(gridState.firstVisibleItemIndex, gridState.firstVisibleItemScrollOffset) }.collect { (index, offset) ->
            val bookIndex = index - leadingRows
            val book = visibleBooks.getOrNull(bookIndex)
            if (book != null) {
                // A book with a null id leaves both saved values untouched, so the id and offset
                // stay from the same scroll position.
                savedTopBookId.value = book.id ?: return@collect
                savedScrollOffset.value = offset
            }
        }
    } else {
        snapshotFlow { Pair(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) }.collect { (index, offset) ->
            val bookIndex = index - leadingRows
            val book = visibleBooks.getOrNull(bookIndex)
            if (book != null) {
                savedTopBookId.value = book.id ?: return@collect
                savedScrollOffset.value = offset
            }
        }
    }
}
