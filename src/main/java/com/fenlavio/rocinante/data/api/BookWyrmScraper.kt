package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.ActivityPubActivity
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.BookWyrmBookDetails
import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.TimelineUiItem
import com.fenlavio.rocinante.data.model.ProfileIcon
import com.fenlavio.rocinante.data.model.ShelfBookCover
import com.fenlavio.rocinante.data.model.ShelfBookItem
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.google.gson.JsonParser
import java.net.URI
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.FormElement
import retrofit2.Response

/**
 * Reads the instance's HTML pages (Jsoup) where its JSON says too little: profiles, the unread
 * count, forms.
 */
object BookWyrmScraper {
    private const val MAX_REDIRECTS = 5

    /** How clearing the notifications went: [detail] is the HTTP status or what was missing. */
    data class ClearResult(val success: Boolean, val detail: String)

    /**
     * The HTML at [url], following up to five redirects (relative ones against the page they came
     * from, or [baseUrl]). Any other failure, or a body that never comes, gives "".
     */
    suspend fun fetchHtmlWithRedirects(api: BookWyrmApi, url: String, baseUrl: String): String {
        var current = url
        repeat(MAX_REDIRECTS + 1) {
            val response = api.getRawHtmlResponse(current)
            if (response.code() in 300..399) {
                val location = response.headers()["Location"]
                BookWyrmUtils.closeQuietly(response)
                if (location.isNullOrBlank()) return ""
                current = runCatching { URI(current).resolve(location).toString() }
                    .getOrElse { URI(baseUrl).resolve(location).toString() }
                return@repeat
            }
            if (!response.isSuccessful) {
                BookWyrmUtils.closeQuietly(response)
                return ""
            }
            return response.body()?.string().orEmpty()
        }
        return ""
    }

    // ------------------------------------------------------------ book pages (BookWyrmScraperBookPage.kt)

    /** Covers found so far, by book id, JSON URL and canonical book URL. */
    val bookCoverCache: MutableMap<String, String> = ConcurrentHashMap()

    data class ReadingProgressInfo(val progress: Int, val mode: String)

    // The signed-in user's reading of a book, from its page's forms (BookWyrmScraperBookForms.kt).
    data class Readthrough(val id: String, val startDate: String?, val finishDate: String?)
    data class ParsedReadDates(val bookId: String?, val userId: String?, val readthroughs: List<Readthrough>)
    data class ReadDatesContext(val bookId: String, val userId: String, val csrfToken: String?, val readthroughs: List<Readthrough>)
    data class ReviewContext(val userId: String, val bookId: String)
    data class ProgressContext(
        val readthroughId: String,
        val userId: String,
        val bookId: String,
        val csrfToken: String?,
        val startedDate: String?,
    )

    data class Editions(val editions: List<EditionOption> = emptyList(), val languages: List<String> = emptyList())

    data class EditionOption(
        val id: String,
        val url: String,
        val title: String,
        val coverUrl: String?,
        val language: String?,
        val bookFormat: String?,
        val pages: Int?,
        val datePublished: String?,
        val isCurrent: Boolean,
    )

    /** A book's URL without ".json", query, slug ("/s/…") or trailing slash: ".../book/12". */
    fun canonicalBookUrl(url: String): String = canonicalBookUrlOf(url)

    /** The instance's local URL for a book at [url] (its own or a remote one); [url] itself when it has none. */
    suspend fun resolveLocalBookUrl(api: BookWyrmApi, url: String): String? = resolveLocalBookUrlSafely(api, url)

    /** A book's HTML page, read off the main thread. */
    suspend fun fetchBookPage(api: BookWyrmApi, url: String, baseUrl: String): String =
        withContext(Dispatchers.IO) { fetchHtmlWithRedirects(api, url, baseUrl) }

    /** Called after a write that changes a book's page. fetchBookPage keeps no copy, so nothing is held to drop. */
    fun invalidateBookPage() {}

