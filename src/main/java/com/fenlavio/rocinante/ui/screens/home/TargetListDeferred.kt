/*
 * Builds the page-1 JSON URL for the user's following or followers list and loads actor URLs from
 * it through loadActorUrls.
 */
package com.fenlavio.rocinante.ui.screens.home

private suspend fun targetListDeferred(
    direction: FollowListDirection,
    model: FollowListViewModel,
    baseUrl: String,
    cleanUser: String,
): List<String> {
    val directionPath = when (direction) {
        FollowListDirection.FOLLOWING -> "following"
        FollowListDirection.FOLLOWERS -> "followers"
    }
    // baseUrl is joined with no separator, so it must end in a slash: for user bob and FOLLOWERS
    // this appends user/bob/followers.json?page=1.
    val targetUrl = "${baseUrl}user/$cleanUser/$directionPath.json?page=1"
    return model.loadActorUrls(targetUrl)
}
