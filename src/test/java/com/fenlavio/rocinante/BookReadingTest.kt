/*
 * Drives the book dialog through MainActivity under Robolectric, signed in as alice against a
 * StandInInstance, and reads the instance's statuses and readthroughs back to see what each form
 * stored. setUp gives bob an account, a follow between alice and bob, and one book with an author.
 * openForm then posts bob's note about that book, opens the book from alice's timeline and presses
 * one form's button before running the test's steps. Tests that need a reading add it before
 * calling openForm, which is what launches the activity. Saves resume on the main looper, so
 * waitFor idles it on every poll.
 */
package com.fenlavio.rocinante

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import instance.StandInInstance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The book dialog's forms: review and rating, quote, progress, read dates. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookReadingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var instance: StandInInstance
    /**
     * Id of the book added in setUp, used to build its URL on the instance and to look up alice's
     * readthroughs of it.
     */
    private var book = 0

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        instance = startInstance()
        instance.addAccount("bob", "pw")
        // openForm waits for bob's note after signing in as alice, so this follow is set up before
        // the activity starts.
        instance.follow("alice", "bob")
        book = instance.addBook("The Dispossessed", "An ambiguous utopia.", "English", instance.addAuthor("Ursula Le Guin", "", "1929-10-21", null))
    }

    @After
    fun tearDown() = instance.stop()

    /** Signs in as alice, opens the book from bob's post in the timeline and opens the form [button] names. */
    private fun openForm(button: Int, block: () -> Unit) {
        // The note names the book by its title and by its URL on the instance. The dialog opened
        // from this note is the one every form acts on.
        instance.addStatus("bob", "Note", "Reading this one.", "The Dispossessed", instance.url() + "book/$book", null, null)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.signIn(it, instance, "alice", "secret")
            rule.waitForText("Reading this one.")
            rule.onNodeWithText("Reading this one.").performClick()
            // The write-review label inside a dialog marks that the book dialog has loaded. Every
            // form is reached from this dialog.
            rule.waitUntil(10_000) { inDialogs(string(R.string.book_write_review)) }
            // Read dates sit behind the more-actions menu, so that menu is opened first. The other
            // form buttons are on the dialog itself.
            if (button == R.string.book_edit_read_dates) {
                rule.onNode(hasContentDescription(string(R.string.book_more_actions))).performSemanticsAction(SemanticsActions.OnClick)
            }
            // Through semantics: the shelf chips load above the buttons and may move them under a click.
            rule.onNodeWithText(string(button)).performSemanticsAction(SemanticsActions.OnClick)
            // block runs inside use, so the activity is still open while the test's steps run and
            // is closed after them.
            block()
        }
    }

    /**
     * Only nodes under a dialog count, so text that also appears elsewhere on screen does not
     * satisfy a wait.
     */
    private fun inDialogs(text: String) = rule.onAllNodes(hasText(text) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty()

    /**
     * The field is matched by its label text plus a set-text action, so a plain label with the
     * same words is never typed into.
     */
    private fun type(label: Int, text: String) = rule.onNode(hasText(string(label)) and hasSetTextAction()).performTextInput(text)

    /** Waits for [condition]; the forms' steps resume on the main looper, which waitUntil leaves alone. */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(10_000) {
        // Each poll advances the main looper by up to 200 ms before the condition is checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        condition()
    }

    /**
     * Returns all of alice's statuses of one type, such as "Review" or "Quotation". The tests
     * expect at most one of each.
     */
    private fun alices(type: String) = instance.statuses().filter { it.user() == "alice" && it.type() == type }

    @Test
    fun aReviewWithFourStarsIsStoredAsAReviewOfTheBook() = openForm(R.string.book_write_review) {
        type(R.string.review_title_label, "Two worlds")
        type(R.string.review_content_label, "Anarres and Urras, fairly weighed.")
        // The fourth star is found by the rating description formatted with "4".
        rule.onNode(hasContentDescription(string(R.string.activity_rating_desc, "4"))).performClick()
        rule.onNodeWithText(string(R.string.review_btn_publish)).performClick()
        // Polling the instance rather than the UI ties the checks that follow to what was actually
        // stored.
        waitFor { alices("Review").isNotEmpty() }
        val review = alices("Review").single()
        assertEquals("Anarres and Urras, fairly weighed.", review.content())
        assertEquals(4.0, review.rating()!!, 0.0)
        assertEquals(instance.url() + "book/$book", review.bookUrl())
        // More info shows the new rating.
        waitFor { !inDialogs(string(R.string.review_btn_publish)) }
        rule.onNodeWithText(string(R.string.book_tab_misc)).performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription(string(R.string.activity_rating_desc, "4"))).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aReviewTheInstanceRefusesShowsItsErrorAndIsNotStored() = openForm(R.string.book_write_review) {
        // A 256-character title, which the instance refuses. The app is expected to show the
        // validation toast and store no review.
        type(R.string.review_title_label, "x".repeat(256))
        type(R.string.review_content_label, "Too long a title.")
        rule.onNodeWithText(string(R.string.review_btn_publish)).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == string(R.string.post_validation_error) }
        // This is checked after the toast appears, so the refusal has already come back.
        assertTrue(alices("Review").isEmpty())
    }

    @Test
    fun aQuoteWithAPageRangeIsStoredWithBothPages() = openForm(R.string.book_add_quote) {
        type(R.string.quotation_quote_label, "True journey is return.")
        // "12-14" is a range, and the instance must record both ends, 12 and 14, for the quote.
        type(R.string.quotation_page_label, "12-14")
        rule.onNodeWithText(string(R.string.quotation_btn_publish)).performClick()
        waitFor { alices("Quotation").isNotEmpty() }
        assertEquals(listOf(12, 14), instance.quotePages(alices("Quotation").single().id()))
    }

    @Test
    fun aProgressOfFortyPagesIsStoredOnTheReading() {
        // The progress form acts on a reading, so one is added before the dialog opens.
        instance.addReadthrough("alice", book, "2024-01-05")
        openForm(R.string.book_update_progress) {
            type(R.string.progress_current_pages, "40")
            rule.onNodeWithText(string(R.string.progress_btn_save)).performClick()
            waitFor { instance.readthroughs("alice", book).single().progress == 40 }
            // Pages typed without changing the mode are stored with the mode "PG".
            assertEquals("PG", instance.readthroughs("alice", book).single().progressMode)
        }
    }

    @Test
    fun aProgressTheInstanceRefusesSaysSoAndTheShownProgressStays() {
        instance.addReadthrough("alice", book, "2024-01-05")
        // The reading starts at 40 pages, so a refused update can be seen to leave it unchanged.
        instance.readthroughs("alice", book).single().progress = 40
        // The book is shelved as reading, which the More info check at the end of this test relies
        // on.
        instance.shelve("alice", book, instance.shelf("alice", "reading"))
        openForm(R.string.book_update_progress) {
            rule.onNodeWithText(string(R.string.progress_percent)).performClick()
            // 150 percent, which the instance refuses.
            type(R.string.progress_current_percent, "150")
            rule.onNodeWithText(string(R.string.progress_btn_save)).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == string(R.string.post_validation_error) }
            assertEquals(40, instance.readthroughs("alice", book).single().progress)
            rule.onNodeWithText(string(R.string.progress_btn_cancel)).performClick()
            rule.onNodeWithText(string(R.string.book_tab_misc)).performClick()
            // The expected text is built from 40 and the book's page count as read from the
            // instance. It therefore holds for whatever page count addBook gave the book.
            val shown = string(R.string.book_progress_pages, 40, instance.bookField(book, "pages").toInt())
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(shown, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aBookSetToPercentOpensInPercentTheNextTime() {
        instance.addReadthrough("alice", book, "2024-01-05")
        openForm(R.string.book_update_progress) {
            rule.onNodeWithText(string(R.string.progress_percent)).performClick()
            type(R.string.progress_current_percent, "30")
            rule.onNodeWithText(string(R.string.progress_btn_save)).performClick()
            // Waits for the form to close before reopening it from the dialog.
            waitFor { !inDialogs(string(R.string.progress_current_percent)) }
            // The percent choice is saved on the reading as "PCT". Reopening the form must then
            // show the percent field without the mode being chosen again.
            assertEquals("PCT", instance.readthroughs("alice", book).single().progressMode)
            rule.onNodeWithText(string(R.string.book_update_progress)).performSemanticsAction(SemanticsActions.OnClick)
            waitFor { inDialogs(string(R.string.progress_edit_setup)) }
            rule.onNode(hasText(string(R.string.progress_current_percent)) and hasSetTextAction()).assertExists()
        }
    }

    @Test
    fun anEbookPageIsSentAsThePercentOfItsTotalPages() {
        instance.addReadthrough("alice", book, "2024-01-05")
        openForm(R.string.book_update_progress) {
            rule.onNodeWithText(string(R.string.progress_pages_ebook)).performClick()
            type(R.string.book_progress_ebook_page, "50")
            rule.onNodeWithText(string(R.string.progress_btn_save)).performClick()
            // The first save has no total page count, so the app asks for one with a toast. The
            // total is then typed and saved again.
            waitFor { ShadowToast.getTextOfLatestToast() == string(R.string.progress_ebook_total_missing) }
            type(R.string.progress_ebook_total_label, "200")
            rule.onNodeWithText(string(R.string.progress_btn_save)).performClick()
            // Page 50 of a 200-page total is sent as 50 / 200 = 25 percent and stored with the
            // mode "PCT".
            waitFor { instance.readthroughs("alice", book).single().progress == 25 }
            assertEquals("PCT", instance.readthroughs("alice", book).single().progressMode)
        }
    }

    @Test
    fun editingTheStartDateChangesTheReading() {
        instance.addReadthrough("alice", book, "2024-01-05")
        openForm(R.string.book_edit_read_dates) {
            // The start date appears in the app's detail format, so the expected text comes from
            // formatDetailDate.
            rule.waitUntil(10_000) { inDialogs(formatDetailDateOf("2024-01-05")) }
            rule.onNodeWithText(formatDetailDateOf("2024-01-05")).performClick()
            // The digits "03012024" are expected to be read as the first of March 2024, which the
            // instance stores as "2024-03-01".
            rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("03012024")
            rule.onNodeWithText(string(R.string.book_read_dates_pick)).performClick()
            rule.onNodeWithText(string(R.string.missing_dates_save)).performClick()
            waitFor { instance.readthroughs("alice", book).single().start == "2024-03-01" }
        }
    }

    /**
     * The non-null assertion fails the test if formatDetailDate returns null for the date.
     */
    private fun formatDetailDateOf(date: String) = com.fenlavio.rocinante.ui.components.formatDetailDate(date)!!
}
