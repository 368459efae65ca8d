package com.fenlavio.rocinante.data.repository

/**
 * Fetches raw JSON from the given URL.
 */
suspend fun fetchJsonForBook(
    repository: TimelineRepository,
    jsonUrl: String
): String = repository.api.getRawJson(jsonUrl).string()
