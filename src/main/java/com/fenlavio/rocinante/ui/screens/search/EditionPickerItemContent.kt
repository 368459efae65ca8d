/*
 * Renders one edition row of a lazy list by index and draws a divider under it. A shared busy key
 * holds the key of the edition being chosen. The matching row is marked busy, and every row is
 * disabled while any key is set. A click runs chooseEdition on the given coroutine scope, passing
 * the shared busy key.
 */
package com.fenlavio.rocinante.ui.screens.search

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.model.OpenLibraryEdition
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

internal class EditionPickerItemContent(
    private val items: List<OpenLibraryEdition>,
    private val appLocale: Locale,
    private val coroutineScope: CoroutineScope,
    private val api: BookWyrmApi,
    private val onOpenLocalBook: (KnownBook) -> Unit,
    private val context: Context,
    private val busyKey: MutableState<String?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val edition = items[index]
        // A null busy key matches no row's key here.
        val busy = busyKey.value == edition.key
        val enabled = busyKey.value == null
        // Remembered per edition and collaborators, so recomposition reuses the same click lambda
        // until one of them changes.
        val onClick = remember(coroutineScope, api, onOpenLocalBook, context, edition) {
            {
                coroutineScope.chooseEdition(busyKey, api, onOpenLocalBook, context, edition)
            }
        }
        EditionRow(edition, appLocale, busy, enabled, onClick)
        HorizontalDivider()
    }
}
