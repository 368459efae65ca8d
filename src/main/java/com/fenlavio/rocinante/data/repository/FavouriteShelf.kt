package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.getReadDatesContext
import com.fenlavio.rocinante.data.model.ShelfBookItem
import com.fenlavio.rocinante.utils.BookWyrmUtils
import java.util.concurrent.CancellationException

object FavouriteShelf {

    enum class Mode { COPY, MOVE }

    // Upper bound on the number of shelf pages walked.
    private const val MAX_SHELF_PAGES = 20

    /**
     * Downloads one page of a shelf and returns its canonical book URLs.
     * Tries the `.json` endpoint first; when that fails it falls back to
     * scraping the HTML shelf page.
     *
     * Returns an empty list when the page has no items or none could be read.
     */
    private suspend fun shelfPageIds(
        api: BookWyrmApi,
        instanceUrl: String,
        username: String,
        identifier: String,
        page: Int
    ): List<String> {
        val baseUrl = (if (!instanceUrl.startsWith("http")) "https://$instanceUrl" else instanceUrl).trimEnd('/')
        val u = username.removePrefix("@").substringBefore("@").trim()
        val items: List<ShelfBookItem> = try {
            val data = api.getShelfData("$baseUrl/user/$u/books/$identifier.json?page=$page")
            data.orderedItems ?: emptyList()
        } catch (e: Exception) {
            // Rethrow cancellation so that stopping the coroutine is not mistaken for a failed
            // JSON call and does not trigger the HTML fallback.
            if (e is CancellationException) throw e
            BookWyrmScraper.scrapeShelfPage(api, "$baseUrl/user/$u/books/$identifier?page=$page", "$baseUrl/")
                ?: emptyList()
        }
        // Items without an id are dropped. The rest are canonicalised so they compare equal to the
        // canonical URL that contains checks for.
        return items.mapNotNull { it.id }.map(BookWyrmScraper::canonicalBookUrl)
    }

    /**
     * Walks the pages of a shelf and returns the set of all item IDs, capped at
     * [MAX_SHELF_PAGES]. Stops at the first page without new items. [shouldContinue]
     * lets a caller short-circuit the walk (e.g. stop as soon as the book is found).
     */
    internal suspend fun walkShelfPages(
        fetchPage: suspend (page: Int) -> List<String>,
        shouldContinue: (List<String>) -> Boolean = { true }
    ): Set<String> {
        // An insertion-ordered set keeps IDs in page order.
        val ids = linkedSetOf<String>()
        for (page in 1..MAX_SHELF_PAGES) {
            // Only IDs not seen on earlier pages count as new. If a page only repeats earlier IDs,
            // the walk ends, so pages past the end that repeat content cannot add duplicates or
            // loop up to the cap.
            val pageIds = fetchPage(page).filterNot { it in ids }
            if (pageIds.isEmpty()) break
            ids += pageIds
            // The callback sees only this page's new IDs, not the running set.
            if (!shouldContinue(pageIds)) break
        }
        return ids
    }

    /**
     * Downloads all pages of a shelf and returns the set of every item ID.
     */
    suspend fun bookIds(
        api: BookWyrmApi,
        instanceUrl: String,
        username: String,
        identifier: String
    ): Set<String> = walkShelfPages(
        fetchPage = { page -> shelfPageIds(api, instanceUrl, username, identifier, page) }
    )


    /**
     * Checks whether [bookUrl] is already on the shelf identified by
     * [identifier] for [username] on [instanceUrl].
     *
     * Walks the shelf pages (capped at [MAX_SHELF_PAGES]) and stops as soon as a
     * page contains a match.
     *
     * Returns `false` when no page contains the book.
     */
    suspend fun contains(
        api: BookWyrmApi,
        instanceUrl: String,
        username: String,
        identifier: String,
        bookUrl: String
    ): Boolean {
        // Compare canonical URL forms of the book.
        val containsRaw = BookWyrmScraper.canonicalBookUrl(bookUrl)


        // The result is recorded inside the callback, and the returned ID set is ignored. The
        // callback returns false on the first match, which ends the walk early.
        var found = false
        walkShelfPages(
            fetchPage = { page -> shelfPageIds(api, instanceUrl, username, identifier, page) },
            shouldContinue = { pageIds ->
                found = found || containsRaw in pageIds
                !found
            }
        )
        return found
    }


