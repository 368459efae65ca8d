/*
 * Loads a user's followers or following list, resolves each entry to a profile, marks which
 * entries the account already follows, and publishes the rows to the UI state and a cache.
 * loadFollowList requests cleanUser's following list and the target list at the same time. For the
 * FOLLOWING direction it puts pending optimistic ids at the front, caps the list at 200 and
 * fetches profiles in batches of 20. From the following list it builds two lookup sets, one of
 * normalized actor URLs and one of handle forms, and buildFollowListItem checks each profile
 * against both. As a side effect, optimistic ids that the server now confirms are removed from
 * userRepository.
 */
package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.FollowUserItem
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import java.net.URI
import java.util.Locale

private fun FollowListViewModel.stripHandle(value: String): String {
    return value
        .substringAfterLast("/user/")
        .substringAfterLast("/users/")
        .substringAfterLast("/")
        .removePrefix("@")
}

/**
 * Reads only the first page of up to 200 entries of cleanUser's following list and drops entries
 * without an id. Any exception gives an empty list, so the load goes on with no row matched
 * through this list.
 */
private suspend fun FollowListViewModel.fetchMyFollowing(baseUrl: String, cleanUser: String): List<String> {
    try {
        val myFollows = guestApi.getFollowing(cleanUser, page = 1, pageSize = 200)

        return myFollows.orderedItems?.mapNotNull { it.id }.orEmpty()
    } catch (_: Exception) {
        return emptyList()
    }
}

private suspend fun FollowListViewModel.fetchTargetList(
    direction: FollowListDirection,
    baseUrl: String,
    cleanUser: String
): List<String> {
    try {
        val targetList = when (direction) {
            // Both directions request only page 1 with 200 items, so later entries are never
            // loaded.
            FollowListDirection.FOLLOWERS -> guestApi.getFollowers(cleanUser, page = 1, pageSize = 200)
            FollowListDirection.FOLLOWING -> guestApi.getFollowing(cleanUser, page = 1, pageSize = 200)
        }
        return targetList.orderedItems?.mapNotNull { it.id }.orEmpty()
    } catch (e: Exception) {
        // A failed list is no empty list: it fails the load, so the list on screen and the cache stay.
        throw e
    }
}

private suspend fun FollowListViewModel.fetchChunkProfile(id: String, baseUrl: String): Pair<String, BookWyrmProfile> {
    return try {
        id to guestApi.getProfile(id)
    } catch (e: Exception) {
        val nickname = id.substringAfterLast("/")
        val fallbackHandle = if (nickname.isNotBlank()) {
            // runCatching covers a malformed baseUrl, and a missing host becomes "", which leaves
            // the handle as the bare nickname.
            val host = runCatching { URI(baseUrl).host.orEmpty() }.getOrDefault("")
            if (host.isNotBlank()) "$nickname@$host" else nickname
        } else {
            id
        }
        id to BookWyrmProfile(
            id = id,
            preferredUsername = fallbackHandle.substringBefore("@").ifBlank { nickname },
            name = nickname.ifBlank { id.substringAfterLast("/") },
            inbox = "$id/inbox"
        )
    }
}

private fun FollowListViewModel.buildFollowListItem(
    id: String,
    profile: BookWyrmProfile,
    direction: FollowListDirection,
    matchedIds: Set<String>,
    followingMatcher: Set<String>,
    currentHost: String?,
    baseUrl: String
    ): FollowUserItem {
        // A null or blank profile id falls back to the requested id. Both ids are normalized below
        // so that either one can match.
        val resolvedId = profile.id?.takeIf { it.isNotBlank() } ?: id
        val resolvedUsername = buildHandle(profile, baseUrl, id)
        val normalizedUsername = resolvedUsername.removePrefix("@").trim().lowercase(Locale.ROOT)

    val normalizedId = normalizeActorUrl(resolvedId)
    val normalizedActor = normalizeActorUrl(id)
    val idHost = try {
        URI(normalizedId).host?.lowercase(Locale.ROOT)
    } catch (_: Exception) {
        null
    }
    val actorHost = try {
        URI(normalizedActor).host?.lowercase(Locale.ROOT)
    } catch (_: Exception) {
        null
    }
    val idUser = stripHandle(normalizedId).trim().lowercase(Locale.ROOT)
    val actorUser = stripHandle(normalizedActor).trim().lowercase(Locale.ROOT)

    // Bare usernames only count when the profile lives on our own server or its handle has no domain part.
    val allowLocalMatch =
        (idHost != null && currentHost != null && idHost.equals(currentHost, ignoreCase = true)) ||
            (actorHost != null && currentHost != null && actorHost.equals(currentHost, ignoreCase = true)) ||
            !normalizedUsername.contains("@")

    val userAlreadyFollowing = matchedIds.contains(normalizedId) ||
        matchedIds.contains(normalizedActor) ||
        followingMatcher.contains(normalizedUsername) ||
        (idHost != null && followingMatcher.contains("$idUser@$idHost")) ||
        (actorHost != null && followingMatcher.contains("$actorUser@$actorHost")) ||
        (allowLocalMatch && (followingMatcher.contains(idUser) || followingMatcher.contains(actorUser)))

    // The display name is the profile name if it is not blank, otherwise preferredUsername,
    // otherwise the last path segment of the id.
    val displayName = profile.name
        ?.takeIf { it.isNotBlank() }
        ?: profile.preferredUsername
        ?: resolvedId.substringAfterLast("/")

    // In the FOLLOWING direction every row is shown as followed, whatever the matching found.
    val isFollowing = if (direction == FollowListDirection.FOLLOWING) true else userAlreadyFollowing

    return FollowUserItem(
        id = resolvedId,
        displayName = displayName,
        username = resolvedUsername,
        summary = profile.summary,
        avatarUrl = profile.icon?.url,
        isFollowedByMe = isFollowing
    )
}

