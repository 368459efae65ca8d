package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.BookSearchResult
import com.fenlavio.rocinante.data.model.SuggestedUser
import com.fenlavio.rocinante.ui.screens.shelves.authorGroups
import com.fenlavio.rocinante.ui.screens.shelves.loadShelfBooks
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLEncoder
import java.text.Normalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import retrofit2.HttpException

/**
 * The instance's search: its search page for books (`type=book`, paged, with `remote=true` the
 * other catalogues too) and users (`type=user`), and its ISBN lookup (JSON).
 */
class SearchRepository(private val api: BookWyrmApi) {
    /** One page of book results and whether the page links to a next one. */
    data class BookSearchPage(val results: List<BookSearchResult>, val hasNextPage: Boolean)

    suspend fun searchBooksPage(query: String, instanceUrl: String, page: Int = 1): BookSearchPage {
        val doc = searchPage(instanceUrl, query, "book", "&page=$page")
        return BookSearchPage(parseBooks(doc), doc.selectFirst("a.pagination-next[href]") != null)
    }

    suspend fun searchBooksScraped(query: String, instanceUrl: String, remote: Boolean = false): List<BookSearchResult> =
        parseBooks(searchPage(instanceUrl, query, "book", if (remote) "&remote=true" else ""))

    /** The instance's books with this ISBN; none when the lookup fails. */
    suspend fun searchByIsbn(isbn: String): List<BookSearchResult> = withContext(Dispatchers.IO) {
        val response = api.searchByIsbn(isbn)
        if (!response.isSuccessful) { BookWyrmUtils.closeQuietly(response); return@withContext emptyList() }
        val body = response.body()?.string()?.trim().orEmpty()
        if (!body.startsWith("[")) return@withContext emptyList()
        JsonParser.parseString(body).asJsonArray.mapNotNull { element ->
            val obj = element as? JsonObject ?: return@mapNotNull null
            fun text(name: String) = obj.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
            BookSearchResult(text("key") ?: return@mapNotNull null, text("title"), text("author"),
                text("year")?.take(4)?.toIntOrNull(), text("cover"))
        }
    }

    suspend fun searchUsersScraped(query: String, instanceUrl: String): List<SuggestedUser> {
        val doc = searchPage(instanceUrl, query, "user", "")
        return doc.select("a[href]:has(span.has-text-weight-bold)").map { link ->
            val handle = link.select("span").findLast { it.text().startsWith("@") }?.text().orEmpty()
            SuggestedUser(
                name = link.selectFirst("span.has-text-weight-bold")!!.text(),
                handle = handle,
                avatarUrl = link.selectFirst("img[src]")?.absUrl("src").orEmpty(),
                profileUrl = link.absUrl("href"),
            )
        }
    }

    /**
     * The user's shelves as a search index: each shelf's books as cached (TimelineCache), or
     * loaded from the instance and cached when the cache has none of them.
     */
    internal suspend fun indexShelves(cache: TimelineCache, instanceUrl: String, username: String): List<IndexedShelfBook> =
        BookWyrmScraper.getUserShelves(api, instanceUrl, username).flatMap { shelf ->
            val books = cache.loadShelfBooks(shelf.identifier)
                ?: loadShelfBooks(api, instanceUrl, username, shelf.identifier)?.also { cache.saveShelfBooks(shelf.identifier, it) }
            // The shelves' JSON names authors by URL: their names as the shelf's author groups read them
            // (the authors' JSON, cached); one that can't be read (named by its URL there) is left out.
            val names = authorGroups(api, cache, books.orEmpty()).filter { it.name != it.key }.associate { it.key to it.name }
            books.orEmpty().map { book ->
                val author = book.authors.orEmpty().mapNotNull { if (it.startsWith("http")) names[it] else it }
                    .joinToString(", ")
                IndexedShelfBook(LocalShelfHit(book, shelf.identifier, author.ifEmpty { null }),
                    fold(book.title.orEmpty()), fold(book.sortTitle.orEmpty()), fold(author))
            }
        }

    /** The shelved books whose title, sort title or author holds every word of [query], each book once. */
    internal fun searchLocalShelves(query: String, index: List<IndexedShelfBook>): List<LocalShelfHit> {
        val words = fold(query).split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        return index.filter { b -> words.all { b.title.contains(it) || b.sortTitle.contains(it) || b.author.contains(it) } }
            .map { it.hit }.distinctBy { it.book.id }
    }

    /** Lower case, accents dropped: "Élan" and "elan" match. */
    private fun fold(text: String): String =
        Normalizer.normalize(text.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")

    private suspend fun searchPage(instanceUrl: String, query: String, type: String, extra: String): Document =
        withContext(Dispatchers.IO) {
            val base = instanceUrl.trimEnd('/') + "/"
            val url = base + "search?q=" + URLEncoder.encode(query.trim(), "UTF-8") + "&type=" + type + extra
            val response = api.getRawHtmlResponse(url)
            if (!response.isSuccessful) { BookWyrmUtils.closeQuietly(response); throw HttpException(response) }
            Jsoup.parse(response.body()?.string().orEmpty(), url)
        }

    /**
     * Book results: each `.book-result` with its title link (the key is the book's URL), author,
     * year and cover; those under `.remote-results` come from another catalogue and are remote,
     * their link naming the book there.
     */
    private fun parseBooks(doc: Document): List<BookSearchResult> = doc.select(".book-result").mapNotNull { item ->
        val link = item.selectFirst("a.book-title[href]") ?: return@mapNotNull null
        val remote = item.closest(".remote-results") != null
        BookSearchResult(
            key = link.absUrl("href"),
            title = link.text(),
            author = item.selectFirst(".book-author")?.text(),
            year = item.selectFirst(".book-year")?.text()?.toIntOrNull(),
            cover = item.selectFirst("img[src]")?.absUrl("src"),
            isRemote = remote,
            remoteId = if (remote) link.absUrl("href") else null,
        )
    }
}
