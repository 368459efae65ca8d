/*
 * Turns a per-subject key function into an index-based lazy-list key by reading items[index].
 */
package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.data.model.OpenLibrarySubject

class SubjectPickerItemKey(
	private val key: (OpenLibrarySubject) -> Any,
	private val items: List<OpenLibrarySubject>,
) : (Int) -> Any {
	override fun invoke(index: Int) = key(items[index])
}
