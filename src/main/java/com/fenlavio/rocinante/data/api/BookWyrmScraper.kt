package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.ProfileIcon
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.google.gson.JsonParser
import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.jsoup.Jsoup
import retrofit2.Response

/**
 * Reads the instance's HTML pages (Jsoup) where its JSON says too little: profiles, the unread
 * count, forms.
 */
object BookWyrmScraper {
    private const val MAX_REDIRECTS = 5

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
