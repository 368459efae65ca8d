/*
 * Turns a per-subject content-type function into an index-based one. It reads items[index], so an
 * out-of-range index throws.
 */
package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.data.model.OpenLibrarySubject

class SubjectPickerItemContentType(
	private val contentType: (OpenLibrarySubject) -> Any?,
	private val items: List<OpenLibrarySubject>,
) : (Int) -> Any? {
	override fun invoke(index: Int) = contentType(items[index])
}