internal suspend fun FollowListViewModel.loadFollowList(
    direction: FollowListDirection,
    baseUrl: String,
    cleanUser: String
): Unit = coroutineScope {
    // Both lists are requested in parallel. A failed own following gives an empty list; a failed
    // target list fails the whole load (load shows its error and keeps the list it had).
    val myFollowingDeferred = async { fetchMyFollowing(baseUrl, cleanUser) }

        // Fetch target list (followers or following) depending on direction
    val targetListDeferred = async { fetchTargetList(direction, baseUrl, cleanUser) }
    val myFollowing = myFollowingDeferred.await()

    val fetched = targetListDeferred.await()
    // The set holds the normalized server ids, so an optimistic id is inserted only if its
    // normalized form is absent from that set.
    val optimisticFollowing = if (direction == FollowListDirection.FOLLOWING) {
        val normalizedFetchedHead = fetched.map { value -> normalizeActorUrl(value) }.toSet()
        val inserted = mutableListOf<String>()
        // Optimistic ids are read here, before they are pruned below. Only ids the server list
        // lacks are put at the front, de-duplicated by their normalized form.
        userRepository.optimisticFollowingIds.forEach { id ->
            val norm = normalizeActorUrl(id)
            if (!normalizedFetchedHead.contains(norm)) inserted.add(id)
        }
        // distinctBy keeps the first occurrence of each normalized id.
        inserted.distinctBy { normalizeActorUrl(it) }
    } else emptyList()

    val combined = optimisticFollowing + fetched
    // Optimistic ids come first, so they can push server entries past the cap. For example, 5
    // optimistic ids plus 200 fetched ids drop the last 5 fetched ones.
    val rawIds = combined.take(200) // limit

    // Fetch profiles in chunks of 20
    val profiles = mutableListOf<Pair<String, BookWyrmProfile>>()
    for (chunk in rawIds.chunked(20)) {
        // All requests in a chunk run concurrently and the whole chunk is awaited before the next
        // one starts, so at most 20 requests are in flight. The profiles keep the order of rawIds.
        val chunkResults = chunk.map { id -> async { fetchChunkProfile(id, baseUrl) } }.map { it.await() }
        profiles.addAll(chunkResults)
    }

    // Build matcher for results and update optimistic set
    val matchedIdsAccumulator = mutableSetOf<String>()
    val followingMatcher = mutableSetOf<String>()

    val myFollowingSet = myFollowing.map { normalizeActorUrl(it) }.toSet()
    // This removes optimistic ids that the server list now contains. The remaining ones still
    // count as followed through matchedIdsAccumulator. The removal runs after they were read
    // above.
    userRepository.optimisticFollowingIds.removeAll { myFollowingSet.contains(normalizeActorUrl(it)) }
    matchedIdsAccumulator.addAll(userRepository.optimisticFollowingIds.map { normalizeActorUrl(it) })

    // A malformed baseUrl gives null, and then the same-domain branch below never applies.
    val currentHost = try {
        URI(baseUrl).host?.lowercase(Locale.ROOT)
    } catch (_: Exception) {
        null
    }
    myFollowing.forEach { followedId ->
        val normalizedId = normalizeActorUrl(followedId)
        // Blank ids are skipped before they are added, so "" never enters the matcher sets.
        if (normalizedId.isBlank()) return@forEach

        matchedIdsAccumulator.add(normalizedId)

        val remoteHost = try {
            URI(normalizedId).host?.lowercase(Locale.ROOT)
        } catch (_: Exception) {
            null
        }
        val remoteUser = stripHandle(normalizedId).trim().lowercase(Locale.ROOT)

        if (remoteUser.isBlank()) return@forEach

        // If the host is null and the user part has no "@", only the normalized URL is recorded.
        val remoteUserIsHandle = remoteUser.contains("@")
        when {
            remoteUserIsHandle -> {
                // remoteUser already contains username@domain - add exact qualified forms only
                followingMatcher.add(remoteUser)
                followingMatcher.add("@$remoteUser")
            }

            remoteHost != null && currentHost != null && remoteHost.equals(currentHost, ignoreCase = true) -> {
                // Same domain: bare and qualified forms
                followingMatcher.add(remoteUser)
                followingMatcher.add("@$remoteUser")
                followingMatcher.add("$remoteUser@$remoteHost")
                followingMatcher.add("@$remoteUser@$remoteHost")
            }

            // No bare form is added here, so a bare "bob" from another server is not taken as a
            // match.
            remoteHost != null -> {
                // Different domain: prefer composed qualified forms only (do not assume a match)
                followingMatcher.add("$remoteUser@$remoteHost")
                followingMatcher.add("@$remoteUser@$remoteHost")
            }
        }
    }

    val userItems = profiles.map { (id, profile) ->
        buildFollowListItem(id, profile, direction, matchedIdsAccumulator, followingMatcher, currentHost, baseUrl)
    }

    // Emit finals
    _uiState.update {
        // followedUrlsSet receives the mutable accumulator itself, which also includes the
        // optimistic ids still pending.
        it.copy(
            isLoading = false,
            isOffline = false,
            users = userItems,
            followedUrlsSet = matchedIdsAccumulator
        )
    }

    // Persist quick cache
    cache.saveList(direction.name, userItems)
}
