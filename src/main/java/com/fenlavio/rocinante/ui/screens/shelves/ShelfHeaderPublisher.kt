/*
 * Gives the caller a ShelfHeader whose back action reads currentGoBack only when it is invoked, so
 * it always runs the latest callback.
 */
package com.fenlavio.rocinante.ui.screens.shelves

import androidx.compose.runtime.State

internal suspend fun publishShelfHeader(onHeaderChange: (ShelfHeader) -> Unit, headerTitle: String, currentGoBack: State<() -> Unit>) {
    onHeaderChange(ShelfHeader(headerTitle, { currentGoBack.value() }))
}
