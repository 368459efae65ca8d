/*
 * Draws one book from a lazy list as a fixed 90 by 135 dp cover tile and reports taps through the
 * onBookClick callback. The caller builds it once with the list and the handler, then calls it
 * with an item index. The book at that index picks between a placeholder icon and a remote image.
 * Both branches share one sized, clipped, clickable modifier, so the tile looks and reacts the
 * same either way.
 */
package com.fenlavio.rocinante.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.model.ShelfBookItem

class ProfileBookCoverItem(
    private val items: List<ShelfBookItem>,
    private val onBookClick: (ShelfBookItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items; an out-of-range index throws IndexOutOfBoundsException.
        val book = this.items[index]
        val modifier = Modifier
            .width(90.dp)
            .height(135.dp)
            .clip(MaterialTheme.shapes.small)
            .clickable { this.onBookClick(book) }
        val coverUrl = book.cover?.url
        // A null cover, or a cover whose url is null or empty, falls to the placeholder.
        if (coverUrl.isNullOrEmpty()) {
            // No cover image: show a placeholder book icon
            Box(
                modifier = modifier.background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
                // The title serves as accessibility text, and a null title falls back to the
                // generic string resource.
                val bookIconDesc = book.title ?: stringResource(R.string.book_cover_desc)
                Icon(
                    imageVector = Icons.Default.Book,
                    contentDescription = bookIconDesc,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // Returning here keeps AsyncImage from being emitted without a usable URL.
            return
        }
        val imageDesc = book.title ?: stringResource(R.string.book_cover_desc)
        AsyncImage(
            model = coverUrl,
            contentDescription = imageDesc,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}
