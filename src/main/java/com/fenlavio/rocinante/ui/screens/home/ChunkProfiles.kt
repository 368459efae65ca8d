/*
 * Pairs the actor URL with the profile the view model resolves for it; the profile may be null.
 */
package com.fenlavio.rocinante.ui.screens.home

private suspend fun chunkProfiles(
    actorUrl: String,
    model: FollowListViewModel,
    baseUrl: String,
): Pair<String, FollowListActorProfile?> = actorUrl to model.resolveProfile(actorUrl, baseUrl)
