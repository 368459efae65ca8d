/*
 * A click action that records the chosen work in the shared editionsOf state and fetches nothing
 * itself.
 */
package com.fenlavio.rocinante.ui.screens.search

import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.model.OpenLibraryWork

internal class LoadEditionsAction(
    private val work: OpenLibraryWork,
    private val editionsOf: MutableState<OpenLibraryWork?>,
) : () -> Unit {
    override operator fun invoke() {
        editionsOf.value = work
    }
}
