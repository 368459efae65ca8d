/*
 * Checks BookWyrmScraper.parseEditForm against one HTML page that holds two forms. The parser must
 * pick the edit form over the search form before it, resolve its action against the page URL, and
 * gather the fields a browser would post, in document order. The test then removes the action
 * attribute and expects the page URL to be used in its place. Finally it passes a page with no
 * form and expects null.
 */
package com.fenlavio.rocinante

import com.fenlavio.rocinante.data.api.BookWyrmScraper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules that saving a book's missing data rests on: its edit form is posted as a browser would. */
class BookEditRulesTest {
    @Test
    fun theEditFormIsReadAsABrowserSendsIt() {
        val page = "http://127.0.0.1:8123/book/7/edit"
        val html = """
            <form method="get" action="/search"><input name="q" value="x"></form>
            <form name="edit-book" method="POST" action="/book/7/edit?x=1">
              <input type="hidden" name="csrfmiddlewaretoken" value="tok">
              <input type="text" name="title" value="Dune">
              <textarea name="description">Sand &amp; spice</textarea>
              <select name="physical_format"><option value="">--</option><option value="Hardcover" selected>Hardcover</option></select>
              <select name="languages"><option value="English">English</option><option value="French">French</option></select>
              <input type="checkbox" name="remove_authors" value="3">
              <input type="checkbox" name="checked_box" checked>
              <input type="radio" name="author_match-0" value="4">
              <input type="file" name="cover">
              <button type="submit" name="save">Save</button>
            </form>
        """.trimIndent()
        // The second argument has no port, while the expected action keeps 8123. This shows the
        // relative action is resolved against the third argument, the page URL.
        val form = BookWyrmScraper.parseEditForm(html, "http://127.0.0.1/", page)!!
        // The action keeps the page's port; unchecked boxes and radios, files and buttons are not sent.
        assertEquals("http://127.0.0.1:8123/book/7/edit?x=1", form.actionUrl)
        // Fields follow the order of the markup, and the textarea's "&amp;" arrives decoded as
        // "&". A select with a selected option sends that option, and a select with none sends its
        // first. A checked box with no value attribute sends "on".
        assertEquals(
            listOf(
                "csrfmiddlewaretoken" to "tok", "title" to "Dune", "description" to "Sand & spice",
                "physical_format" to "Hardcover", "languages" to "English", "checked_box" to "on",
            ),
            form.fields,
        )
        assertEquals(page, BookWyrmScraper.parseEditForm(html.replace(" action=\"/book/7/edit?x=1\"", ""), "http://127.0.0.1/", page)!!.actionUrl)
        assertNull(BookWyrmScraper.parseEditForm("<p>Not found</p>", "http://127.0.0.1/", page))
    }
}
