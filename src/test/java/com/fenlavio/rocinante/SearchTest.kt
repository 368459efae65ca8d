/*
 * Drives MainActivity under Robolectric to check the Search tab's book and user results, against a
 * StandInInstance and a StandInInventaire that are started fresh for each test. setUp seeds an
 * author, a book and a second account, then points the app at the Inventaire server through a
 * system property. tearDown clears that property after stopping both servers. All tests but the
 * scanned-ISBN one go through search, which signs in, opens the tab, submits a query and then runs
 * the test's checks while the activity is still open. Results are awaited by polling, with
 * timeouts, either the semantics tree or the instance's own state.
 */
package com.fenlavio.rocinante

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import inventaire.StandInInventaire
import instance.StandInInstance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The Search tab: books on the instance and in the other catalogue (Inventaire), by ISBN, and users. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {
    /**
     * The rule starts no activity itself, so each test launches MainActivity through
     * ActivityScenario and the rule finds nodes in the windows that activity shows.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Started in setUp with alice/secret already registered by startInstance, and stopped in
     * tearDown.
     */
    private lateinit var instance: StandInInstance
    private lateinit var inventaire: StandInInventaire
    /**
     * Id returned by addBook, from which the ISBN queries and the review links are built.
     */
    private var book = 0

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        instance = startInstance()
        // A second account, so user searches have someone to find besides the signed-in alice.
        instance.addAccount("bob", "pw")
        val author = instance.addAuthor("Ursula Le Guin", "Wrote about other worlds.", "1929-10-21", "2018-01-22")
        book = instance.addBook("The Dispossessed", "An ambiguous utopia.", "English", author)
        inventaire = StandInInventaire.start(0)
        // Set before any activity launches, so a search in this test reaches this test's
        // Inventaire server.
        System.setProperty("rocinante.inventaire.url", inventaire.url())
    }

    @After
    fun tearDown() {
        instance.stop()
        inventaire.stop()
        // Cleared after both servers stop, so a later test doesn't read the address of a stopped
        // server.
        System.clearProperty("rocinante.inventaire.url")
    }

    // The sheet's steps resume on the main looper, which waitUntil leaves alone.
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(20_000) {
        // Advances the main looper by 200 ms, running the tasks that come due, before each check;
        // the whole wait gives up after 20 seconds.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        condition()
    }

    /**
     * True when a node in any window, dialogs included, carries the text; it returns false instead
     * of failing, so it can be polled.
     */
    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * The same check, limited to nodes under a dialog, so a text also shown on the screen behind
     * the dialog doesn't count.
     */
    private fun inDialog(text: String) = rule.onAllNodes(hasText(text) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty()

    /** Signs in, opens the Search tab (and the Users tab if [users]) and searches [query]. */
    private fun search(query: String, users: Boolean = false, block: () -> Unit) =
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.signIn(it, instance, "alice", "secret")
            rule.waitForText(string(R.string.nav_search))
            rule.onNodeWithText(string(R.string.nav_search)).performClick()
            // Switched before typing, so the text field and the button found below belong to the
            // Users tab.
            if (users) rule.onNodeWithText(string(R.string.search_tab_users)).performClick()
            // Matches the one node with a set-text action; onNode fails if the screen shows more
            // than one.
            rule.onNode(hasSetTextAction()).performTextInput(query)
            val button = string(if (users) R.string.search_btn_users else R.string.search_btn)
            // Requiring the Button role narrows the match to the button when the same label also
            // appears elsewhere, since onNode fails on several matches.
            rule.onNode(hasText(button) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
            // Runs inside use, so the activity stays open during the checks and is closed
            // afterwards, even when a check throws.
            block()
        }

    @Test
    fun aTitleWordFindsTheInstancesBookAndOpensItsDialog() = search("dispossessed") {
        rule.waitForText("The Dispossessed")
        // The instance section heading shows that the hit came from the instance and not from the
        // other catalogue.
        rule.onNodeWithText(string(R.string.search_instance_section)).assertExists()
        rule.onNodeWithText("The Dispossessed").performClick()
        // The book's description and its author's name must both show inside a dialog.
        rule.waitUntil(10_000) { inDialog("An ambiguous utopia.") && inDialog("Ursula Le Guin") }
    }

    @Test
    fun anEditionsIsbnFindsItsBook() {
        val edition = instance.addEdition(book, "Les Dépossédés", "French", "Hardcover")
        // The query ends in the edition id's last two digits, zero-padded: edition 7 gives
        // 9781111111107, and edition 123 gives 9781111111123.
        search("97811111111" + "%02d".format(edition % 100)) {
            rule.waitForText("The Dispossessed")
        }
    }

    @Test
    fun aScannedIsbnFindsItsBookThroughTheIsbnLookup() = ActivityScenario.launch(MainActivity::class.java).use {
        rule.signIn(it, instance, "alice", "secret")
        rule.waitForText(string(R.string.nav_search))
        rule.onNodeWithText(string(R.string.nav_search)).performClick()
        // The scan is reached through the tools button, which is found by its content description.
        rule.onNode(hasContentDescription(string(R.string.search_tools_desc))).performClick()
        rule.onNodeWithText(string(R.string.search_tools_scan)).performClick()
        // Typed into the text field inside the scan dialog; the code ends in the book id's last
        // two digits, so book 3 gives 9780000000003.
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("97800000000" + "%02d".format(book % 100))
        rule.onNodeWithText(string(R.string.search_barcode_btn)).performClick()
        rule.waitForText("The Dispossessed")
    }

    @Test
    fun aQueryWithNoInstanceMatchShowsTheOtherCataloguesWorks() {
        // Nothing on the instance matches "solaris", so only this Inventaire work can answer the
        // query.
        inventaire.addWork("Solaris", "Stanislaw Lem", "9780156027601", "1961-01-01")
        search("solaris") {
            rule.waitForText("Solaris")
            rule.onNodeWithText(string(R.string.search_remote_section)).assertExists()
            rule.onNodeWithText("Stanislaw Lem").assertExists()
        }
    }

    @Test
    fun aBookAnotherInstanceKnowsIsAmongTheRemoteResultsAndOpensAsTheLocalBook() {
        // Links a remote book URL to the local book, so the same title can also turn up among the
        // remote results.
        instance.addRemoteBook("https://elsewhere.example/book/7", book)
        search("dispossessed") {
            val list = rule.onNode(hasScrollToNodeAction())
            // performScrollToNode throws while no node matches, so a failure means the remote
            // section isn't there yet and the scroll is retried until it succeeds.
            rule.waitUntil(10_000) { runCatching { list.performScrollToNode(hasText(string(R.string.search_remote_section))) }.isSuccess }
            // Scrolling on to the add-manually button brings the rest of the remote section into
            // the list, so the remote hit exists when it is clicked.
            list.performScrollToNode(hasText(string(R.string.add_book_manually_btn)))
            // onLast takes the clickable title that comes last in tree order, the one further down
            // the list; the dialog it opens must still show the local book's description.
            rule.onAllNodes(hasText("The Dispossessed") and hasClickAction()).onLast().performClick()
            rule.waitUntil(10_000) { inDialog("An ambiguous utopia.") }
        }
    }

    @Test
    fun anEmptyQueryFindsNoBooks() = search("") {
        // An empty query is still submitted, and the empty-books message is expected instead of
        // results.
        rule.waitForText(string(R.string.search_books_empty))
    }

    @Test
    fun aUserSearchFindsTheUser() = search("bo", users = true) {
        // "bo" is only part of the name; the handle shows with an @ and the display name shows
        // separately.
        rule.waitForText("@bob")
        rule.onNodeWithText("Bob").assertExists()
    }

    @Test
    fun myShelvesMatchesShowThreeThenTheRest() {
        val toRead = instance.shelf("alice", "to-read")
        (1..4).forEach { instance.shelve("alice", instance.addEdition(book, "Earthsea $it", "English", "Paperback"), toRead) }
        search("earthsea") {
            rule.waitForText(string(R.string.search_local_section))
            // A quantity of 1 with argument 1 gives the label for the one match left over after
            // the first three.
            val more = appContext.resources.getQuantityString(R.plurals.search_local_more, 1, 1)
            val list = rule.onNode(hasScrollToNodeAction())
            list.performScrollToNode(hasText(more))
            rule.onNodeWithText(more).performClick()
            (1..4).forEach { list.performScrollToNode(hasText("Earthsea $it")) }
            // Once the list is expanded, the more link is gone from every window.
            assertEquals(0, rule.onAllNodes(hasText(more)).fetchSemanticsNodes().size)
        }
    }

    @Test
    fun anAuthorsNameFindsAShelvedBookOfTheirsWhichOpensInItsShelf() {
        // A French edition is shelved and the search is by author, so the hit must name both the
        // edition and the author.
        instance.shelve("alice", instance.addEdition(book, "Les Dépossédés", "French", "Hardcover"), instance.shelf("alice", "to-read"))
        search("le guin") {
            // All three matchers apply to one merged node, so only a clickable row that holds both
            // texts matches.
            val hit = hasText("Les Dépossédés") and hasText("Ursula Le Guin") and hasClickAction()
            rule.waitUntil(10_000) { rule.onAllNodes(hit).fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(hit).performClick()
            // My Books shows the shelf (its back button), the book's dialog over it.
            rule.waitUntil(10_000) { inDialog("An ambiguous utopia.") }
            rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription(string(R.string.shelf_back))).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aUserFoundIsFollowedFromTheirDialog() = search("bo", users = true) {
        rule.waitForText("@bob")
        rule.onNodeWithText("Bob").performClick()
        rule.waitForText(string(R.string.user_profile_title))
        rule.onNodeWithText(string(R.string.follow_btn_follow)).performClick()
        // The main looper is run on each poll, as in waitFor, and the check reads bob's followers
        // on the instance rather than the screen.
        rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); "alice" in instance.followersOf("bob") }
        rule.waitForText(string(R.string.follow_btn_unfollow))
    }

    @Test
    fun aUserWhoAskedToFollowCanBeAcceptedFromTheirSheet() {
        // Puts a FOLLOW_REQUEST from bob into alice's notifications, so his sheet should offer to
        // accept it.
        instance.addNotification("alice", "FOLLOW_REQUEST", "bob", null)
        search("bo", users = true) {
            rule.waitForText("Bob")
            rule.onNodeWithText("Bob").performClick()
            waitFor { rule.onAllNodes(hasText(string(R.string.follow_request_accept))).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(string(R.string.follow_request_accept)).performClick()
            // Accepting makes bob a follower of alice, the reverse of what the follow tests check.
            waitFor { "bob" in instance.followersOf("alice") }
        }
    }

    @Test
    fun aFollowedUsersSheetUnfollowsThem() {
        // alice already follows bob, so his sheet should open with the unfollow button.
        instance.follow("alice", "bob")
        search("bo", users = true) {
            rule.waitForText("@bob")
            rule.onNodeWithText("Bob").performClick()
            waitFor { shown(string(R.string.follow_btn_unfollow)) }
            rule.onNodeWithText(string(R.string.follow_btn_unfollow)).performClick()
            // The instance is checked first; only after that is the button expected to switch back
            // to follow.
            waitFor { "alice" !in instance.followersOf("bob") }
            waitFor { shown(string(R.string.follow_btn_follow)) }
        }
    }
}
