package com.fenlavio.rocinante.utils

import com.fenlavio.rocinante.data.model.BookEnrichment

/**
 * @property approximated Ids whose finished date was taken from the shelved date.
 */
data class ShelvedFallback(
    val enrichment: Map<String, BookEnrichment>,
    val approximated: Set<String>
)
