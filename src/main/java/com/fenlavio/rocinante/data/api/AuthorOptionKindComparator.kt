/*
 * Orders AuthorOption values by their kind's declaration order (ordinal), casting each element to
 * AuthorOption.
 */
package com.fenlavio.rocinante.data.api

class AuthorOptionKindComparator<T>() : Comparator<T> {
	override fun compare(a: T, b: T): Int {
		return compareValues(
							(a as BookWyrmScraper.AuthorOption).kind.ordinal,
							(b as BookWyrmScraper.AuthorOption).kind.ordinal
						)
	}
}
