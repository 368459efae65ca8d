/*
 * Checks that the profile's stats card lists books missing pages, a rating, a format or an author,
 * and that each line's dialog stores the missing value on a StandInInstance. setUp adds an author
 * and a read copy of Dune that alice rated 5. Each test then adds one more read book, Children of
 * Dune, set up to lack the data its line counts, and expects that line to read for one book.
 * openMissing signs in, scrolls the profile list to the stats item by its key, and taps the line
 * whose text is that plural for a count of 1.
 */
package com.fenlavio.rocinante

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import instance.StandInInstance
import java.time.LocalDate
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The stats card's "N missing …" lines and their dialogs, signed in as alice. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MissingBookDataTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var instance: StandInInstance
    /**
     * Id of the author added in setUp. The author test types part of his name.
     */
    private var herbert = 0

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        instance = startInstance()
        herbert = instance.addAuthor("Frank Herbert", "Wrote about Arrakis.", "1920-10-08", "1986-02-11")
        // Dune is rated, so of the read books only the one a test adds lacks a rating.
        instance.addRating("alice", readBook("Dune", herbert), 5.0)
    }

    @After
    fun tearDown() = instance.stop()

    /** A book on alice's read shelf, finished today. */
    private fun readBook(title: String, author: Int): Int {
        val book = instance.addBook(title, "About $title.", "English", author)
        instance.shelve("alice", book, instance.shelf("alice", "read"))
        // The reading starts three days before today and is finished today, giving it both a start
        // and a finish date.
        instance.addReadthrough("alice", book, LocalDate.now().minusDays(3).toString())
        // last() picks the reading that was just added.
        instance.readthroughs("alice", book).last().finish = LocalDate.now().toString()
        return book
    }

    /** The profile's list (the top rated row scrolls too, sideways). */
    private val profileList = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    /**
     * The count both selects the plural form and fills its placeholder, so a count of 1 gives the
     * singular text containing "1".
     */
    private fun plural(id: Int, count: Int) = appContext.resources.getQuantityString(id, count, count)

    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(20_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /** Opens the Profile tab's stats and taps the line [missing] (a plural of profile_stats_missing_*, for one book). */
    private fun openMissing(missing: Int, block: () -> Unit) = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
        rule.signIn(scenario, instance, "alice", "secret")
        rule.waitForText(string(R.string.nav_profile))
        rule.onNode(hasText(string(R.string.nav_profile)) and hasClickAction()).performClick()
        rule.waitForText(string(R.string.profile_edit_btn))
        // The scroll is retried until it succeeds, because performScrollToKey throws while no item
        // with that key is in the list yet.
        rule.waitUntil(20_000) { runCatching { rule.onNode(hasScrollToKeyAction() and profileList).performScrollToKey("stats") }.isSuccess }
        // Requiring a click action picks the tappable line rather than another node with the same
        // text.
        val line = hasText(plural(missing, 1)) and hasClickAction()
        waitFor(line)
        rule.onNode(line).performScrollTo().performClick()
        block()
    }

    @Test
    fun aBookWithoutPagesIsListedAndSaving200PagesStoresThem() {
        val book = readBook("Children of Dune", herbert)
        // An empty pages value clears the field, so the book counts as missing its pages.
        instance.editBook(book, mapOf("pages" to ""))
        openMissing(R.plurals.profile_stats_missing_pages) {
            rule.waitForText(plural(R.plurals.missing_pages_title, 1))
            rule.waitForText("Children of Dune")
            rule.onNode(hasSetTextAction()).performTextInput("200")
            // The save control is the clickable sibling of the text field that is not itself a
            // text field.
            rule.onNode(hasClickAction() and hasAnySibling(hasSetTextAction()) and !hasSetTextAction()).performClick()
            rule.waitUntil(10_000) { instance.bookField(book, "pages") == "200" }
        }
    }

    @Test
    fun aRatingOfFourStarsIsPostedForTheBook() {
        val book = readBook("Children of Dune", herbert)
        openMissing(R.plurals.profile_stats_missing_ratings) {
            rule.waitForText(plural(R.plurals.missing_ratings_title, 1))
            // The fourth star is found by its description. Saving must then post a status with a
            // rating of 4.0 for this book's URL.
            rule.onNode(hasContentDescription(string(R.string.activity_rating_desc, "4")) and hasClickAction()).performClick()
            rule.onNode(hasText(string(R.string.missing_ratings_save)) and hasClickAction()).performClick()
            rule.waitUntil(10_000) {
                instance.statuses().any { it.user() == "alice" && it.bookUrl() == instance.url() + "book/$book" && it.rating() == 4.0 }
            }
        }
    }

    @Test
    fun aFormatChosenFromTheEditFormIsStored() {
        val book = readBook("Children of Dune", herbert)
        // Clearing the format makes the book count as missing one.
        instance.editBook(book, mapOf("physical_format" to ""))
        openMissing(R.plurals.profile_stats_missing_formats) {
            rule.waitForText(plural(R.plurals.missing_format_title, 1))
            // The test waits for the choose button to be enabled before tapping it.
            waitFor(hasText(string(R.string.missing_field_choose)) and hasClickAction() and isEnabled())
            rule.onNode(hasText(string(R.string.missing_field_choose)) and hasClickAction()).performClick()
            rule.onNode(hasText("Hardcover") and hasClickAction()).performClick()
            // The save control is found by the missing_pages_save description, which the author
            // dialog also uses.
            rule.onNode(hasContentDescription(string(R.string.missing_pages_save)) and hasClickAction()).performClick()
            rule.waitUntil(10_000) { instance.bookField(book, "physical_format") == "Hardcover" }
        }
    }

    @Test
    fun anAuthorLikeAKnownOneAsksWhichAndTheChosenOneIsUsed() {
        // readBook is given 0 instead of herbert's id, and the book is then expected on the
        // missing-authors line.
        val book = readBook("Children of Dune", 0)
        openMissing(R.plurals.profile_stats_missing_authors) {
            rule.waitForText(plural(R.plurals.missing_authors_title, 1))
            // Only "Herbert" is typed, so the name differs from the known "Frank Herbert" and the
            // app offers a choice.
            rule.onNode(hasText(string(R.string.book_label_author)) and hasSetTextAction()).performTextInput("Herbert")
            rule.onNode(hasContentDescription(string(R.string.missing_pages_save)) and hasClickAction()).performClick()
            rule.waitForText(string(R.string.missing_authors_choice_title))
            // Both the choice title and the new-author option must show before the known name is
            // tapped.
            rule.waitForText(string(R.string.missing_authors_choice_new))
            rule.onNode(hasText("Frank Herbert") and hasClickAction()).performClick()
            // The known author, not a new one named as typed.
            rule.waitUntil(10_000) { instance.bookField(book, "author") == "Frank Herbert" }
        }
    }
}
