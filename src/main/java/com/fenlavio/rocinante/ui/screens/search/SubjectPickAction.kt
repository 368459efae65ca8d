/*
 * Binds one subject to a pick callback so a click handler can call it with no arguments.
 */
package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.data.model.OpenLibrarySubject

internal class SubjectPickAction(
	private val onPick: (OpenLibrarySubject) -> Unit,
	private val subject: OpenLibrarySubject,
) : () -> Unit {
	override fun invoke() = onPick(subject)
}
