package com.fenlavio.rocinante.data.repository

/**
 * Fetches JSON for an object URL.
 */
suspend fun fetchJsonForObject(
    repository: TimelineRepository,
    objectUrl: String
): String = repository.api.getRawJson(objectUrl).string()
