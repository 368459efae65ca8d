/*
 * Loads a user's Books page and turns each shelf link into a UserShelf keyed by its last path
 * segment, dropping duplicates.
 */
package com.fenlavio.rocinante.data.api

import java.util.concurrent.CancellationException

import org.jsoup.Jsoup

/**
 * The shelves listed on [username]'s "Books" page, system and custom both, read from the links
 * inside `#tour-user-shelves`. Empty on any failure.
 */
internal suspend fun userShelves(
    instanceUrl: String,
    username: String,
    api: BookWyrmApi,
): List<BookWyrmScraper.UserShelf> = try {
    val baseUrl = instanceUrl
        .let { if (it.startsWith("http")) it else "https://$it" }
        .trimEnd('/')
    val user = username.removePrefix("@").substringBefore("@").trim()
    val html = BookWyrmScraper.fetchHtmlWithRedirects(api, "$baseUrl/user/$user/books", "$baseUrl/")
    if (html.isEmpty()) emptyList()
    else Jsoup.parse(html).select("#tour-user-shelves a[href*=/books/]")
        .mapNotNull { a ->
            val identifier = a.attr("href").trimEnd('/').substringAfter("/books/")
                .substringAfterLast('/').trim()
            // A link to the Books page itself, /user/x/books, has no /books/ part, so its last
            // segment is books and it is skipped.
            if (identifier.isEmpty() || identifier == "books") null
            else BookWyrmScraper.UserShelf(
                identifier = identifier,
                name = a.text().trim().ifEmpty { identifier },
                isSystem = identifier in BookWyrmScraper.SYSTEM_SHELVES,
            )
        }
        .distinctBy { it.identifier }
} catch (e: Exception) {
    // Cancellation is rethrown so the coroutine stops; any other failure yields an empty list.
    if (e is CancellationException) throw e
    emptyList()
}
