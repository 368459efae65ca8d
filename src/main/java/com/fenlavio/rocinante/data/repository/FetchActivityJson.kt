/*
 * Downloads the raw JSON text of an activity object through the repository's API client.
 */
package com.fenlavio.rocinante.data.repository

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchActivityJson(
    repository: BookWyrmRepository,
    objectUrl: String?
): String {
    return repository.api.getRawJson(objectUrl!!).string()
}