    suspend fun scrapeBookDetails(api: BookWyrmApi, bookUrl: String): BookWyrmBookDetails? = scrapeBookDetailsSafely(api, bookUrl)

    fun scrapeBookDetailsFromHtml(html: String, url: String, baseUrl: String): BookWyrmBookDetails? =
        parseBookDetails(Jsoup.parse(html, url))

    /** The community reviews on a book's page. */
    suspend fun scrapeBookReviews(api: BookWyrmApi, bookUrl: String): List<ActivityPubActivity> {
        val url = resolveLocalBookUrl(api, bookUrl) ?: bookUrl
        val html = fetchBookPage(api, url, url)
        return if (html.isEmpty()) emptyList() else parseBookReviews(Jsoup.parse(html, url))
    }

    /** What a book's page adds to its JSON (BookEnrichment), or null when the page can't be had. */
    suspend fun scrapeBookEnrichment(api: BookWyrmApi, bookUrl: String): BookEnrichment? {
        val url = resolveLocalBookUrl(api, bookUrl) ?: bookUrl
        val html = fetchBookPage(api, url, url)
        return if (html.isEmpty()) null else parseBookEnrichment(Jsoup.parse(html, url), canonicalBookUrl(bookUrl))
    }

    fun parseReadingProgress(html: String): ReadingProgressInfo? = parseReadingProgressOf(Jsoup.parse(html))

    fun parseOwnStatusesPage(doc: Document, baseUrl: String): List<TimelineUiItem> = parseOwnStatuses(doc, baseUrl)

    /**
     * The unread-notification count from the instance's update API (`{"count": N}`), or null when
     * it does not answer with one.
     */
    suspend fun notificationCountFromApi(api: BookWyrmApi, baseUrl: String): Int? = try {
        val json = api.getRawJson("${baseUrl}api/updates/notifications").string()
        JsonParser.parseString(json).takeIf { it.isJsonObject }?.asJsonObject?.get("count")?.asInt
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }

    /**
     * Scrape a BookWyrm user's profile page at `/user/{username}`.
     *
     * Returns null if the page could not be fetched or on failure.
     */
    suspend fun scrapeUserProfile(
        api: BookWyrmApi,
        username: String,
        instanceUrl: String,
    ): BookWyrmProfile? = withContext(Dispatchers.IO) {
        try {
            val normalizedUsername = username.substringAfter("@").substringBefore("@").trim()
            val baseUrl = if (instanceUrl.startsWith("http")) instanceUrl.trimEnd('/')
            else "https://${instanceUrl.trimEnd('/')}"

            val html = BookWyrmScraper.fetchHtmlWithRedirects(api, "$baseUrl/user/$normalizedUsername", "$baseUrl/")
            if (html.isEmpty()) return@withContext null

            BookWyrmScraper.scrapeUserProfileFromHtml(html, normalizedUsername, "$baseUrl/")
        } catch (e: Exception) {
            // Cancellation is rethrown so it reaches the caller instead of yielding null.
            if (e is CancellationException) throw e
            null
        }
    }

    /**
     * A profile from the user page's markup: display name (`h1`), bio (`.user-bio`), avatar
     * (`img.avatar`), and the counts in the links to its followers and following lists. Null when
     * the page shows none of them.
     */
    fun scrapeUserProfileFromHtml(html: String, username: String, baseUrl: String): BookWyrmProfile? {
        val doc = Jsoup.parse(html, baseUrl)
        val userUrl = "${baseUrl.trimEnd('/')}/user/$username"
        fun count(list: String) = doc.selectFirst("a[href$=/user/$username/$list]")?.text()
            ?.let { Regex("""\d[\d,.]*""").find(it)?.value?.filter(Char::isDigit)?.toIntOrNull() }
        val followers = count("followers")
        val following = count("following")
        val name = doc.selectFirst("h1")?.text()?.trim()?.takeIf { it.isNotEmpty() }
        if (name == null && followers == null && following == null) return null
        return BookWyrmProfile(
            id = userUrl,
            type = "Person",
            name = name,
            summary = doc.selectFirst(".user-bio")?.text()?.trim(),
            icon = doc.selectFirst("img.avatar")?.absUrl("src")?.takeIf { it.isNotEmpty() }?.let { ProfileIcon(it) },
            preferredUsername = username,
            followers = "$userUrl/followers",
            following = "$userUrl/following",
            followersCountLocal = followers,
            followingCountLocal = following,
        )
    }

