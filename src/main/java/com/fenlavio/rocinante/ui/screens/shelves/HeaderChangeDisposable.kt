/*
 * Returned from a DisposableEffect so that leaving composition clears the header by reporting
 * null.
 */
package com.fenlavio.rocinante.ui.screens.shelves

import androidx.compose.runtime.DisposableEffectResult

class HeaderChangeDisposable(
    private val onHeaderChange: (Any?) -> Unit
) : DisposableEffectResult {
    /**
     * Disposal passes null instead of keeping whatever header was last set.
     */
    override fun dispose() = onHeaderChange(null)
}
