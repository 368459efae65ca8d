package com.fenlavio.rocinante.data.repository

/**
 * Fetches JSON for a user's profile URL.
 */
suspend fun fetchJsonForProfile(
    repository: TimelineRepository,
    actorUrl: String
): String = repository.api.getRawJson(actorUrl).string()
