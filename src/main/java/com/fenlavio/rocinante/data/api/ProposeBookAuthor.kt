package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.utils.BookWyrmUtils

import java.net.URL
import java.util.concurrent.CancellationException

import okhttp3.FormBody

import org.jsoup.Jsoup

/**
 * Proposes an author for a book by posting the book's edit form with an `add_author` field.
 *
 * @param bookUrl the book's URL on the instance.
 * @param authorName the author name to add.
 */
internal suspend fun proposeBookAuthor(
	api: BookWyrmApi,
	bookUrl: String,
	authorName: String,
): BookWyrmScraper.AddAuthorResult {
	return try {
		val form = BookWyrmScraper.getBookEditForm(api, bookUrl) ?: return BookWyrmScraper.AddAuthorResult.Failed
		val body = FormBody.Builder().apply {
			var hasAddAuthor = false
			for ((name, value) in form.fields) {
				if (name == "add_author") {
					// Only the first add_author field carries the name; later duplicates are
					// dropped, and one is appended below if the form had none.
					if (!hasAddAuthor) {
						hasAddAuthor = true
						add(name, authorName)
					}
				} else {
					add(name, value)
				}
			}
			if (!hasAddAuthor) {
				add("add_author", authorName)
			}
		}.build()
		val response = api.postForm(
								form.actionUrl,
								body,
							)
		if (BookWyrmUtils.isOkRedirect(response)) {
			BookWyrmScraper.forgetBookEdits(form.actionUrl)
			BookWyrmScraper.AddAuthorResult.Saved
		} else {
			// Not saved outright: the returned form may offer author_match choices to present.
			val html = try {
				// An unreadable body counts as empty, giving Failed.
				response.body()?.string()
			} catch (_: Throwable) {
				null
			} ?: ""
			if (html.isEmpty()) {
				BookWyrmScraper.AddAuthorResult.Failed
			} else {
				// Absolute site root of the form's instance
				val parsed = URL(form.actionUrl)
				// Keeps only scheme and host, so any port or path in the action URL is dropped.
				val baseUrl = "${parsed.protocol}://${parsed.host}/"
				val confirmForm = BookWyrmScraper.parseEditForm(
										html,
										baseUrl,
										form.actionUrl,
									) ?: return BookWyrmScraper.AddAuthorResult.Failed
				val doc = Jsoup.parse(html)
				// Each radio's label is its parent's text; its detail joins the `p.help`
				// elements that directly follow that parent.
				val options = doc.select("input[type=radio][name^=author_match-]").map { input ->
					val value = input.attr("value").trim()
					val li = input.parent()
					val label = li?.text()?.trim() ?: ""
					// Collects consecutive `p.help` siblings, stopping at the first other element;
					// e.g. two notes become "a · b".
					val detail = generateSequence(li?.nextElementSibling()) { it.nextElementSibling() }
										.takeWhile { it.tagName() == "p" && it.hasClass("help") }
										.map { it.text().trim() }
										.filter { it.isNotEmpty() }
										.joinToString(" · ")
					BookWyrmScraper.AuthorOption(
						field = input.attr("name").trim(),
						value = value,
						label = label.ifEmpty { value },
						detail = detail,
						kind = when {
							// A numeric value is EXISTING, an http value ISNI, anything else NEW;
							// sorting follows that kind order.
							value.toLongOrNull() != null -> BookWyrmScraper.AuthorOption.Kind.EXISTING
							value.startsWith(prefix = "http") -> BookWyrmScraper.AuthorOption.Kind.ISNI
							else ->	BookWyrmScraper.AuthorOption.Kind.NEW
						},
					)
				}
				.sortedBy { it.kind.ordinal }
				// A parsed form without any author_match radios still counts as Failed.
				if (options.isEmpty()) {
					BookWyrmScraper.AddAuthorResult.Failed
				} else {
					BookWyrmScraper.AddAuthorResult.NeedsChoice(confirmForm, options)
				}
			}
		}
	} catch (e: Exception) {
		// Cancellation propagates; any other exception yields Failed.
		if (e is CancellationException) throw e
		BookWyrmScraper.AddAuthorResult.Failed
	}
}