    internal suspend fun getShelfNumber(
        api: BookWyrmApi,
        instanceUrl: String,
        username: String,
        identifier: String
    ): String? {
        return try {
            val baseUrl = (if(instanceUrl.startsWith("http")) instanceUrl else "https://$instanceUrl").trimEnd('/')
            val cleanUser = username.removePrefix("@").substringBefore("@")
            // identifier is appended unencoded to the user's books path.
            val url = "$baseUrl/user/${cleanUser.trim()}/books/$identifier"
            val html = BookWyrmScraper.fetchHtmlWithRedirects(api, url, "$baseUrl/")
            if (html.isEmpty()) return null
        
            val doc: Document = Jsoup.parse(html)
        
            // Find the unshelve form, which contains the shelf ID
            val unshelveForms = doc.select("form[action\$=/unshelve/], form[action=/unshelve/]")
            // The first unshelve form with a non-blank shelf value wins; later forms are ignored.
            for (form in unshelveForms) {
                val shelfId = form.selectFirst("input[name=shelf]")?.attr("value")?.trim()
                if (!shelfId.isNullOrEmpty()) {
                    return shelfId
                }
            }
        
            null
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation still propagates; other failures give null.
            if (e is CancellationException) throw e
            null
        }
    }

    /** A shelf a book is on, from its page's unshelve form: the shelf's slug and number, and the book's id. */
    data class ShelfPlacement(val shelf: String, val shelfToken: String, val bookToken: String)

    /** The user's shelves from their books page (UserShelves.kt). */
    suspend fun getUserShelves(api: BookWyrmApi, instanceUrl: String, username: String): List<UserShelf> =
        userShelves(instanceUrl, username, api)

    internal suspend fun resolveActorHandleSafely(
        actorUrl: String,
        instanceHostUrl: String,
        api: BookWyrmApi
    ): String? = try {
        if (actorUrl.isBlank()) {
            null
        } else {
            // Relative paths are joined to the host with exactly one slash between them.
            val fullActorUrl = if (actorUrl.startsWith("http")) {
                actorUrl
            } else {
                "${instanceHostUrl.trimEnd('/')}/${actorUrl.trimStart('/')}"
            }

            val rawResp = api.getRawJson(fullActorUrl)
            val rawText = rawResp.string()

            // A body not starting with "{", such as an HTML page, gives null.
            if (rawText.trim().startsWith("{")) {
                val prof = NetworkClient.gson.fromJson(rawText, BookWyrmProfile::class.java)
                // Returns null from the whole function when neither a username nor an id exists.
                val username = prof.preferredUsername ?: prof.id?.substringAfterLast("/") ?: return null
                val domain = try {
                    URI(prof.id ?: fullActorUrl).host ?: ""
                } catch (e: Exception) {
                    ""
                }
                if (domain.isNotEmpty()) "@$username@$domain" else "@$username"
            } else {
                null
            }
        }
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation propagates; any other failure yields null.
        if (e is CancellationException) throw e
        null
    }

    /** A shelf on the user's books page; [isSystem] for the four built-in ones. */
    data class UserShelf(val identifier: String, val name: String, val isSystem: Boolean)

    /** The identifiers of the built-in shelves. */
    val SYSTEM_SHELVES: Set<String> = setOf("to-read", "reading", "read", "stopped-reading")

