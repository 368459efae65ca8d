/*
 * Asks the view model's loadAllActorUrls for actor URLs, starting from page 1 of the user's
 * following JSON.
 */
package com.fenlavio.rocinante.ui.screens.home

private suspend fun myFollowingDeferred(
    model: FollowListViewModel,
    baseUrl: String,
    cleanUser: String,
): List<String> = model.loadAllActorUrls(
    firstPageUrl = "${baseUrl}user/$cleanUser/following.json?page=1",
)
