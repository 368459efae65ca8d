/*
 * Opens a local shelf hit's book in its shelf, and does nothing when the book has no id.
 */
package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.data.repository.LocalShelfHit

internal class OpenInShelfAction(
    private val hit: LocalShelfHit,
    private val onOpenInShelf: (String, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        hit.book.id?.let { onOpenInShelf(hit.shelfSlug, it) }
    }
}
