/*
 * Runs the Search tab's add-book dialog through MainActivity against a StandInInstance, a
 * StandInOpenLibrary and a StandInInventaire. Each test then checks the book, author, shelf or
 * warning that results. setUp starts all three servers and points the app at the last two through
 * system properties, and tearDown stops the servers and clears those properties. Tests reach the
 * dialog through addBook, which goes via the search tools, or, in the author test, through the
 * search results' add-manually button. Saves finish on the main looper, so the waits idle it while
 * polling the instance.
 */
package com.fenlavio.rocinante

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import instance.StandInInstance
import inventaire.StandInInventaire
import openlibrary.StandInOpenLibrary
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** Create a book by hand (the Search tab's add book), against the stand-in instance and Open Library. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateBookTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var instance: StandInInstance
    private lateinit var openLibrary: StandInOpenLibrary
    private lateinit var inventaire: StandInInventaire

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        instance = startInstance()
        openLibrary = StandInOpenLibrary.start(0)
        // The property is set after the server starts, because its URL is only known from url()
        // once it is running.
        System.setProperty("rocinante.openlibrary.url", openLibrary.url())
        inventaire = StandInInventaire.start(0)
        System.setProperty("rocinante.inventaire.url", inventaire.url())
    }

    @After
    fun tearDown() {
        instance.stop()
        openLibrary.stop()
        inventaire.stop()
        // System properties are JVM-wide, so clearing them keeps one test's server URLs out of the
        // next test.
        System.clearProperty("rocinante.openlibrary.url")
        System.clearProperty("rocinante.inventaire.url")
    }

    /**
     * Matches only nodes with the Button role, so a heading or label that shares a button's text
     * is never clicked.
     */
    private fun button(text: String) = rule.onNode(hasText(text) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))

    private fun type(label: Int, text: String) =
        rule.onNode(hasSetTextAction() and hasText(string(label))).performScrollTo().performTextInput(text)

    /** Signs in, opens the Search tab, and the add-book dialog from its tools. */
    private fun addBook(block: () -> Unit) = ActivityScenario.launch(MainActivity::class.java).use {
        rule.signIn(it, instance, "alice", "secret")
        rule.waitForText(string(R.string.nav_search))
        rule.onNodeWithText(string(R.string.nav_search)).performClick()
        rule.onNode(hasContentDescription(string(R.string.search_tools_desc))).performClick()
        rule.onNodeWithText(string(R.string.search_tools_add_book)).performClick()
        rule.waitForText(string(R.string.create_book_field_title))
        block()
    }

    @Test
    fun aBookWithTitleANewAuthorAndPagesIsCreatedOnTheChosenShelf() = addBook {
        type(R.string.create_book_field_title, "Kindred")
        type(R.string.create_book_field_author, "Octavia Butler")
        type(R.string.create_book_field_pages, "264")
        // Opens the shelf choice, which shows the none option until a shelf is picked. Picking
        // to-read here is what the final shelf check rests on.
        rule.onNodeWithText(string(R.string.create_book_shelf_none)).performScrollTo().performClick()
        rule.onNodeWithText(string(R.string.shelf_chip_to_read)).performClick()
        button(string(R.string.create_book_save)).performClick()
        // The steps resume on the main looper, which waitUntil leaves alone.
        rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); instance.booksTitled("Kindred").isNotEmpty() }
        val id = instance.booksTitled("Kindred").single()
        // bookSummary is split on "|", and fields 2 and 3 are joined and compared to the author's
        // name and the page count, giving "Octavia Butler|264".
        assertEquals("Octavia Butler|264", instance.bookSummary(id).split("|").let { it[2] + "|" + it[3] })
        // The shelving is waited for separately, after the book is known to exist.
        rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); "to-read" in instance.shelvesOf("alice", id) }
    }

    @Test
    fun anAuthorMatchingAnExistingOneIsConfirmedAndTheChosenOneUsed() = ActivityScenario.launch(MainActivity::class.java).use {
        // The author is added first, so typing "Le Guin" matches an existing author and the app
        // asks which one to use.
        val author = instance.addAuthor("Ursula Le Guin", "Wrote about other worlds.", "1929-10-21", "2018-01-22")
        instance.addBook("The Dispossessed", "An ambiguous utopia.", "English", author)
        rule.signIn(it, instance, "alice", "secret")
        rule.waitForText(string(R.string.nav_search))
        rule.onNodeWithText(string(R.string.nav_search)).performClick()
        // In this test the dialog is reached from the search results' add-manually button instead
        // of the search tools.
        rule.onNode(hasSetTextAction()).performTextInput("earthsea")
        button(string(R.string.search_btn)).performClick()
        rule.waitForText(string(R.string.add_book_manually_btn))
        rule.onNodeWithText(string(R.string.add_book_manually_btn)).performClick()
        rule.waitForText(string(R.string.create_book_field_title))
        type(R.string.create_book_field_title, "A Wizard of Earthsea")
        type(R.string.create_book_field_author, "Le Guin")
        button(string(R.string.create_book_save)).performClick()
        rule.waitForText(string(R.string.create_book_author_choice_title))
        // substring = true lets the choice row match even though its text holds more than the
        // name.
        rule.onNodeWithText("Ursula Le Guin", substring = true).performClick()
        button(string(R.string.create_book_confirm_author)).performClick()
        rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); instance.booksTitled("A Wizard of Earthsea").isNotEmpty() }
        // Field 1 of the summary must equal the existing author's id, which shows no new author
        // was created.
        assertEquals("$author", instance.bookSummary(instance.booksTitled("A Wizard of Earthsea").single()).split("|")[1])
    }

    @Test
    fun anIsbnAlreadyOnTheInstanceShowsTheDuplicateWarning() {
        val book = instance.addBook("Solaris", "A living ocean.", "English", instance.addAuthor("Stanislaw Lem", "", "1921", "2006"))
        addBook {
            // Field 4 of the summary is typed as the ISBN. The warning must appear from typing
            // alone, with no save pressed.
            type(R.string.create_book_field_isbn, instance.bookSummary(book).split("|")[4])
            rule.waitForText(string(R.string.create_book_duplicate_title))
        }
    }

    @Test
    fun fillingInFromAnIsbnTakesOpenLibrarysTitleAndAuthors() = addBook {
        // The edition is added before the fill button is pressed.
        openLibrary.addEdition("9780441013593", "Dune", "Frank Herbert", 412, "1990")
        type(R.string.create_book_field_isbn, "9780441013593")
        rule.onNodeWithText(string(R.string.create_book_fill_from_isbn)).performScrollTo().performClick()
        // Both values must appear in editable fields, not only in some other text.
        rule.waitUntil(10_000) {
            rule.onAllNodes(hasSetTextAction() and hasText("Dune")).fetchSemanticsNodes().isNotEmpty() &&
                rule.onAllNodes(hasSetTextAction() and hasText("Frank Herbert")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun aBookWithoutTitleIsRefused() = addBook {
        // Only the author is filled in, so saving must be refused because the title is missing.
        type(R.string.create_book_field_author, "Octavia Butler")
        button(string(R.string.create_book_save)).performClick()
        rule.waitForText(string(R.string.create_book_title_required))
    }
}
