/*
 * Opens the book dialog from a review in alice's timeline and checks what it loads from the
 * instance: details, author, reviews, editions, extra facts, the reviewer's follow state, the
 * cached book and errors. setUp seeds one book by one author with a French edition.
 * openFromTimeline adds bob's review pointing at a given book URL, signs in, taps the review and
 * passes on the scenario. Assertions look only inside dialog windows through inDialog and
 * dialogHas, because the timeline behind the dialog shows the same texts. waitFor serves the steps
 * whose work resumes on the main looper.
 */
package com.fenlavio.rocinante

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import instance.StandInInstance
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The book dialog, opened by tapping a book's post in the Activity tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookDialogTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var instance: StandInInstance
    /**
     * Id of the seeded book, set in setUp. bookUrl builds from it, so it must be read only after
     * setUp.
     */
    private var book = 0
    /**
     * A getter, evaluated on each read, because instance is only assigned in setUp. The path is
     * added straight onto instance.url(), as signIn does with "login".
     */
    private val bookUrl get() = instance.url() + "book/$book"

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        instance = startInstance()
        instance.addAccount("bob", "pw")
        instance.follow("alice", "bob")
        val author = instance.addAuthor("Ursula Le Guin", "Wrote about other worlds.", "1929-10-21", "2018-01-22")
        book = instance.addBook("The Dispossessed", "An ambiguous utopia.", "English", author)
        // A second edition in another language, for the French filter in the edition test.
        instance.addEdition(book, "Les Dépossédés", "French", "Hardcover")
    }

    @After
    fun tearDown() = instance.stop()

    /** Signs in and taps bob's post about the book at [url] in the timeline. */
    private fun openFromTimeline(url: String, block: (ActivityScenario<MainActivity>) -> Unit) {
        // A review by bob, whom alice follows, so it appears in her timeline. url is the book the
        // dialog resolves, and the review text is what gets tapped.
        instance.addStatus("bob", "Review", "A careful look at two worlds.", "The Dispossessed", url, 4.0, null)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.signIn(it, instance, "alice", "secret")
            rule.waitForText("A careful look at two worlds.")
            rule.onNodeWithText("A careful look at two worlds.").performClick()
            block(it)
        }
    }

    /**
     * Restricted to dialog windows, since the book title and review text also appear in the
     * timeline behind.
     */
    private fun inDialog(text: String) = rule.onNode(hasText(text) and hasAnyAncestor(isDialog()))

    /**
     * Returns a boolean instead of asserting, for use inside waitUntil conditions.
     */
    private fun dialogHas(text: String) = rule.onAllNodes(hasText(text) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty()

    /** Waits for [condition]; the follow's steps resume on the main looper, which waitUntil leaves alone. */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(10_000) {
        // Advancing the main looper by 200 ms runs posted and delayed work that waitUntil alone
        // would leave queued.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        condition()
    }

    private fun openMenuItem(item: Int) {
        // Menu items exist only after the more-actions button opens the menu, so this click must
        // come first.
        rule.onNode(hasContentDescription(string(R.string.book_more_actions))).performClick()
        rule.onNodeWithText(string(item)).performClick()
    }

    @Test
    fun tappingABookInTheTimelineShowsItsDetailsAuthorAndReviews() = openFromTimeline(bookUrl) {
        rule.waitUntil(10_000) { dialogHas("An ambiguous utopia.") && dialogHas("Ursula Le Guin") }
        inDialog("The Dispossessed").assertExists()
        // The reviews are on their own tab of the dialog, so they are awaited only after it is
        // opened.
        inDialog(string(R.string.book_tab_reviews)).performClick()
        rule.waitUntil(5_000) { dialogHas("A careful look at two worlds.") }
        inDialog("Bob").assertExists()
        // A review opens in full.
        inDialog("A careful look at two worlds.").performClick()
        rule.waitForText(string(R.string.review_detail_title))
    }

    @Test
    fun unfollowingAndFollowingTheReviewerFromTheReviewDetail() {
        // setUp already made alice follow bob, so the review detail must offer Unfollow first.
        instance.follow("alice", "bob")
        openFromTimeline(bookUrl) {
            rule.waitUntil(10_000) { dialogHas("An ambiguous utopia.") }
            inDialog(string(R.string.book_tab_reviews)).performClick()
            rule.waitUntil(5_000) { dialogHas("A careful look at two worlds.") }
            // Through semantics: a tap as the pager settles on the tab may stop it instead.
            inDialog("A careful look at two worlds.").performSemanticsAction(SemanticsActions.OnClick)
            rule.waitUntil(10_000) { dialogHas(string(R.string.follow_btn_unfollow)) }
            inDialog(string(R.string.follow_btn_unfollow)).performClick()
            // Both sides must change: the instance drops alice from bob's followers, and the
            // button turns to Follow.
            waitFor { instance.followersOf("bob").isEmpty() && dialogHas(string(R.string.follow_btn_follow)) }
            inDialog(string(R.string.follow_btn_follow)).performClick()
            // Following again must leave alice as bob's only follower.
            waitFor { instance.followersOf("bob") == setOf("alice") }
        }
    }

    @Test
    fun moreInfoAndSynopsisShowTheFactsTheInstanceHoldsLeavingBlankOnesOut() {
        // An author with an empty bio and no death date. The died label must stay out, while the
        // website fact shows.
        val lem = instance.addAuthor("Stanislaw Lem", "", "1921-09-12", "")
        instance.setFacts(lem, mapOf("website" to "https://lem.example/"))
        val solaris = instance.addBook("Solaris", "A living ocean.", "English", lem)
        // Three facts for the book: publisher, OCLC number and a free-copy link. All of them
        // appear only on the misc tab.
        instance.setFacts(solaris, mapOf("publisher" to "Walker", "oclc" to "123456", "free" to "https://books.example/solaris.epub"))
        openFromTimeline(instance.url() + "book/$solaris") {
            rule.waitUntil(10_000) { dialogHas("A living ocean.") && dialogHas(string(R.string.author_website)) }
            // The label is matched with its colon, the form in which the details list shows it.
            inDialog(string(R.string.author_died) + ":").assertDoesNotExist()
            inDialog(string(R.string.book_tab_misc)).performClick()
            rule.waitUntil(10_000) { dialogHas("Walker") && dialogHas("123456") && dialogHas(string(R.string.book_link_free)) }
        }
    }

    @Test
    fun aRemoteBookResolvesToTheLocalOne() {
        // Maps the remote URL to the seeded book, so a review pointing elsewhere still opens the
        // local book's details.
        instance.addRemoteBook("https://elsewhere.example/book/77", book)
        openFromTimeline("https://elsewhere.example/book/77") {
            rule.waitUntil(10_000) { dialogHas("An ambiguous utopia.") }
        }
    }

    @Test
    fun choosingAnotherEditionOpensIt() {
        // Twelve editions: the editions page shows ten, the rest are on its next page.
        (1..10).forEach { instance.addEdition(book, "Edition $it", "English", "Paperback") }
        openFromTimeline(bookUrl) {
            rule.waitUntil(10_000) { dialogHas("An ambiguous utopia.") }
            openMenuItem(R.string.book_choose_edition)
            rule.waitForText("Les Dépossédés")
            inDialog("Edition 10").assertExists()
            // The language filter leaves only that language's editions: the book dialog's own title stays.
            inDialog("French").performClick()
            rule.waitForText("Les Dépossédés")
            assertEquals(1, rule.onAllNodes(hasText("The Dispossessed") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().size)
            inDialog("Les Dépossédés").performClick()
            // Picking an edition swaps the dialog to it: the edition's title shows, and the
            // chooser's menu label is gone.
            rule.waitUntil(10_000) { dialogHas("Les Dépossédés") && !dialogHas(string(R.string.book_choose_edition)) }
            // The book's own title is gone, so the dialog now shows the edition rather than the
            // book.
            rule.onNode(hasText("The Dispossessed") and hasAnyAncestor(isDialog())).assertDoesNotExist()
        }
    }

    @Test
    fun myQuotesAndReviewsListOnlyMyOwnPosts() {
        // alice's own quotation on the same book. bob's review of it must stay out of her list.
        instance.addStatus("alice", "Quotation", "True journey is return.", "The Dispossessed", bookUrl, null, null)
        openFromTimeline(bookUrl) {
            rule.waitUntil(10_000) { dialogHas("An ambiguous utopia.") }
            openMenuItem(R.string.book_my_quotes_reviews)
            rule.waitUntil(10_000) { dialogHas("True journey is return.") }
            inDialog("A careful look at two worlds.").assertDoesNotExist()
        }
    }

    @Test
    fun aBookOpenedBeforeShowsFromTheCacheWhenTheInstanceIsDownWithoutAnError() = openFromTimeline(bookUrl) {
        rule.waitUntil(10_000) { dialogHas("An ambiguous utopia.") }
        // Closing the dialog and then stopping the instance makes the second open rely on what the
        // first load stored.
        inDialog(string(R.string.book_close)).performClick()
        instance.stop()
        rule.onNodeWithText("A careful look at two worlds.").performClick()
        rule.waitUntil(5_000) { dialogHas("The Dispossessed") }
        // Half a second of main looper time covers the delay before a toast, so no toast at the
        // end means no error was reported.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        rule.waitForIdle()
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSlowerLoadOfABookOpenedBeforeLeavesTheBookOpenNow() {
        // A second book with its own review, whose details load without delay.
        val other = instance.addBook("The Left Hand of Darkness", "Winter on Gethen.", "English", instance.addAuthor("Genly Ai", "", "", ""))
        instance.addStatus("bob", "Review", "Cold and kind.", "The Left Hand of Darkness", instance.url() + "book/$other", 5.0, null)
        // Holds back the first book's JSON for 3 seconds, so that answer lands after the second
        // book is open.
        instance.slow("/book/$book.json", 3_000)
        openFromTimeline(bookUrl) {
            // Closed at once, before the slow load can finish.
            inDialog(string(R.string.book_close)).performClick()
            rule.onNodeWithText("Cold and kind.").performClick()
            rule.waitUntil(10_000) { dialogHas("Winter on Gethen.") }
            // The first book's details come after the second's.
            Thread.sleep(3_500)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            rule.waitForIdle()
            // The late answer must not replace the details of the book that is open now.
            assertFalse(dialogHas("An ambiguous utopia."))
            inDialog("Winter on Gethen.").assertExists()
        }
    }

    @Test
    fun aBookTheInstanceCannotResolveShowsTheError() = openFromTimeline(instance.url() + "remote/book/404") {
        rule.waitUntil(10_000) {
            // AppMessages waits a moment before the toast.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            ShadowToast.getTextOfLatestToast() == string(R.string.error_not_found)
        }
        // The dialog says so too, and offers no shelving for a book it has not loaded.
        rule.waitUntil(5_000) { dialogHas(string(R.string.error_not_found)) }
        // The To read chip is absent, since the book failed to load.
        inDialog(string(R.string.shelf_chip_to_read)).assertDoesNotExist()
    }
}
