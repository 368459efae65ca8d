package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.AnnouncementDisplayType
import com.fenlavio.rocinante.data.model.NotificationType
import com.fenlavio.rocinante.data.model.NotificationUiItem
import com.fenlavio.rocinante.data.model.ServerAnnouncementUiItem
import com.fenlavio.rocinante.data.model.SuggestedUser
import java.io.IOException
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/** The notifications page: its notifications, newest first, and the instance's announcements. */
data class NotificationsResult(
    val notifications: List<NotificationUiItem>,
    val serverAnnouncements: List<ServerAnnouncementUiItem>,
)

/** The notifications page's icon classes, by the kind of notification they mark. */
private val typeByIcon = listOf(
    "icon-heart" to NotificationType.FAVORITE,
    "icon-boost" to NotificationType.BOOST,
    "icon-comment" to NotificationType.REPLY,
    "icon-local" to NotificationType.MENTION,
    "icon-user" to NotificationType.FOLLOW,
)

/**
 * Reads `{instanceUrl}notifications`. A page that does not come (an empty body after redirects)
 * throws, so the caller can show the error.
 */
suspend fun BookWyrmScraper.scrapeNotificationsResult(api: BookWyrmApi, instanceUrl: String): NotificationsResult =
    withContext(Dispatchers.IO) {
        val baseUrl = instanceUrl
            .let { if (it.startsWith("http")) it else "https://$it" }
            .let { if (it.endsWith("/")) it else "$it/" }
        val html = fetchHtmlWithRedirects(api, "${baseUrl}notifications", baseUrl)
        if (html.isEmpty()) throw IOException("${baseUrl}notifications")
        val doc = Jsoup.parse(html, baseUrl)
        val notifications = doc.select(".notification[id^=notification-]").map { element ->
            // A pending follow request carries the accept form; otherwise the icon tells the kind.
            val type = if (element.selectFirst("form[action*=accept-follow-request]") != null) {
                NotificationType.FOLLOW_REQUEST
            } else {
                typeByIcon.firstOrNull { (icon, _) -> element.selectFirst(".$icon") != null }?.second
                    ?: NotificationType.UNKNOWN
            }
            val users = element.select("a[href*=/user/]").mapNotNull { userOf(it, baseUrl) }
                .distinctBy { it.profileUrl }
            val text = element.clone().apply { select("form, button, .icon").remove() }.text().trim()
            NotificationUiItem(element.id().removePrefix("notification-"), type, text, users)
        }
        val announcements = doc.select("[id^=announcement-]").map { element ->
            val postedBy = element.selectFirst(".announcement-posted-by a[href]")
            ServerAnnouncementUiItem(
                id = element.id().removePrefix("announcement-"),
                preview = element.selectFirst(".announcement-preview")?.text().orEmpty(),
                contentHtml = element.selectFirst(".announcement-content")?.html()?.takeIf { it.isNotBlank() },
                eventDate = element.selectFirst(".announcement-date")?.text()?.takeIf { it.isNotBlank() },
                displayType = AnnouncementDisplayType.entries
                    .firstOrNull { element.hasClass("is-" + it.name.lowercase()) } ?: AnnouncementDisplayType.INFO,
                postedByName = postedBy?.text(),
                postedByUrl = postedBy?.absUrl("href"),
            )
        }
        NotificationsResult(notifications, announcements)
    }

/** The notifications alone, as [scrapeNotificationsResult] reads them. */
suspend fun BookWyrmScraper.scrapeNotifications(api: BookWyrmApi, instanceUrl: String): List<NotificationUiItem> =
    scrapeNotificationsResult(api, instanceUrl).notifications

/**
 * The user a link to a profile (`/user/NAME`, not one of its sub-pages) names; the handle carries
 * the host when the profile is on another instance.
 */
private fun userOf(link: Element, baseUrl: String): SuggestedUser? {
    val url = link.absUrl("href")
    val path = runCatching { URI(url).path }.getOrNull() ?: return null
    val username = Regex("^/user/([^/]+)/?$").find(path)?.groupValues?.get(1) ?: return null
    val host = runCatching { URI(url).host }.getOrNull()
    val handle = if (host == null || NetworkClient.isInstanceHost(host, baseUrl)) "@$username" else "@$username@$host"
    return SuggestedUser(
        name = link.text().trim().ifEmpty { username },
        handle = handle,
        avatarUrl = link.selectFirst("img")?.absUrl("src").orEmpty(),
        profileUrl = url,
    )
}
