/*
 * Sorts AuthorOption values so those of kind NEW come first, by mapping NEW to 0 and every other
 * kind to 1, so non-NEW kinds tie.
 */
package com.fenlavio.rocinante.data.api

class AuthorOptionNewFirstComparator<T>() : Comparator<T> {
	override fun compare(a: T, b: T): Int {
		return compareValues(
							if ((a as BookWyrmScraper.AuthorOption).kind == BookWyrmScraper.AuthorOption.Kind.NEW) {
								0
							} else {
								1
							}, if ((b as BookWyrmScraper.AuthorOption).kind == BookWyrmScraper.AuthorOption.Kind.NEW) {
								0
							} else {
								1
							}
						)
	}
}
