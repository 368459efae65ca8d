package com.fenlavio.rocinante

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToKey
import androidx.test.core.app.ActivityScenario
import instance.StandInInstance
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The profile's reading stats, signed in as alice with three books read this year. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var instance: StandInInstance
    /**
     * Read once when the class is built, and used both for the dates given to the instance and for
     * the year and dates the tests expect.
     */
    private val today = LocalDate.now()
    private var author = 0
    /**
     * Title to book id; the ids also fix the page counts, since addBook sets pages to 200 plus the
     * id.
     */
    private val read = mutableMapOf<String, Int>()

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        instance = startInstance()
        author = instance.addAuthor("Ursula Le Guin", "Wrote about other worlds.", "1929-10-21", "2018-01-22")
        // Each finishes today, so all three fall in this year's stats.
        listOf("Lavinia", "Earthsea", "The Dispossessed").forEach { title ->
            read[title] = readBook(title, today.toString())
        }
    }

    @After
    fun tearDown() = instance.stop()

    /** A book on alice's read shelf, with a reading that started [start] and, when given, finished [finish]. */
    private fun readBook(title: String, finish: String?, start: String = today.minusDays(3).toString()): Int {
        val book = instance.addBook(title, "About $title.", "English", author)
        // shelve also records today as the book's shelving date on that shelf.
        instance.shelve("alice", book, instance.shelf("alice", "read"))
        instance.addReadthrough("alice", book, start)
        // readthroughs sorts by id, so last() is the reading just added; the list holds the
        // instance's own objects, so setting finish here changes the stored reading.
        instance.readthroughs("alice", book).last().finish = finish
        return book
    }

    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(20_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun onProfile(section: String, block: () -> Unit) = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
        rule.signIn(scenario, instance, "alice", "secret")
        rule.waitForText(string(R.string.nav_profile))
        // Only the clickable node with the nav text is taken, so onNode finds exactly one match.
        rule.onNode(hasText(string(R.string.nav_profile)) and hasClickAction()).performClick()
        rule.waitForText(string(R.string.profile_edit_btn))
        rule.waitUntil(20_000) {
            // performScrollToKey throws while the key is not in the scrollable list, so
            // runCatching turns each failed attempt into a retry until the section's item exists.
            runCatching { rule.onNode(hasScrollToKeyAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToKey(section) }.isSuccess
        }
        // block runs inside use, while the activity is still open.
        block()
    }

    /** A value over its label in the stats. */
    private fun stat(value: Any, label: Int) = hasText("$value") and hasText(string(label))

    /** Chooses this year's stats: before the books' pages give their finish dates, it counts none. */
    private fun chooseThisYear() {
        waitFor(hasText("${today.year}") and hasClickAction())
        // The click action is called directly, with no touch at the node's position.
        rule.onNode(hasText("${today.year}") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun statsShowTheBooksReadThisYearAndTheirPages() = onProfile("stats") {
        chooseThisYear()
        waitFor(stat(3, R.string.profile_stats_books))
        // The stand-in's books have 200 pages and their number.
        waitFor(stat(read.values.sumOf { 200 + it }, R.string.profile_stats_pages))
    }

    @Test
    fun sharingPostsTheSummaryOnTheInstance() = onProfile("stats") {
        chooseThisYear()
        waitFor(stat(3, R.string.profile_stats_books))
        rule.onNode(hasContentDescription(string(R.string.profile_stats_share_summary))).performClick()
        rule.onNode(hasText(string(R.string.profile_stats_share_post_bookwyrm)) and hasClickAction()).performClick()
        rule.waitUntil(20_000) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            // The main looper is pumped on each poll, and the check passes once a status of
            // alice's carries the share text.
            instance.statuses().any { it.user() == "alice" && it.content().contains(string(R.string.profile_stats_share_content)) }
        }
        // statuses() is oldest first, so this is alice's newest status.
        val posted = instance.statuses().last { it.user() == "alice" }.content()
        assertTrue(posted, posted.contains("${string(R.string.profile_stats_books)} 3"))
    }

    @Test
    fun aBookWithoutAFinishDateTakesItsShelvingDateAndSavingItFinishesTheReading() {
        val start = today.minusDays(5).toString()
        // Unfinished, started five days ago and shelved today.
        val solaris = readBook("Solaris", null, start)
        onProfile("stats") {
            val missing = appContext.resources.getQuantityString(R.plurals.profile_stats_missing_dates, 1, 1)
            waitFor(hasText(missing) and hasClickAction())
            // Through semantics: the card's last lines and the dialog's rows may reach below the window.
            rule.onNode(hasText(missing) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
            rule.waitForText(appContext.resources.getQuantityString(R.plurals.missing_dates_title, 1, 1))
            rule.onNode(hasText(string(R.string.missing_dates_save)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
            // The saved finish is today, the day shelve recorded for Solaris.
            rule.waitUntil(10_000) { instance.readthroughs("alice", solaris).single().finish == today.toString() }
            // Saving keeps the start date that readBook gave.
            assertTrue(instance.readthroughs("alice", solaris).single().start == start)
        }
    }

    @Test
    fun aReadBookWithoutAFinishDateCountsInItsShelvingDatesYear() {
        // No finish date, yet it counts as the fourth book this year because it was shelved today.
        readBook("Solaris", null)
        onProfile("stats") {
            chooseThisYear()
            waitFor(stat(4, R.string.profile_stats_books))
        }
    }

    @Test
    fun aHalfStarRatingIsListedUnderTheRowThatCountsIt() {
        // addRating stores 3.5 as a ReviewRating status on Earthsea's page.
        instance.addRating("alice", read.getValue("Earthsea"), 3.5)
        onProfile("stats") {
            waitFor(hasText("★★★½") and hasClickAction())
            rule.onNode(hasText("★★★½") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
            waitFor(hasText("Earthsea") and hasAnySibling(hasContentDescription(string(R.string.book_close))))
        }
    }

    @Test
    fun topRatedShowsTheRatedBooksHighestFirst() {
        instance.addRating("alice", read.getValue("Earthsea"), 4.0)
        instance.addRating("alice", read.getValue("Lavinia"), 5.0)
        onProfile("top_rated") {
            waitFor(hasContentDescription("Lavinia") and hasClickAction())
            waitFor(hasContentDescription("Earthsea") and hasClickAction())
            fun left(title: String) = rule.onNode(hasContentDescription(title) and hasClickAction()).fetchSemanticsNode().boundsInRoot.left
            // A smaller left edge is earlier in the row, so Lavinia (5.0) comes before Earthsea
            // (4.0).
            assertTrue(left("Lavinia") < left("Earthsea"))
            // The Dispossessed has no rating, so it is left out.
            assertTrue(rule.onAllNodes(hasContentDescription("The Dispossessed")).fetchSemanticsNodes().isEmpty())
        }
    }

}
