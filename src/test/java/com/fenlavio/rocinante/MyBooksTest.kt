/*
 * Tests the My Books tab through MainActivity against a StandInInstance while signed in as alice.
 * It covers shelf rows and counts, a shelf's books with sorting, views and filters, creating and
 * hiding shelves, logging out, the reading reminder and a resync. setUp adds one author, three
 * books on to-read in a known order, and Earthsea on a new shelf, Favourite worlds. Each test may
 * add more before onMyBooks opens the tab. Order on screen is read from the top edges of the
 * nodes' bounds, so sorts are checked by where titles sit, not by list indexes. The reminder test
 * grants the notification permission and inspects alarms and notifications through Robolectric
 * shadows.
 */
package com.fenlavio.rocinante

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import java.util.Calendar
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import instance.StandInInstance
import org.junit.After
import com.fenlavio.rocinante.data.local.SessionStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The My Books tab: the stand-in's shelves with their counts, a shelf's books, creating a shelf,
 * the shelf layout, the reading reminder.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyBooksTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var instance: StandInInstance
    /**
     * The author's id, reused by tests that add more of her books.
     */
    private var author = 0

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        instance = startInstance()
        author = instance.addAuthor("Ursula Le Guin", "Wrote about other worlds.", "1929-10-21", "2018-01-22")
        // Shelved in this order: the shelf lists the last shelved first.
        listOf("Always Coming Home", "Lavinia", "The Dispossessed").forEach {
            instance.shelve("alice", instance.addBook(it, "About $it.", "English", author), instance.shelf("alice", "to-read"))
        }
        // addShelf's result is passed to shelf(), so the new shelf is looked up the same way as
        // the built-in ones.
        instance.shelve("alice", instance.addBook("Earthsea", "Islands.", "English", author), instance.shelf("alice", instance.addShelf("alice", "Favourite worlds", "", "public")))
    }

    @After
    fun tearDown() = instance.stop()

    /**
     * block receives the scenario, and the activity is closed when use returns.
     */
    private fun onMyBooks(block: (ActivityScenario<MainActivity>) -> Unit) = ActivityScenario.launch(MainActivity::class.java).use {
        rule.signIn(it, instance, "alice", "secret")
        rule.waitForText(string(R.string.nav_my_books))
        rule.onNodeWithText(string(R.string.nav_my_books)).performClick()
        block(it)
    }

    /**
     * The row must show both the title and the count as text, such as the to-read title with "3".
     * Requiring a click action picks the row rather than a bare label.
     */
    private fun shelfRow(title: String, count: Int) = hasClickAction() and hasText(title) and hasText("$count")

    /**
     * Top edge in root coordinates. A smaller value means higher on screen, which is how every
     * order check here works.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun myBooksListsTheShelvesWithTheirCounts() = onMyBooks {
        // to-read holds the three books from setUp, and read holds 0 because nothing is shelved
        // there.
        rule.waitUntil(10_000) { rule.onAllNodes(shelfRow(string(R.string.shelf_to_read_title), 3)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(shelfRow(string(R.string.shelf_read_title), 0)).assertExists()
        rule.onNodeWithText(string(R.string.shelf_own_section)).assertExists()
        // The shelf created in setUp, with its one book, listed under the section for alice's own
        // shelves.
        rule.onNode(shelfRow("Favourite worlds", 1)).assertExists()
    }

    @Test
    fun aShelfShowsItsBooksSortingByTitleReversesThemAndABookOpensItsDialog() = onMyBooks {
        rule.waitForText(string(R.string.shelf_to_read_title))
        rule.onNodeWithText(string(R.string.shelf_to_read_title)).performClick()
        rule.waitForText("Always Coming Home")
        // Last shelved comes first, so from the top the order is The Dispossessed, Lavinia, then
        // Always Coming Home.
        assertTrue(top("The Dispossessed") < top("Lavinia") && top("Lavinia") < top("Always Coming Home"))
        rule.onNode(hasContentDescription(string(R.string.shelf_sort))).performClick()
        rule.onNodeWithText(string(R.string.shelf_sort_title_asc)).performClick()
        // The sort is saved in the settings, which the shelf then reads.
        rule.waitUntil(5_000) { top("Always Coming Home") < top("Lavinia") && top("Lavinia") < top("The Dispossessed") }
        rule.onNodeWithText("Lavinia").performClick()
        // Tapping a book must open its dialog, shown by the description addBook gave it.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("About Lavinia.") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aCreatedShelfIsOnTheInstanceAndInTheList() = onMyBooks {
        // Waiting for the custom shelf ensures the list has loaded before the create action is
        // used.
        rule.waitForText("Favourite worlds")
        rule.onNode(hasContentDescription(string(R.string.shelf_create_action))).performClick()
        rule.onNode(hasSetTextAction() and hasText(string(R.string.shelf_create_name))).performTextInput("Islands")
        // The create dialog's save button is found by the progress_btn_save label.
        rule.onNodeWithText(string(R.string.progress_btn_save)).performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(shelfRow("Islands", 0)).fetchSemanticsNodes().isNotEmpty() }
        // The new shelf must be the last of alice's shelves on the instance, named as typed.
        assertEquals("Islands", instance.shelves("alice").last().name())
    }

    @Test
    fun aShelfHiddenInTheLayoutNoLongerShows() = onMyBooks {
        val toRead = string(R.string.shelf_to_read_title)
        rule.waitForText("Favourite worlds")
        rule.onNode(hasText(string(R.string.shelf_layout_edit)) and hasClickAction()).performScrollTo().performClick()
        rule.waitForText(string(R.string.shelf_layout_title))
        // The toggle beside the to-read title turns that shelf off in the layout.
        rule.onNode(isToggleable() and hasAnySibling(hasText(toRead))).performClick()
        rule.onNode(hasText(string(R.string.profile_edit_save)) and hasClickAction()).performClick()
        // The title must disappear from the whole screen. The reading row must still exist, which
        // shows the list itself remains.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(toRead)).fetchSemanticsNodes().isEmpty() }
        rule.onNode(shelfRow(string(R.string.shelf_reading_title), 0)).assertExists()
    }

    @Test
    fun aShelfKeepsItsSortAndDisplayWhenOpenedAgain() = onMyBooks {
        val toRead = string(R.string.shelf_to_read_title)
        rule.waitForText(toRead)
        rule.onNodeWithText(toRead).performClick()
        rule.waitForText("Always Coming Home")
        rule.onNode(hasContentDescription(string(R.string.shelf_sort))).performClick()
        rule.onNodeWithText(string(R.string.shelf_sort_title_asc)).performClick()
        // Switching to grid makes the toggle offer list instead, which is what the next wait
        // checks.
        rule.onNode(hasContentDescription(string(R.string.shelf_view_grid))).performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription(string(R.string.shelf_view_list))).fetchSemanticsNodes().isNotEmpty() }
        // Going back and reopening the shelf tests that both the sort and the view choice persist.
        rule.onNode(hasContentDescription(string(R.string.shelf_back))).performClick()
        rule.waitForText(toRead)
        rule.onNodeWithText(toRead).performClick()
        rule.waitForText("Always Coming Home")
        // Still a grid: its toggle leads back to the list, which is still sorted by title.
        rule.onNode(hasContentDescription(string(R.string.shelf_view_list))).performClick()
        rule.waitUntil(5_000) { top("Always Coming Home") < top("Lavinia") && top("Lavinia") < top("The Dispossessed") }
    }

    @Test
    fun logOutFromTheMenuAsksFirstThenReturnsToTheLoginScreen() = onMyBooks {
        // The menu's button, the last of the row beside the reminder's, has no label.
        val more = hasClickAction() and hasAnySibling(hasContentDescription(string(R.string.reminder_title))) and
            !SemanticsMatcher.keyIsDefined(SemanticsProperties.ContentDescription)
        // Opens the menu, chooses log out, and taps [button] in the confirm dialog.
        fun logOut(button: Int) {
            rule.onNode(more).performClick()
            rule.onNodeWithText(string(R.string.nav_logout)).performClick()
            rule.onNode(hasText(string(button)) and hasAnyAncestor(isDialog()) and hasClickAction()).performClick()
        }
        rule.waitForText(string(R.string.shelf_to_read_title))
        // Cancelling must leave no dialog open and a session still stored.
        logOut(R.string.settings_logout_cancel)
        rule.onNode(isDialog()).assertDoesNotExist()
        assertNotNull(SessionStorage(appContext).getCurrentSession())
        // Confirming must return to the login screen with no session stored.
        logOut(R.string.settings_logout_confirm_btn)
        rule.waitForText(string(R.string.login_btn_login))
        assertNull(SessionStorage(appContext).getCurrentSession())
    }

    @Test
    fun aChangedReminderTimeMovesTheAlarmWhichNamesTheBookBeingRead() {
        // Tehanu on the reading shelf is the book the reminder is expected to name.
        instance.shelve("alice", instance.addBook("Tehanu", "About Tehanu.", "English", author), instance.shelf("alice", "reading"))
        onMyBooks {
            // Granted so that the notification the alarm leads to can be posted.
            shadowOf(appContext as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            // The reading shelf, once opened, is cached for the reminder.
            rule.waitForText(string(R.string.shelf_reading_title))
            rule.onNodeWithText(string(R.string.shelf_reading_title)).performClick()
            rule.waitForText("Tehanu")
            rule.onNode(hasContentDescription(string(R.string.shelf_back))).performClick()
            val alarms = shadowOf(appContext.getSystemService(AlarmManager::class.java))
            // Converts the next alarm's trigger time to an hour and minute in the default time
            // zone, or returns null if no alarm is scheduled.
            fun alarmAt() = alarms.peekNextScheduledAlarm()?.let { alarm ->
                Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }.let { it.get(Calendar.HOUR_OF_DAY) to it.get(Calendar.MINUTE) }
            }
            // The time is set twice, so the alarm must move to follow the second choice.
            listOf(6 to 30, 19 to 5).forEach { (hour, minute) ->
                rule.onNode(hasContentDescription(string(R.string.reminder_title))).performClick()
                rule.onNodeWithText(string(R.string.reminder_modify_time)).performClick()
                // Lets the time picker show before it is fetched through ShadowDialog.
                rule.waitForIdle()
                (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
                    updateTime(hour, minute)
                    getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                }
                // The toast is checked right after the positive button, and the alarm time is then
                // polled for.
                assertEquals(string(R.string.reminder_activated_toast), ShadowToast.getTextOfLatestToast())
                rule.waitUntil(5_000) { alarmAt() == hour to minute }
            }
            val alarm = alarms.peekNextScheduledAlarm()!!
            // The alarm must repeat once a day.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
            // When the alarm goes off, the reminder is posted.
            alarm.operation!!.send()
            val notifications = shadowOf(appContext.getSystemService(NotificationManager::class.java))
            rule.waitUntil(5_000) {
                // Each poll idles the main looper so that work queued on it can run.
                shadowOf(Looper.getMainLooper()).idle()
                notifications.allNotifications.isNotEmpty()
            }
            // The text must be the continue-reading message naming Tehanu, the book on the reading
            // shelf opened earlier.
            assertEquals(string(R.string.reminder_msg_continue_reading, "Tehanu"),
                notifications.allNotifications.single().extras.getString(Notification.EXTRA_TEXT))
        }
    }

    @Test
    fun theReadingShelfShowsHowFarEachBookIsReadAndGroupsItsBooksByAuthorAndSeries() {
        val tehanu = instance.addBook("Tehanu", "About Tehanu.", "English", author)
        instance.shelve("alice", tehanu, instance.shelf("alice", "reading"))
        instance.setSeries(tehanu, "Earthsea Cycle")
        instance.addReadthrough("alice", tehanu, "2024-01-05")
        // Half read in percent: 50 with the mode "PCT" is expected to show as a progress bar at
        // 0.5 of 0 to 1.
        val reading = instance.readthroughs("alice", tehanu).single()
        reading.progress = 50
        reading.progressMode = "PCT"
        // Kindred has no reading, so exactly one bar at 0.5 is expected.
        instance.shelve("alice", instance.addBook("Kindred", "About Kindred.", "English", instance.addAuthor("Octavia Butler", "", "1947-06-22", "2006-02-24")), instance.shelf("alice", "reading"))
        onMyBooks {
            rule.waitForText(string(R.string.shelf_reading_title))
            rule.onNodeWithText(string(R.string.shelf_reading_title)).performClick()
            rule.waitUntil(10_000) { rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.5f, 0f..1f))).fetchSemanticsNodes().size == 1 }
            rule.onNode(hasContentDescription(string(R.string.authors_title))).performClick()
            rule.waitForText("Ursula Le Guin")
            // Octavia Butler's group lists one book, Kindred, and Tehanu must not appear in it.
            rule.onNode(hasText("Octavia Butler") and hasText("1 book")).performClick()
            rule.waitForText("Kindred")
            assertTrue(rule.onAllNodes(hasText("Tehanu")).fetchSemanticsNodes().isEmpty())
            // Only Tehanu was given a series, so the series group must hold it and not Kindred.
            rule.onNode(hasContentDescription(string(R.string.series_title))).performClick()
            rule.waitForText("Earthsea Cycle")
            rule.onNodeWithText("Earthsea Cycle").performClick()
            rule.waitForText("Tehanu")
            assertTrue(rule.onAllNodes(hasText("Kindred")).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun theReadShelfSortsByTheDayEachBookWasFinishedAndFiltersByRating() {
        // Sorting newest finished first must give The Lathe of Heaven (2023), then Rocannon's
        // World (2021), then Malafrena (2019).
        listOf("Rocannon's World" to "2021-03-01", "The Lathe of Heaven" to "2023-07-15", "Malafrena" to "2019-11-30").forEach { (title, day) ->
            val book = instance.addBook(title, "About $title.", "English", author)
            instance.shelve("alice", book, instance.shelf("alice", "read"))
            instance.addReadthrough("alice", book, "2019-01-01")
            instance.readthroughs("alice", book).single().finish = day
            // Only Malafrena gets a review rated 4.0, so filtering on four stars keeps it and
            // drops The Lathe of Heaven.
            if (title == "Malafrena") instance.addStatus("alice", "Review", "Quiet.", title, instance.url() + "book/$book", 4.0, null)
        }
        onMyBooks {
            rule.waitForText(string(R.string.shelf_read_title))
            // The read row is scrolled into view before it is tapped.
            rule.onNodeWithText(string(R.string.shelf_read_title)).performScrollTo().performClick()
            rule.waitForText("Malafrena")
            rule.onNode(hasContentDescription(string(R.string.shelf_sort))).performClick()
            rule.onNodeWithText(string(R.string.shelf_sort_finished_desc)).performClick()
            rule.waitUntil(10_000) { top("The Lathe of Heaven") < top("Rocannon's World") && top("Rocannon's World") < top("Malafrena") }
            rule.onNode(hasContentDescription(string(R.string.shelf_filter_rating))).performClick()
            // The menu offers the ratings of the books' pages read so far.
            rule.waitForText("★★★★")
            rule.onNodeWithText("★★★★").performClick()
            rule.waitUntil(5_000) { rule.onAllNodes(hasText("The Lathe of Heaven")).fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithText("Malafrena").assertExists()
        }
    }

    @Test
    fun aResyncKeepsTheShelfWhereItWasScrolled() {
        // A shelf of 14 books: the assertion at the end needs Book 01 in view while Book 14 is
        // not.
        val shelf = instance.shelf("alice", instance.addShelf("alice", "Long shelf", "", "public"))
        (1..14).forEach { instance.shelve("alice", instance.addBook("Book %02d".format(it), "", "English", author), shelf) }
        onMyBooks {
            rule.waitForText("Long shelf")
            // Through semantics: the row sits low, under the navigation bar.
            rule.onNodeWithText("Long shelf").performSemanticsAction(SemanticsActions.OnClick)
            // Book 14 shows first because the last book shelved is listed first.
            rule.waitForText("Book 14")
            // Scrolls to the far end of the list, where Book 01 sits.
            rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Book 01"))
            rule.onNode(hasContentDescription(string(R.string.shelf_resync))).performClick()
            // The books load again; the list shows where it was, not from the top.
            rule.waitForText("Book 01")
            // Book 14 sits at the top, so it must still be out of view after the resync.
            assertTrue(rule.onAllNodes(hasText("Book 14")).fetchSemanticsNodes().isEmpty())
        }
    }
}