    /**
     * Returns the number of items on the shelf, or null if it cannot be determined.
     * Uses totalItems from the .json endpoint, which is a single call.
     */
    suspend fun count(
        api: BookWyrmApi,
        instanceUrl: String,
        username: String,
        identifier: String
    ): Int? {
        val baseUrl = (if (!instanceUrl.startsWith("http")) "https://$instanceUrl" else instanceUrl).trimEnd('/')
        val u = username.removePrefix("@").substringBefore("@").trim()
        return runCatching {
            api.getShelfData("$baseUrl/user/$u/books/$identifier.json").totalItems
        }.getOrElse {
            if (it is CancellationException) throw it
            // Fallback: scrape and count
            BookWyrmScraper.scrapeShelfPage(api, "$baseUrl/user/$u/books/$identifier", "$baseUrl/")?.size
        }
    }

    /**
     * Creates the shelf [shelfName] (with optional [description]/[privacy]) if it does
     * not already exist, and returns its identifier. Relies on the CSRF/user context
     * scraped from [bookUrl]'s page. Returns null if creation fails or the identifier
     * cannot be resolved.
     */
    suspend fun create(
        api: BookWyrmApi,
        bookUrl: String,
        instanceUrl: String,
        username: String,
        shelfName: String,
        description: String = "",
        privacy: String = "direct"
    ): String? {
        // An existing non-system shelf with the same name, ignoring case, is returned as is, so
        // calling this twice does not create a second shelf.
        find(api, instanceUrl, username, identifier = null, name = shelfName)?.let { return it }
        val ctx = BookWyrmScraper.getReadDatesContext(api, bookUrl) ?: return null
        val resp = api.createShelf(shelfName, description, privacy, ctx.userId, ctx.csrfToken ?: return null)
        if (!BookWyrmUtils.isOkRedirect(resp)) return null
        return BookWyrmScraper.shelfIdentifierFromLocation(resp.headers()["Location"])
    }

    /**
     * Returns [identifier] if the user's shelf list contains it, otherwise the
     * identifier of the non-system shelf whose name matches [name]; null when it is
     * absent or the shelf list is empty.
     */
    suspend fun find(
        api: BookWyrmApi,
        instanceUrl: String,
        username: String,
        identifier: String?,
        name: String
    ): String? {
        // An empty shelf list makes find return null at once.
        val all = BookWyrmScraper.getUserShelves(api, instanceUrl, username).ifEmpty { return null }
        if (identifier != null && all.any { it.identifier == identifier }) return identifier
        return all.firstOrNull { !it.isSystem && it.name.equals(name, ignoreCase = true) }?.identifier
    }

    /**
     * Puts [bookId] onto [shelfId]. For [Mode.MOVE], also removes it from
     * [fromShelf]. Invalidates the book page cache afterwards.
     */
    suspend fun put(
        api: BookWyrmApi,
        bookId: String,
        shelfId: String,
        mode: Mode = Mode.COPY,
        fromShelf: String? = null
    ): Boolean {
        // A blank or null fromShelf removes from nothing, so MOVE then behaves like COPY.
        val removeFrom = if (mode == Mode.MOVE && !fromShelf.isNullOrBlank()) fromShelf else null
        val resp = api.shelveBook(bookId, shelfId, removeFrom)
        // The cache is cleared before the response is checked, so it is dropped even when the
        // write failed.
        BookWyrmScraper.invalidateBookPage()
        return BookWyrmUtils.isWriteSuccess(resp)
    }

    /**
     * Removes [bookId] from the shelf named [shelfName] on [instanceUrl]. The shelf's
     * number is resolved by the scraper; returns false when it cannot be resolved.
     * Invalidates the book page cache afterwards.
     */
    suspend fun remove(
        api: BookWyrmApi,
        instanceUrl: String,
        username: String,
        bookId: String,
        shelfName: String,
        bookUrl: String
    ): Boolean {
        // When the shelf number cannot be resolved, no unshelve request is sent.
        val shelfNumber = BookWyrmScraper.getShelfNumber(api, instanceUrl, username, shelfName)
            ?: return false
        val resp = api.unshelveBook(bookId, shelfNumber, bookUrl)
        BookWyrmScraper.invalidateBookPage()
        return BookWyrmUtils.isWriteSuccess(resp)
    }
}
