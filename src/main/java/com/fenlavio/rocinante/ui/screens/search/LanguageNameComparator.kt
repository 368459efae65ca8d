package com.fenlavio.rocinante.ui.screens.search

import java.util.Comparator

class LanguageNameComparator : Comparator<Pair<*, *>> {
	/**
	 * Both second values must be non-null Strings; anything else makes the cast throw.
	 */
	override fun compare(a: Pair<*, *>, b: Pair<*, *>) = compareValues(a.second as String, b.second as String)
}
