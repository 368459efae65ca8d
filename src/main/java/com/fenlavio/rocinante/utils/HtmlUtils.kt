package com.fenlavio.rocinante.utils

import org.jsoup.Jsoup

/** Plain text out of the instance's HTML (status bodies, summaries). */
object HtmlUtils {
    /** The text of [html], its paragraphs and line breaks kept as new lines, trimmed. */
    fun stripHtml(html: String): String {
        if (html.isBlank()) return ""
        val body = Jsoup.parseBodyFragment(html).body()
        // text() folds all whitespace, so breaks go in as a marker first.
        body.select("br").append("\\n")
        body.select("p").forEach { it.prependText("\\n\\n") }
        return body.text().replace(Regex(""" *\\n *"""), "\n").replace(Regex("\n{3,}"), "\n\n").trim()
    }
}
