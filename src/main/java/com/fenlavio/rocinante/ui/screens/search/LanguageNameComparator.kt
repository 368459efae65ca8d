package com.fenlavio.rocinante.ui.screens.search

import java.util.Comparator
import unnamed.zh2

class LanguageNameComparator : Comparator<zh2> {
	/**
	 * Both h values must be non-null Strings; anything else makes the cast throw.
	 */
	override fun compare(a: zh2, b: zh2) = compareValues(a.h as String, b.h as String)
}
