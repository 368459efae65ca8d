package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.api.BookWyrmScraper.AuthorOption
import com.fenlavio.rocinante.data.api.BookWyrmScraper.BookEditForm
import com.fenlavio.rocinante.data.api.BookWyrmScraper.ConfirmationStep
import com.fenlavio.rocinante.data.api.BookWyrmScraper.CreateBookResult
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

// The instance's create-book form (`/create-book`): its fields, and the page that answers a post
// that names authors (the same form again, with an `author_match-N` radio group for each new
// author: the matching authors, and "a new author" whose value is the typed name).

/** The user who edits, as the create-book page's hidden `last_edited_by` field names them. */
internal fun BookWyrmScraper.extractLastEditedBy(html: String): String? =
    Jsoup.parse(html).selectFirst("input[name=last_edited_by]")?.attr("value")?.trim()?.ifEmpty { null }

/** The create-book form's fields as a browser sends them; one `add_author` for each author named. */
internal fun BookWyrmScraper.buildCreateBookFields(
    csrf: String,
    title: String,
    authorNames: List<String>,
    subtitle: String,
    isbn13: String,
    pages: String,
    publishedDate: String,
    description: String,
    languages: String,
    physicalFormat: String,
    publishers: String,
    series: String,
    seriesNumber: String,
    lastEdited: String?,
): List<Pair<String, String>> = buildList {
    add("csrfmiddlewaretoken" to csrf)
    lastEdited?.let { add("last_edited_by" to it) }
    add("title" to title.trim())
    add("subtitle" to subtitle.trim())
    authorNames.map { it.trim() }.filter { it.isNotEmpty() }.forEach { add("add_author" to it) }
    add("isbn_13" to isbn13.trim())
    add("pages" to pages.trim())
    add("published_date" to publishedDate.trim())
    add("description" to description.trim())
    add("languages" to languages.trim())
    add("physical_format" to physicalFormat.trim())
    add("publishers" to publishers.trim())
    add("series" to series.trim())
    add("series_number" to seriesNumber.trim())
}

/** The texts of the page's form errors (`ul.errorlist`), each once. */
internal fun BookWyrmScraper.extractFormErrors(doc: Document): List<String> =
    doc.select("ul.errorlist li").map { it.text().trim() }.filter { it.isNotEmpty() }.distinct()

/**
 * What the page that answered a create-book post asks: its form errors ([ConfirmationStep.Failed]),
 * a choice among the authors that match a typed name ([ConfirmationStep.Ask], existing authors
 * first), or, when every name can only be a new author, the form with those choices made
 * ([ConfirmationStep.Auto]).
 */
internal fun BookWyrmScraper.parseCreateConfirmation(html: String, url: String, baseUrl: String): ConfirmationStep {
    val doc = Jsoup.parse(html, url)
    val errors = extractFormErrors(doc)
    if (errors.isNotEmpty()) return ConfirmationStep.Failed(errors.joinToString("\n"))
    val formEl = doc.selectFirst("form:has(input[type=radio][name^=author_match-])")
        ?: doc.selectFirst("form[name=edit-book]")
        ?: return ConfirmationStep.Failed("")
    val action = formEl.absUrl("action").ifEmpty { url }
    val form = BookEditForm(action, formFields(formEl))
    val options = formEl.select("input[type=radio][name^=author_match-]").map { input ->
        val value = input.attr("value").trim()
        val parent = input.parent()
        val detail = generateSequence(parent?.nextElementSibling()) { it.nextElementSibling() }
            .takeWhile { it.tagName() == "p" && it.hasClass("help") }
            .map { it.text().trim() }.filter { it.isNotEmpty() }.joinToString(" · ")
        AuthorOption(
            field = input.attr("name").trim(),
            value = value,
            label = parent?.text()?.trim().orEmpty().ifEmpty { value },
            detail = detail,
            kind = when {
                value.toLongOrNull() != null -> AuthorOption.Kind.EXISTING
                value.startsWith("http") -> AuthorOption.Kind.ISNI
                else -> AuthorOption.Kind.NEW
            },
        )
    }.sortedWith(AuthorOptionKindComparator())
    val byField = options.groupBy { it.field }
    if (byField.values.any { group -> group.any { it.kind != AuthorOption.Kind.NEW } }) {
        return ConfirmationStep.Ask(form, options)
    }
    val newAuthors = byField.values.map { it.sortedWith(AuthorOptionNewFirstComparator()).first() }
    return ConfirmationStep.Auto(BookEditForm(action, buildConfirmFields(form, newAuthors)))
}

/** The confirmation form's fields with the chosen author of each radio group in place of any other value. */
internal fun BookWyrmScraper.buildConfirmFields(form: BookEditForm, selections: List<AuthorOption>): List<Pair<String, String>> {
    val chosen = selections.map { it.field }.toSet()
    return form.fields.filter { it.first !in chosen } + selections.map { it.field to it.value }
}

/**
 * After a confirmation that got no answer (a gateway error [code], or none for a timeout): the
 * instance may have made the book all the same, so its ISBN is looked up; without one, or when
 * it is not found, the interruption is reported.
 */
internal suspend fun BookWyrmScraper.afterInterruptedConfirm(
    api: BookWyrmApi,
    actionUrl: String,
    fields: List<Pair<String, String>>,
    code: Int?,
): CreateBookResult {
    val isbn = fields.firstOrNull { it.first == "isbn_13" }?.second.orEmpty()
    val url = if (isbn.isBlank()) null else findBookUrlByIsbn(isbn, api)
    if (url != null) {
        val bookId = url.substringAfter("/book/").substringBefore("/").substringBefore("-").substringBefore("?")
        return CreateBookResult.Created(url, bookId)
    }
    return CreateBookResult.Error(
        "The instance did not answer in time" + (code?.let { " (HTTP $it)" } ?: "") + " at $actionUrl; the book may not have been created."
    )
}

/** A form's fields as a browser would send them, less its radio buttons, files and buttons. */
private fun formFields(form: Element): List<Pair<String, String>> =
    form.select("input[name], textarea[name], select[name]").mapNotNull { el ->
        val name = el.attr("name")
        val type = el.attr("type").lowercase()
        when {
            el.tagName() == "textarea" -> name to el.wholeText()
            el.tagName() == "select" ->
                (el.selectFirst("option[selected]") ?: el.selectFirst("option"))?.let { name to it.attr("value") }
            type == "radio" || type in listOf("file", "submit", "button", "image", "reset") -> null
            type == "checkbox" -> if (el.hasAttr("checked")) name to el.attr("value").ifEmpty { "on" } else null
            else -> name to el.attr("value")
        }
    }
