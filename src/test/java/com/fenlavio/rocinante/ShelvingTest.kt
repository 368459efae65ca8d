/*
 * Checks the shelving actions of the book dialog against a fresh StandInInstance, where alice
 * follows bob so that his review of the book reaches her. openBook posts that review, signs in,
 * taps the post and waits for the book's description in a dialog, then runs the test body while
 * the activity is open. Taps go through the semantics click action. Each result is confirmed on
 * the instance by comparing alice's shelf identifiers for the book, and the screen is checked for
 * the follow-up prompts.
 */
package com.fenlavio.rocinante

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import instance.StandInInstance
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Shelving from the book dialog (opened from a post about the book in the Activity tab). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShelvingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var instance: StandInInstance
    /**
     * Id from addBook, used for the review's link and for every shelf lookup.
     */
    private var book = 0

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        instance = startInstance()
        instance.addAccount("bob", "pw")
        // alice follows bob, so his review shows in her feed and can be tapped.
        instance.follow("alice", "bob")
        // The author's empty bio doesn't matter here; only the book's description is looked for.
        book = instance.addBook("The Dispossessed", "An ambiguous utopia.", "English", instance.addAuthor("Ursula Le Guin", "", "1929-10-21", "2018-01-22"))
    }

    @After
    fun tearDown() = instance.stop()

    private fun openBook(block: () -> Unit) {
        // The link joins instance.url() and book/<id>, so book 3 gives book/3 and ties the review
        // to this book.
        instance.addStatus("bob", "Review", "A careful look at two worlds.", "The Dispossessed", instance.url() + "book/$book", 4.0, null)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.signIn(it, instance, "alice", "secret")
            rule.waitForText("A careful look at two worlds.")
            rule.onNodeWithText("A careful look at two worlds.").performClick()
            // The book's description showing inside a dialog means the book dialog has opened.
            rule.waitUntil(10_000) { dialogHas("An ambiguous utopia.") }
            block()
        }
    }

    // The semantics click: the dialog's action buttons sit close, so a touch at a centre may land on a neighbour.
    private fun tap(text: Int) = rule.onNode(hasText(string(text)) and hasAnyAncestor(isDialog())).performSemanticsAction(SemanticsActions.OnClick)

    private fun dialogHas(text: String) = rule.onAllNodes(hasText(text) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty()

    /**
     * Compared as an ordered list, so the order of shelves matters and an empty call waits until
     * the book is on none; the wait lasts 10 seconds.
     */
    private fun waitForShelves(vararg shelves: String) =
        rule.waitUntil(10_000) { instance.shelvesOf("alice", book) == shelves.toList() }

    @Test
    fun wantToReadPutsTheBookOnToRead() = openBook {
        tap(R.string.shelf_chip_to_read)
        waitForShelves("to-read")
    }

    @Test
    fun startReadingMovesItToReadingWithTodayAsItsStart() {
        // Put on to-read first, so the dialog offers to start reading.
        instance.shelve("alice", book, instance.shelf("alice", "to-read"))
        openBook {
            rule.waitUntil(10_000) { dialogHas(string(R.string.book_start_reading)) }
            tap(R.string.book_start_reading)
            waitForShelves("reading")
            // single() also fails unless exactly one readthrough exists; its start must equal
            // today's date in LocalDate's yyyy-MM-dd form.
            assertEquals(LocalDate.now().toString(), instance.readthroughs("alice", book).single().start)
            // The dialog reads the book's page again: finish is the next step.
            rule.waitUntil(10_000) { dialogHas(string(R.string.book_finish_reading)) }
        }
    }

    @Test
    fun removeThenUndoPutsTheBookBack() {
        instance.shelve("alice", book, instance.shelf("alice", "to-read"))
        openBook {
            rule.waitUntil(10_000) { dialogHas(string(R.string.book_remove_from_shelf)) }
            tap(R.string.book_remove_from_shelf)
            // Removing asks first; only the yes button takes the book off the shelf.
            rule.waitForText(string(R.string.book_remove_confirm))
            tap(R.string.book_remove_confirm_yes)
            rule.waitForText(string(R.string.book_remove_toast))
            waitForShelves()
            // The undo shown with the removal message puts the book back on to-read.
            tap(R.string.action_undo)
            waitForShelves("to-read")
        }
    }

    @Test
    fun aReadBookAddedToACustomShelfStaysOnTheReadShelf() {
        instance.shelve("alice", book, instance.shelf("alice", "read"))
        // addShelf returns the new shelf's identifier, which is compared below together with read.
        val classics = instance.addShelf("alice", "Classics", "", "public")
        openBook {
            rule.waitUntil(10_000) { dialogHas(string(R.string.book_change_shelf)) }
            tap(R.string.book_change_shelf)
            rule.waitUntil(10_000) { dialogHas("Classics") }
            rule.onNode(hasText("Classics") and hasAnyAncestor(isDialog())).performClick()
            rule.waitForText(string(R.string.shelf_move_help))
            tap(R.string.book_add_to_shelf)
            // Compared as sets, since the order of the two shelves isn't fixed.
            rule.waitUntil(10_000) { instance.shelvesOf("alice", book).toSet() == setOf("read", classics) }
        }
    }

    @Test
    fun favouritesIsCreatedOnceAndHoldsTheBook() = openBook {
        // Looks up favourites shelves by the app's own shelf name, so a second one created by
        // mistake shows as a second entry.
        fun favourites() = instance.shelves("alice").filter { it.name == string(R.string.favourite_shelf_name) }
        tap(R.string.favourite_add)
        rule.waitUntil(10_000) { dialogHas(string(R.string.favourite_remove)) }
        // single() fails if the first add made no shelf or more than one.
        val shelf = favourites().single()
        assertEquals(listOf(shelf.identifier), instance.shelvesOf("alice", book))
        tap(R.string.favourite_remove)
        waitForShelves()
        rule.waitUntil(10_000) { dialogHas(string(R.string.favourite_add)) }
        tap(R.string.favourite_add)
        waitForShelves(shelf.identifier)
        // Adding again after removing reuses the same shelf instead of creating another.
        assertEquals(1, favourites().size)
    }

    @Test
    fun finishingTheBookOffersAReview() {
        instance.shelve("alice", book, instance.shelf("alice", "reading"))
        openBook {
            rule.waitUntil(10_000) { dialogHas(string(R.string.book_finish_reading)) }
            tap(R.string.book_finish_reading)
            waitForShelves("read")
            rule.waitForText(string(R.string.book_review_prompt_text))
            // More than one node carries the write-review label, so the last one in tree order is
            // clicked.
            rule.onAllNodes(hasText(string(R.string.book_write_review))).onLast().performClick()
            rule.waitForText(string(R.string.review_title_label))
        }
    }
}
