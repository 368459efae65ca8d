package com.fenlavio.rocinante

import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.local.SessionStorage
import com.fenlavio.rocinante.ui.screens.home.bookDialog
import instance.StandInInstance
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The book dialog, opened the way home opens it (its book URL handed to the dialog's opener). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookDialogTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var instance: StandInInstance
    private var book = 0
    private var french = 0

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        instance = startInstance()
        instance.addAccount("bob", "pw")
        val author = instance.addAuthor("Ursula Le Guin", "Wrote about other worlds.", "1929-10-21", "2018-01-22")
        book = instance.addBook("The Dispossessed", "An ambiguous utopia.", "English", author)
        french = instance.addEdition(book, "Les Dépossédés", "French", "Hardcover")
        instance.addBookStatus("bob", book, "Review", "Anarres", "A careful look at two worlds.", 4.0)
        instance.addBookStatus("alice", book, "Quotation", null, "True journey is return.", 0.0)
    }

    @After
    fun tearDown() = instance.stop()

    /** Signs in, then opens [bookUrl] through home's book opener. */
    private fun openBook(bookUrl: String): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.signIn(scenario, instance, "alice", "secret")
        rule.waitForText(string(R.string.nav_my_books))
        show(scenario, bookUrl)
        return scenario
    }

    private fun show(scenario: ActivityScenario<MainActivity>, bookUrl: String) {
        val session = SessionStorage(appContext).getCurrentSession()!!
        scenario.onActivity {
            it.setContent {
                val open = bookDialog(NetworkClient.create(session.instanceUrl, session.cookie), "alice")
                LaunchedEffect(Unit) { open(bookUrl, null) }
            }
        }
    }

    private fun inDialog(text: String) = rule.onNode(hasText(text, substring = true) and hasAnyAncestor(isDialog()))

    @Test
    fun openingABookShowsItsDetailsAuthorAndReviews() {
        openBook(instance.url() + "book/$book").use {
            rule.waitForText("The Dispossessed")
            rule.waitForText("An ambiguous utopia.")
            rule.waitForText("Ursula Le Guin")
            inDialog(string(R.string.book_tab_reviews)).performClick()
            rule.waitForText("A careful look at two worlds.")
            rule.onNode(hasText("Bob") and hasAnyAncestor(isDialog())).assertExists()
            // A review opens in full, with its title.
            rule.onNodeWithText("A careful look at two worlds.").performClick()
            rule.waitForText("Anarres")
            rule.onNodeWithText(string(R.string.review_detail_title)).assertExists()
        }
    }

    @Test
    fun aRemoteBookResolvesToTheLocalOne() {
        instance.addRemoteBook("https://elsewhere.example/book/77", book)
        openBook("https://elsewhere.example/book/77").use {
            rule.waitForText("An ambiguous utopia.")
        }
    }

    @Test
    fun choosingAnotherEditionOpensIt() {
        openBook(instance.url() + "book/$book").use {
            rule.waitForText("An ambiguous utopia.")
            rule.onNode(hasContentDescription(string(R.string.book_more_actions))).performClick()
            rule.onNodeWithText(string(R.string.book_choose_edition)).performClick()
            rule.waitForText("Les Dépossédés")
            // The language filter leaves only that language's editions.
            rule.onNode(hasText("French") and hasAnyAncestor(isDialog())).performClick()
            rule.waitForText("Les Dépossédés")
            // The book dialog's own title is left; the English edition is not listed.
            assertEquals(1, rule.onAllNodes(hasText("The Dispossessed")).fetchSemanticsNodes().size)
            inDialog("Les Dépossédés").performClick()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("Les Dépossédés")).fetchSemanticsNodes().isNotEmpty() &&
                rule.onAllNodes(hasText(string(R.string.book_choose_edition))).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun myQuotesAndReviewsListOnlyMyOwnPosts() {
        openBook(instance.url() + "book/$book").use {
            rule.waitForText("An ambiguous utopia.")
            rule.onNode(hasContentDescription(string(R.string.book_more_actions))).performClick()
            rule.onNodeWithText(string(R.string.book_my_quotes_reviews)).performClick()
            rule.waitForText("True journey is return.")
            rule.onNodeWithText("A careful look at two worlds.").assertDoesNotExist()
        }
    }

    @Test
    fun aBookOpenedBeforeShowsFromTheCacheWhenTheInstanceIsDownWithoutAnError() {
        openBook(instance.url() + "book/$book").use { scenario ->
            rule.waitForText("An ambiguous utopia.")
            instance.stop()
            show(scenario, instance.url() + "book/$book")
            rule.waitForText("The Dispossessed")
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            rule.waitForIdle()
            assertNull(ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aBookTheInstanceCannotResolveShowsTheError() {
        openBook(instance.url() + "remote/book/404").use {
            rule.waitUntil(10_000) {
                // AppMessages waits a moment before the toast.
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
                ShadowToast.getTextOfLatestToast() == string(R.string.error_not_found)
            }
        }
    }
}
