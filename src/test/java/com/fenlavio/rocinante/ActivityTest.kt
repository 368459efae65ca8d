/*
 * Drives MainActivity under Robolectric against a StandInInstance to check the Activity tab: the
 * timeline's content, paging and empty state, likes, boosts, replies, sharing and posting. Each
 * test seeds the instance first, then signs in as alice through signedIn, which launches the
 * activity, runs rule.signIn and passes the scenario to the test body. Checks go both ways: a UI
 * action is confirmed by polling the instance's statuses, and instance data is confirmed by
 * waiting for its text on screen. Where the app's work resumes on the main looper, the wait loops
 * idle that looper themselves.
 */
package com.fenlavio.rocinante

import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import instance.StandInInstance
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The Activity tab: alice's home timeline, its likes and boosts, and posting a status. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityTest {
    /**
     * An empty compose rule hosts no content of its own. It finds the compose tree of whatever
     * activity ActivityScenario launches, so each test launches MainActivity itself.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * A new instance is made for each test in setUp and stopped in tearDown. Tests read its
     * statuses, likes and boosts to confirm what the app sent.
     */
    private lateinit var instance: StandInInstance

    @Before
    fun setUp() {
        // resetAppState runs first so that the app state of an earlier test does not carry over.
        resetAppState()
        // Without this, a first start shows the changelog over the login screen, as StartApp does,
        // and signIn would not find the login form.
        changelogSeen()
        // The feed holds alice's statuses and those of the users she follows.
        instance = startInstance().apply { addAccount("bob", "pw"); follow("alice", "bob") }
    }

    /**
     * Runs after every test, including a failed one, so the instance does not outlive its test.
     */
    @After
    fun tearDown() = instance.stop()

    /**
     * Launches MainActivity and signs in as alice, the account startInstance creates with password
     * secret. It then runs the test body in the same scenario, which use closes afterwards even if
     * the body throws.
     */
    private fun signedIn(block: (ActivityScenario<MainActivity>) -> Unit) = ActivityScenario.launch(MainActivity::class.java).use {
        rule.signIn(it, instance, "alice", "secret")
        block(it)
    }

    /**
     * Looks the status up by id in the instance's current list on each call, so polling lambdas
     * see fresh likes and boosts. first throws if no status has that id.
     */
    private fun status(id: Int) = instance.statuses().first { it.id() == id }

    @Test
    fun timelineShowsOtherUsersStatuses() {
        // The seven-argument form gives a typed post with a book title and a rating. The rating
        // 4.0 is expected in the card's content description formatted as "4".
        instance.addStatus("bob", "Review", "A desert planet and its spice.", "Dune", null, 4.0, null)
        instance.addStatus("bob", "Loved the ending")
        signedIn {
            // Waiting for one status's text makes sure the feed has loaded before the other
            // checks, which test the current tree once and do not wait.
            rule.waitForText("Loved the ending")
            rule.onNodeWithText("A desert planet and its spice.").assertExists()
            rule.onNodeWithText("Dune").assertExists()
            rule.onNodeWithText(string(R.string.activity_type_review)).assertExists()
            rule.onNodeWithContentDescription(string(R.string.activity_rating_desc, "4")).assertExists()
        }
    }

    @Test
    fun aBoostByAFollowedUserShowsAsTheirBoost() {
        instance.addAccount("carol", "pw")
        // boost takes the id that addStatus returns. The card must credit bob, whom alice follows,
        // and must not show carol, who wrote the status but is not followed.
        instance.boost("bob", instance.addStatus("carol", "Walls, and the people on both sides"))
        signedIn {
            rule.waitForText("Walls, and the people on both sides")
            rule.onNodeWithText(string(R.string.activity_type_announce)).assertExists()
            rule.onNodeWithText("Bob").assertExists()
            rule.onNodeWithText("Carol").assertDoesNotExist()
        }
    }

    @Test
    fun theEndOfTheTimelineBringsTheNextFeedPage() {
        // Chapter 12 is awaited as the first one shown. Chapter 1, the oldest, is expected only
        // after scrolling to the end of the list.
        for (n in 1..12) instance.addStatus("bob", "Chapter $n done")
        signedIn {
            rule.waitForText("Chapter 12 done")
            // Scrolling to index 9, the tenth item, brings the list near its end.
            rule.onNode(hasScrollAction()).performScrollToIndex(9)
            rule.waitUntil(10_000) {
                // performScrollToNode throws while no matching node exists. runCatching turns each
                // attempt into a yes or no, and waitUntil retries until Chapter 1 arrives.
                runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText("Chapter 1 done")) }.isSuccess
            }
        }
    }

    @Test
    fun anEmptyTimelineOffersRetryAndFindPeople() {
        signedIn {
            rule.waitForText(string(R.string.activity_empty_title))
            // The status is added after the empty state is shown, so only the retry's reload can
            // bring it in.
            instance.addStatus("bob", "Loved the ending")
            rule.onNodeWithText(string(R.string.activity_empty_retry)).performScrollTo().performClick()
            rule.waitUntil(10_000) {
                // The reload's result lands on the main looper, which waitUntil does not run, so
                // the loop idles that looper itself.
                ShadowLooper.idleMainLooper()
                rule.onAllNodes(hasText("Loved the ending")).fetchSemanticsNodes().isNotEmpty()
            }
        }
        // Removes the status added above by its id, 1, so the second launch finds the timeline
        // empty again.
        instance.deleteStatus(1)
        // Started again, the stored session opens home at once.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText(string(R.string.activity_empty_title))
            rule.onNodeWithText(string(R.string.activity_empty_find_people)).performScrollTo().performClick()
            // Find people must land on the Search tab with its Users sub-tab selected. Each is
            // matched by its text together with the selected state.
            rule.onNode(hasText(string(R.string.nav_search)) and isSelected()).assertExists()
            rule.onNode(hasText(string(R.string.search_tab_users)) and isSelected()).assertExists()
        }
    }

    @Test
    fun aContentWarningHidesTheBodyUntilShown() {
        // The last argument is the content warning. Only the warning shows until the show control
        // is pressed.
        instance.addStatus("bob", "Comment", "Paul survives.", null, null, null, "Ending spoilers")
        signedIn {
            rule.waitForText("Ending spoilers")
            rule.onNodeWithText("Paul survives.").assertDoesNotExist()
            rule.onNodeWithText(string(R.string.activity_spoiler_show)).performClick()
            rule.onNodeWithText("Paul survives.").assertExists()
        }
    }

    @Test
    fun likeUnlikeAndBoostReachTheInstanceAndTheCard() {
        val id = instance.addStatus("bob", "Loved the ending")
        signedIn {
            rule.waitForText("Loved the ending")
            rule.onNodeWithContentDescription(string(R.string.activity_like_action)).performClick()
            // Each action is checked twice: first the instance's like set must change, then the
            // card must show the new state.
            rule.waitUntil(5_000) { "alice" in status(id).likes() }
            rule.onNodeWithText(string(R.string.activity_liked_by_me)).assertExists()

            // Once liked, the same button carries the unlike description, so it is found by that
            // new description.
            rule.onNodeWithContentDescription(string(R.string.activity_unlike)).performClick()
            rule.waitUntil(5_000) { status(id).likes().isEmpty() }
            rule.onNodeWithContentDescription(string(R.string.activity_like_action)).assertExists()

            rule.onNodeWithContentDescription(string(R.string.activity_boost)).performClick()
            rule.waitUntil(5_000) { "alice" in status(id).boosts() }
            rule.onNodeWithText(string(R.string.timeline_boost)).assertExists()
        }
    }

    @Test
    fun aLikeTheInstanceRefusesIsTakenBackWithAMessage() {
        val id = instance.addStatus("bob", "Loved the ending")
        signedIn {
            rule.waitForText("Loved the ending")
            // Deleting the status after it is on screen makes the instance refuse the like while
            // the card still offers it.
            instance.deleteStatus(id)
            rule.onNodeWithContentDescription(string(R.string.activity_like_action)).performClick()
            // AppMessages waits a moment on the main looper before its toast.
            rule.waitUntil(10_000) {
                // Each pass advances the main looper's clock by 200 ms, so the toast's delayed
                // message can run.
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
                ShadowToast.getTextOfLatestToast() == string(R.string.cannot_interact_post)
            }
            // The like is taken back: the card offers like again, not unlike.
            rule.onNodeWithContentDescription(string(R.string.activity_like_action)).assertExists()
        }
    }

    @Test
    fun aReplyReachesTheInstanceAndClosesItsField() {
        val id = instance.addStatus("bob", "Loved the ending")
        signedIn {
            rule.waitForText("Loved the ending")
            rule.onNodeWithContentDescription(string(R.string.activity_reply)).performClick()
            rule.onNode(hasSetTextAction()).performTextInput("Me too")
            // Once the field opens, two nodes carry the reply description: the card's action and
            // the field's send button. hasAnyAncestor(hasSetTextAction()) picks the one inside the
            // text field.
            rule.onNode(hasContentDescription(string(R.string.activity_reply)) and hasAnyAncestor(hasSetTextAction())).performClick()
            // The reply's steps resume on the main looper, which waitUntil leaves alone.
            rule.waitUntil(10_000) {
                ShadowLooper.idleMainLooper()
                instance.statuses().any { it.replyTo() == id && it.user() == "alice" && it.content() == "Me too" }
            }
            // The field closing is checked with its own wait, after the instance already holds the
            // reply.
            rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun shareHandsThePostToTheShareSheet() {
        instance.addStatus("bob", "Loved the ending")
        signedIn { scenario ->
            rule.waitForText("Loved the ending")
            rule.onNodeWithContentDescription(string(R.string.share_action)).performClick()
            var chooser: Intent? = null
            // nextStartedActivity returns the activity that sharing started. It is read on the UI
            // thread through onActivity, and the result is kept in chooser.
            scenario.onActivity { chooser = shadowOf(it).nextStartedActivity }
            assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
            // The chooser wraps the share intent in EXTRA_INTENT. Its text must start with the
            // post and end with the app's share footer.
            val text = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text.startsWith("Loved the ending") && text.endsWith(string(R.string.share_footer)))
        }
    }

    @Test
    fun aPostedStatusReachesTheInstanceAndTheTimelineWithTheDefaultPrivacy() {
        // This is set before sign-in. The test never picks a privacy, so the stored post must
        // carry unlisted from this default.
        instance.setDefaultPrivacy("alice", "unlisted")
        signedIn {
            // With no posts from anyone followed, the timeline starts empty, which also lets
            // single() below find alice's post alone.
            rule.waitForText(string(R.string.activity_empty_title))
            rule.onNodeWithContentDescription(string(R.string.post_fab_desc)).performClick()
            // The post field is matched by its "Post" text together with the set-text action,
            // which tells it apart from other nodes with that text.
            rule.onNode(hasSetTextAction() and hasText("Post")).performTextInput("Started Dune today")
            rule.onNodeWithText(string(R.string.post_btn_publish)).performClick()
            rule.waitUntil(10_000) { instance.statuses().any { it.user() == "alice" && it.content() == "Started Dune today" } }
            assertEquals("unlisted", instance.statuses().single().privacy())
            // The sheet closes on success and the timeline loads again, now with the post.
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(string(R.string.post_btn_publish))).fetchSemanticsNodes().isEmpty() }
            rule.waitForText("Started Dune today")
            // alice's display name on the card shows that the post came back through the reloaded
            // timeline.
            rule.onNodeWithText("Alice").assertExists()
        }
    }

    @Test
    fun aContentWarningGoesWithThePost() {
        signedIn {
            rule.waitForText(string(R.string.activity_empty_title))
            rule.onNodeWithContentDescription(string(R.string.post_fab_desc)).performClick()
            // The node labelled Content warning that is clickable but not editable is the toggle.
            // Once pressed, the warning field matches the same text with the set-text action.
            rule.onNode(hasText("Content warning") and hasClickAction() and !hasSetTextAction()).performClick()
            rule.onNode(hasSetTextAction() and hasText("Content warning")).performTextInput("Ending")
            rule.onNode(hasSetTextAction() and hasText("Post")).performTextInput("Paul survives")
            rule.onNodeWithText(string(R.string.post_btn_publish)).performClick()
            rule.waitUntil(10_000) { instance.statuses().any { it.content() == "Paul survives" } }
            // single() also requires that exactly one status was created.
            assertEquals("Ending", instance.statuses().single().contentWarning())
        }
    }

    @Test
    fun anEmptyPostIsRefused() {
        signedIn {
            // Waits for the My books navigation label as the sign that sign-in has finished.
            rule.waitForText(string(R.string.nav_my_books))
            rule.onNodeWithContentDescription(string(R.string.post_fab_desc)).performClick()
            // Whitespace only: the publish button must stay disabled, so blank text counts as
            // empty.
            rule.onNode(hasSetTextAction() and hasText("Post")).performTextInput("   ")
            rule.onNodeWithText(string(R.string.post_btn_publish)).assertIsNotEnabled()
        }
        // Checked after the scenario has closed: no status reached the instance.
        assertTrue(instance.statuses().isEmpty())
    }
}
