/*
 * Fetches the raw JSON text of an actor profile through the repository's API client.
 */
package com.fenlavio.rocinante.data.repository

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchProfileJson(
    repository: BookWyrmRepository,
    actorUrl: String
): String {
    return repository.api.getRawJson(actorUrl).string()
}
