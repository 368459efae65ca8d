/*
 * Sorts items newest published first by swapping the arguments to compareValues, which puts null
 * dates last.
 */
package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.model.TimelineUiItem

class PublishedDescendingComparator<T> : Comparator<TimelineUiItem> {
    override fun compare(newer: TimelineUiItem, older: TimelineUiItem): Int {
        return compareValues(older.published, newer.published)
    }
}
