package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.ReadthroughDates

import java.util.Comparator

// Orders readthroughs by start date, falling back to the finish date
private class ReadthroughDatesComparator<T>(private val comparator: Comparator<String?>) : Comparator<T> {
    override fun compare(a: T?, b: T?): Int {
        // T must be ReadthroughDates or the cast throws.
        val dateA = a as ReadthroughDates
        // Null when both dates are missing, so the given comparator must accept null.
        val sA = dateA.started ?: dateA.finished
        val dateB = b as ReadthroughDates
        val sB = dateB.started ?: dateB.finished

        return comparator.compare(sA, sB)
    }
}
