/*
 * Drives Home's Notifications tab end to end under Robolectric. Each test seeds notifications for
 * alice on a local instance started in setUp, launches MainActivity, signs in and opens the tab,
 * then checks both the screen and the instance's own state. Acting users are created with
 * addAccount, and waits poll with timeouts because loading and answering run asynchronously. The
 * follow-request sheet test also advances Robolectric's main looper by hand, and the last test
 * relaunches the activity to check that a dismissal survives.
 */
package com.fenlavio.rocinante

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import instance.StandInInstance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Home's Notifications tab against the stand-in instance, where other users act towards alice. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * An empty compose rule attaches to whatever activity ActivityScenario launches, so each test
     * controls launch and relaunch itself.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var instance: StandInInstance

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        instance = startInstance()
        // bob is the other user whose actions appear in alice's notifications.
        instance.addAccount("bob", "pw")
    }

    /**
     * Stops the instance after every test, whether it passed or failed.
     */
    @After
    fun tearDown() = instance.stop()

    private fun openNotifications() {
        // The My Books tab label showing means Home has loaded before the Notifications tab is
        // tapped.
        rule.waitForText(string(R.string.nav_my_books))
        rule.onNodeWithText(string(R.string.nav_notifications)).performClick()
    }

    private fun signInAndOpenNotifications(scenario: ActivityScenario<MainActivity>) {
        rule.signIn(scenario, instance, "alice", "secret")
        openNotifications()
    }

    /**
     * Waits up to 10 seconds until no node carries the text; the unmerged tree also finds text
     * inside merged cards.
     */
    private fun gone(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }

    @Test
    fun aLikeByAnotherUserShowsAsAFavouriteNotification() {
        // A FAVORITE by bob on alice's status "my review" must render as a like line quoting that
        // status.
        instance.addNotification("alice", "FAVORITE", "bob", "my review")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signInAndOpenNotifications(scenario)
            rule.waitForText("Bob liked your status: my review")
        }
    }

    @Test
    fun acceptingAFollowRequestMakesThatUserAFollower() {
        instance.addNotification("alice", "FOLLOW_REQUEST", "bob", null)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signInAndOpenNotifications(scenario)
            rule.waitForText(string(R.string.follow_request_accept))
            rule.onNodeWithText(string(R.string.follow_request_accept)).performClick()
            // The instance itself must record bob as alice's follower, not only the screen.
            rule.waitUntil(10_000) { "bob" in instance.followersOf("alice") }
            // Answered: the buttons go.
            gone(string(R.string.follow_request_reject))
        }
    }

    @Test
    fun tappingAFollowRequestOpensTheUsersSheetWhereAcceptingMakesThemAFollower() {
        instance.addNotification("alice", "FOLLOW_REQUEST", "bob", null)
        // The sheet's steps resume on the main looper, which waitUntil leaves alone.
        fun waitFor(condition: () -> Boolean) = rule.waitUntil(20_000) {
            // Each poll advances the main looper by up to 200 ms before checking the condition, so
            // pending work gets to run.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            condition()
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signInAndOpenNotifications(scenario)
            rule.waitForText("Bob sent you a follow request")
            // Tapping the card's text, not its buttons, opens the sheet.
            rule.onNodeWithText("Bob sent you a follow request", useUnmergedTree = true).performClick()
            // The sheet's accept, over the card's.
            val accept = hasText(string(R.string.follow_request_accept)) and hasAnyAncestor(isDialog())
            // Waits for the sheet's button before clicking, since onNode fails when nothing
            // matches.
            waitFor { rule.onAllNodes(accept).fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(accept).performClick()
            waitFor { "bob" in instance.followersOf("alice") }
        }
    }

    @Test
    fun rejectingAFollowRequestDropsItWithoutAFollower() {
        instance.addNotification("alice", "FOLLOW_REQUEST", "bob", null)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signInAndOpenNotifications(scenario)
            rule.waitForText(string(R.string.follow_request_reject))
            rule.onNodeWithText(string(R.string.follow_request_reject)).performClick()
            // Rejecting removes the notification on the instance, and then the card's buttons
            // leave the screen.
            rule.waitUntil(10_000) { instance.notificationCount("alice") == 0 }
            gone(string(R.string.follow_request_accept))
            // A rejection must not add bob as a follower.
            assertFalse("bob" in instance.followersOf("alice"))
        }
    }

    @Test
    fun pullingDownShowsNewNotifications() {
        instance.addNotification("alice", "FOLLOW", "bob", null)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signInAndOpenNotifications(scenario)
            rule.waitForText("Bob followed you")
            // Added after the first load, so it only appears if the swipe refreshes the list.
            instance.addNotification("alice", "REPLY", "bob", "my comment")
            // onNode needs exactly one scrollable node, the list; swiping down on it pulls to
            // refresh.
            rule.onNode(hasScrollAction()).performTouchInput { swipeDown() }
            rule.waitForText("Bob replied to your status: my comment")
        }
    }

    @Test
    fun clearAllEmptiesTheListOnTheInstanceAndOnScreen() {
        instance.addNotification("alice", "BOOST", "bob", "my quote")
        instance.addNotification("alice", "FOLLOW", "bob", null)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signInAndOpenNotifications(scenario)
            rule.waitForText("Bob followed you")
            // Clearing asks for confirmation; the confirm button is matched inside the dialog so
            // that same-text nodes outside it are ignored.
            rule.onNodeWithText(string(R.string.clear_notifications)).performClick()
            rule.onNode(hasText(string(R.string.notifications_clear_confirm_btn)) and hasAnyAncestor(isDialog())).performClick()
            // The empty-list title shows first; then the old card must be gone and the instance
            // must hold no notifications.
            rule.waitForText(string(R.string.notifications_empty_title))
            gone("Bob followed you")
            assertEquals(0, instance.notificationCount("alice"))
        }
    }

    @Test
    fun aDismissedAnnouncementStaysHiddenAfterARestart() {
        // The mention gives the second launch something to wait for besides the announcement.
        instance.addAnnouncement("Maintenance tonight", "The instance is down from 2 to 3.", "Dec 20", "bob")
        instance.addNotification("alice", "MENTION", "bob", null)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signInAndOpenNotifications(scenario)
            rule.waitForText("Maintenance tonight")
            rule.onNodeWithContentDescription(string(R.string.server_announcement_dismiss)).performClick()
            gone("Maintenance tonight")
        }
        // Relaunched without signIn, so the session from the first launch must still be there.
        ActivityScenario.launch(MainActivity::class.java).use {
            openNotifications()
            // Waiting for the mention first shows the tab has loaded, so the check below does not
            // pass merely because nothing has rendered yet.
            rule.waitForText("Bob mentioned you in a status")
            rule.onNodeWithText("Maintenance tonight").assertDoesNotExist()
        }
    }
}
