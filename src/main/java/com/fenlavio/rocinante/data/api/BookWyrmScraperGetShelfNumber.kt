package com.fenlavio.rocinante.data.api

import java.util.concurrent.CancellationException

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

internal suspend fun getShelfNumber(
    instanceUrl: String,
    username: String,
    api: BookWyrmApi,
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
