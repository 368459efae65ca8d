/*
 * Scrapes the instance's get-started users page into SuggestedUser entries. Unlike the shelf
 * scrapers, it calls getRawHtmlResponse directly. It returns an empty list on an unsuccessful
 * response or a null body. Each matched profile link yields one user. Relative profile and avatar
 * paths are resolved against the slash-terminated base URL. Name and handle prefer a span's title
 * attribute over its text.
 */
package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.SuggestedUser

import java.util.concurrent.CancellationException

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

internal suspend fun getSuggestedUsers(
    instanceUrl: String,
    api: BookWyrmApi
): List<SuggestedUser> {
    return try {
        var baseUrl = if (instanceUrl.startsWith("http")) instanceUrl else "https://$instanceUrl"
        // A trailing slash is guaranteed here because every concatenation below appends a path
        // that has its own leading slash removed.
        if (!baseUrl.endsWith("/")) baseUrl += "/"
        
        val url = "${baseUrl}get-started/users/"

        val response = api.getRawHtmlResponse(url)
        if (!response.isSuccessful) return emptyList()
        
        val html = response.body()?.string() ?: return emptyList()
        val doc: Document = Jsoup.parse(html)
        
        val suggestedUsers = mutableListOf<SuggestedUser>()

        // Each matched anchor is one suggested user card, and an empty selection returns an empty
        // list.
        val links = doc.select(".column.is-flex .box a.has-text-default")
        for (link in links) {
            var profileUrl = link.attr("href")
            if (profileUrl.isNotEmpty() && !profileUrl.startsWith("http")) {
                profileUrl = baseUrl + profileUrl.trimStart('/')
            }
            
            val nameSpan = link.selectFirst("span.has-text-weight-bold")
            // The title is used first, then the visible text, and an empty string if the bold span
            // is missing.
            val displayName = nameSpan?.let { it.attr("title").ifEmpty { it.text() } }.orEmpty()

            // The handle is the last span whose text starts with "@"
            val handleSpan = link.select("span").findLast { it.text().startsWith("@") }
            val handle = handleSpan?.let { it.attr("title").ifEmpty { it.text() } }.orEmpty()
            
            var imageUrl = ""
            // Only the first image inside the link is used as the avatar.
            val imgEl = link.select("img").firstOrNull()
            if (imgEl != null) {
                imageUrl = imgEl.attr("src")
            }
            if (imageUrl.isNotEmpty() && !imageUrl.startsWith("http")) {
                imageUrl = baseUrl + imageUrl.trimStart('/')
            }
            
            // A user is added even when some or all of its fields came out empty.
            suggestedUsers.add(SuggestedUser(
                name = displayName,
                handle = handle,
                avatarUrl = imageUrl,
                profileUrl = profileUrl
            ))
        }

        suggestedUsers
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // The error is printed and then swallowed, so callers only see an empty list.
        e.printStackTrace()
        emptyList()
    }
}
