/*
 * Sorts subjects by work count, largest first: counts 5 and 12 sort as 12, then 5.
 */
package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.data.model.OpenLibrarySubject
import java.util.Comparator

class SubjectWorkCountComparator : Comparator<OpenLibrarySubject> {
	// Descending by work count
	override fun compare(a: OpenLibrarySubject, b: OpenLibrarySubject) =
		compareValues(b.workCount, a.workCount)
}
