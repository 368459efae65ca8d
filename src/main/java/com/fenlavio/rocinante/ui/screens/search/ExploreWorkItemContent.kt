/*
 * Renders one work card of a lazy list by index, and tapping the card stores that work in the
 * shared editionsOf state.
 */
package com.fenlavio.rocinante.ui.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenlavio.rocinante.data.model.OpenLibraryWork

internal class ExploreWorkItemContent(
    private val items: List<OpenLibraryWork>,
    private val editionsOf: MutableState<OpenLibraryWork?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val work = items[index]
        // Remembered per work, so recomposition keeps the same action until the item at this index
        // changes.
        val onClick = remember(work) {
            LoadEditionsAction(work, editionsOf)
        }
        WorkCard(work, onClick)
    }
}