    /** The create-shelf form's hidden fields (the user's number, the CSRF token). */
    data class ShelfCreateContext(val userField: String, val csrfToken: String)

    /** The shelf that a create-shelf redirect leads to: the last segment of `…/books/{id}`. */
    fun shelfIdentifierFromLocation(location: String?): String? =
        location?.substringBefore('?')?.trimEnd('/')?.substringAfter("/books/", "")
            ?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }

    /** One page of a shelf's HTML view (ScrapeShelfPage.kt); null when it can't be read. */
    suspend fun scrapeShelfPage(api: BookWyrmApi, shelfHtmlUrl: String, baseUrl: String): List<ShelfBookItem>? =
        com.fenlavio.rocinante.data.api.scrapeShelfPage(api, shelfHtmlUrl, baseUrl)

    /** A shelf page's book rows (`tr.book-row`): title link, cover, authors. */
    fun scrapeShelfPageFromHtml(html: String, baseUrl: String): List<ShelfBookItem> =
        Jsoup.parse(html, baseUrl).select("tr.book-row").mapNotNull { row ->
            val link = row.selectFirst("a[href*=/book/]") ?: return@mapNotNull null
            ShelfBookItem(
                id = link.absUrl("href"),
                title = row.selectFirst(".book-title")?.text() ?: link.text(),
                cover = ShelfBookCover(row.selectFirst("img.book-cover")?.absUrl("src")?.ifEmpty { null }),
                authors = row.select(".book-author a").map { it.text() }.ifEmpty { null },
            )
        }

    /**
     * Unread-notification count for [instanceUrl], or `0` on any failure. Asks the API first and falls
     * back to scraping the `strong[data-poll="notifications"]` element of the instance's start page.
     */
    internal suspend fun unreadNotificationCount(instanceUrl: String, api: BookWyrmApi): Int {
        return try {
            val baseUrl = instanceUrl
                .let { if (it.startsWith("http")) it else "https://$it" }
                .let { if (it.endsWith("/")) it else "$it/" }
            // A non-null API count wins outright; only null falls through to scraping the page.
            BookWyrmScraper.notificationCountFromApi(api, baseUrl)?.let { return it }
            val html = BookWyrmScraper.fetchHtmlWithRedirects(api, baseUrl, baseUrl)
            if (html.isEmpty()) return 0
            Jsoup.parse(html).select("strong[data-poll=notifications]").first()?.text()?.trim()
                ?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation is not turned into a count of 0.
            if (e is CancellationException) throw e
            0
        }
    }

    // ------------------------------------------------------------ book forms (create a book, edit a book)

    /** A book form to post: where it goes and its fields, in page order. */
    data class BookEditForm(val actionUrl: String, val fields: List<Pair<String, String>>)

    /** One choice of an author confirmation (`author_match-N` radio): [field] is its name, [value] what it sends. */
    data class AuthorOption(val field: String, val value: String, val label: String, val detail: String, val kind: Kind) {
        enum class Kind { EXISTING, ISNI, NEW }
    }

    // A book's edit form (FetchBookEditForm.kt, SetBookField.kt, ProposeBookAuthor.kt, ConfirmBookAuthor.kt).

    sealed class AddAuthorResult {
        object Saved : AddAuthorResult()
        object Failed : AddAuthorResult()
        /** The instance asks which author the name means, on [form] (post it with one of [options]). */
        data class NeedsChoice(val form: BookEditForm, val options: List<AuthorOption>) : AddAuthorResult()
    }

    suspend fun getBookEditForm(api: BookWyrmApi, bookUrl: String): BookEditForm? = fetchBookEditForm(bookUrl, api)

    suspend fun setBookPages(api: BookWyrmApi, bookUrl: String, pages: Int): Boolean = setBookField(api, bookUrl, "pages", pages.toString())

    /**
     * The book form on [html], the page at [actionUrl] (the first POST form with a title field), as a
     * browser submits it: the chosen option of each select, checked boxes and radios only, no file.
     * Its action resolves against the page; an empty one is [actionUrl]. Null when the page has none.
     */
    fun parseEditForm(html: String, baseUrl: String, actionUrl: String): BookEditForm? {
        val form = Jsoup.parse(html, actionUrl.ifEmpty { baseUrl }).select("form").filterIsInstance<FormElement>()
            .firstOrNull { it.attr("method").equals("post", ignoreCase = true) && it.selectFirst("[name=title]") != null }
            ?: return null
        val files = form.select("input[type=file]").map { it.attr("name") }.toSet()
        return BookEditForm(
            actionUrl = form.absUrl("action").ifEmpty { actionUrl },
            fields = form.formData().filter { it.key() !in files }.map { it.key() to it.value() },
        )
    }

    sealed class CreateBookResult {
        data class Created(val bookUrl: String, val bookId: String) : CreateBookResult()
        data class NeedsAuthorConfirmation(val form: BookEditForm, val options: List<AuthorOption>) : CreateBookResult()
        data class Error(val message: String) : CreateBookResult()
    }

    /** What the create-book page asks next: a choice of authors, a form to send as it is, or its errors. */
    sealed class ConfirmationStep {
        data class Ask(val form: BookEditForm, val options: List<AuthorOption>) : ConfirmationStep()
        data class Auto(val form: BookEditForm) : ConfirmationStep()
        data class Failed(val message: String) : ConfirmationStep()
    }
}

fun BookWyrmScraper.buildProfileFormFields(html: String, newName: String, newSummary: String): List<Pair<String, String>>? {
    // Falls back to any POST form holding a summary field. Returns null when neither form exists.
    val form = Jsoup.parse(html).selectFirst("form[name=edit-profile]")
        ?: Jsoup.parse(html).select("form[method=post]").firstOrNull { it.selectFirst("[name=summary]") != null }
        ?: return null

    return form.select("input[name], textarea[name], select[name]").mapNotNull { element ->
        val name = element.attr("name").trim()
        // The token is skipped here because editProfile adds the caller's token itself. Copying
        // the page's token as well would send it twice.
        if (name.isEmpty() || name == "csrfmiddlewaretoken") return@mapNotNull null
        when {
            name == "name" -> Pair(name, newName)
            name == "summary" || name == "description" || name == "bio" -> Pair(name, newSummary)
            element.tagName() == "select" -> {
                // With no option marked selected, the first option is sent. Its value attribute is
                // used over its text.
                val selected = element.selectFirst("option[selected]") ?: element.selectFirst("option")
                selected?.let { Pair(name, if (it.hasAttr("value")) it.attr("value") else it.text()) }
            }
            element.tagName() == "textarea" -> Pair(name, element.wholeText())
            element.attr("type").lowercase() in listOf("file", "submit", "button", "image", "reset") -> null
            element.attr("type").lowercase() in listOf("checkbox", "radio") -> {
                // Matches browser submission: unchecked boxes send nothing, and checked ones
                // without a value send "on".
                if (element.hasAttr("checked")) Pair(name, element.attr("value").ifEmpty { "on" }) else null
            }
            else -> Pair(name, element.attr("value"))
        }
    }
}

suspend fun editProfile(
    api: BookWyrmApi, newName: String, newSummary: String, csrfToken: String
): Response<ResponseBody> {
    val getResponse = api.getProfilePreferences()
    if (!getResponse.raw().isSuccessful) return getResponse
    val html = getResponse.body()?.string() ?: return getResponse

    val fields = BookWyrmScraper.buildProfileFormFields(html, newName, newSummary)
        ?: return Response.error(400, "Form not found".toResponseBody())

    val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
    multipart.addFormDataPart("csrfmiddlewaretoken", csrfToken)
    for (field in fields) {
        multipart.addFormDataPart(field.first, field.second)
    }
    return api.submitProfilePreferences(multipart.build())
}
