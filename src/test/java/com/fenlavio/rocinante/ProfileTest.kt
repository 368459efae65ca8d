/*
 * Drives the Profile tab under Robolectric with native graphics. Each test prepares users,
 * follows, shelves or goals directly on a local instance, signs in as alice, opens Profile and
 * then checks what is shown and what the instance or the app's settings now hold. Bob and carol
 * exist on every run, so follow lists and suggestions have someone to show. Helpers build matchers
 * for the follower and following counts and poll until a matcher finds nodes, because loading is
 * asynchronous.
 */
package com.fenlavio.rocinante

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import com.fenlavio.rocinante.data.local.SettingsPreferences
import com.fenlavio.rocinante.utils.ProfileLayout
import com.fenlavio.rocinante.utils.ProfileSection
import instance.StandInInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The Profile tab, signed in as alice, with bob and carol on the same instance. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var instance: StandInInstance

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        // apply adds both accounts before any test launches the app.
        instance = startInstance().apply {
            addAccount("bob", "pw")
            addAccount("carol", "pw")
        }
    }

    @After
    fun tearDown() = instance.stop()

    private fun openProfile(scenario: ActivityScenario<MainActivity>) {
        rule.signIn(scenario, instance, "alice", "secret")
        // Sign-in must reach Home's tab bar before Profile can be tapped; hasClickAction limits
        // the match to the tappable tab among nodes with the same text.
        rule.waitForText(string(R.string.nav_profile))
        rule.onNode(hasText(string(R.string.nav_profile)) and hasClickAction()).performClick()
        // The edit button appearing shows the profile has loaded.
        rule.waitForText(string(R.string.profile_edit_btn))
    }

    /** The follower or following count: one tappable item, the number over its label. */
    private fun count(label: Int, value: Int) = hasText(string(label)) and hasText("$value") and hasClickAction()

    /**
     * Polls up to 10 seconds until at least one node matches, so a following onNode does not fail
     * on a screen that is still loading.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(10_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun profileShowsNameCountsAndReadingGoal() {
        // Two users follow alice and she follows one, so the counts expected below are 2 followers
        // and 1 following.
        instance.follow("bob", "alice")
        instance.follow("carol", "alice")
        instance.follow("alice", "bob")
        // A goal of 12 with 3 read, checked through the same progress string with 3 and 12 filled
        // in.
        instance.setReadingGoal("alice", 12, 3)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openProfile(scenario)
            rule.waitForText("Alice")
            waitFor(count(R.string.profile_followers, 2))
            waitFor(count(R.string.profile_following, 1))
            rule.waitForText(string(R.string.profile_reading_goal_progress, 3, 12))
        }
    }

    @Test
    fun currentlyReadingShowsTheReadingShelfAndACoverOpensTheBook() {
        val author = instance.addAuthor("Ursula Le Guin", "Wrote about other worlds.", "1929-10-21", "2018-01-22")
        // Shelving the book on alice's "reading" shelf is what should make it appear under
        // Currently reading.
        instance.shelve("alice", instance.addBook("Lavinia", "About Lavinia.", "English", author), instance.shelf("alice", "reading"))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openProfile(scenario)
            rule.waitForText(string(R.string.profile_currently_reading))
            // A cover is found by the book title as its content description.
            waitFor(hasContentDescription("Lavinia") and hasClickAction())
            rule.onNode(hasContentDescription("Lavinia") and hasClickAction()).performClick()
            // The book's description inside a dialog shows that the cover opened the book.
            waitFor(hasText("About Lavinia.") and hasAnyAncestor(isDialog()))
        }
    }

    @Test
    fun editingTheBioSavesItAndKeepsTheOtherFields() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openProfile(scenario)
            rule.onNode(hasText(string(R.string.profile_edit_btn)) and hasClickAction()).performClick()
            // The bio field is found by its hint text together with its set-text action.
            val bio = rule.onNode(hasSetTextAction() and hasText(string(R.string.profile_edit_bio_hint)))
            // Cleared first, so the typed text replaces any existing bio instead of adding to it.
            bio.performTextClearance()
            bio.performTextInput("Mostly history, some poems.")
            rule.onNode(hasText(string(R.string.profile_edit_save)) and hasClickAction()).performClick()
            // The instance must hold the new summary before the screen is checked.
            rule.waitUntil(10_000) { instance.profileField("alice", "summary") == "Mostly history, some poems." }
            rule.waitForText("Mostly history, some poems.")
        }
        // Saving the bio must send the other profile fields unchanged, so each still has the value
        // the instance held before.
        assertEquals("Alice", instance.profileField("alice", "name"))
        assertEquals("alice@example.com", instance.profileField("alice", "email"))
        assertEquals("public", instance.profileField("alice", "default_post_privacy"))
        assertEquals("on", instance.profileField("alice", "discoverable"))
        assertEquals("on", instance.profileField("alice", "show_goal"))
    }

    @Test
    fun followingListShowsTheFollowedUsersAndUnfollowingOneTellsTheInstance() {
        instance.follow("alice", "bob")
        instance.follow("alice", "carol")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openProfile(scenario)
            // The two follows made above give a following count of 2.
            waitFor(count(R.string.profile_following, 2))
            rule.onNode(count(R.string.profile_following, 2)).performClick()
            rule.waitForText("Bob")
            rule.waitForText("Carol")
            val unfollow = string(R.string.follow_btn_unfollow)
            // Bob's own Unfollow button, found through the row that holds his name.
            rule.onNode(hasText(unfollow) and hasClickAction() and hasAnyAncestor(hasText("Bob"))).performClick()
            // It asks first: Unfollow again beside Cancel.
            rule.onNode(hasText(unfollow) and hasAnySibling(hasText(string(R.string.post_btn_cancel)))).performClick()
            // The instance drops bob and keeps carol.
            rule.waitUntil(10_000) { instance.following("alice") == setOf("carol") }
            // Bob's row then offers Follow again.
            waitFor(hasText(string(R.string.follow_btn_follow)) and hasAnyAncestor(hasText("Bob")))
        }
    }

    @Test
    fun aFollowerListThatFailsToLoadKeepsTheListItHad() {
        instance.follow("bob", "alice")
        // Bob inside a dialog means the follower list is open and shows him.
        val bobInList = hasText("Bob") and hasAnyAncestor(isDialog())
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openProfile(scenario)
            waitFor(count(R.string.profile_followers, 1))
            rule.onNode(count(R.string.profile_followers, 1)).performClick()
            waitFor(bobInList)
            // Back closes the list; waiting until no dialog is left makes the second tap reopen it
            // instead of landing on the old one.
            Espresso.pressBack()
            rule.waitUntil(5_000) { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
            // From here on, the instance fails requests for alice's follower list.
            instance.fail("/user/alice/followers.json")
            rule.onNode(count(R.string.profile_followers, 1)).performClick()
            // Real time lets the failing request finish off the main thread; the main looper is
            // then idled so its result is applied before the checks.
            Thread.sleep(1_000)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            rule.waitForIdle()
            // Neither the empty message nor a lost entry: bob from the first load must still be
            // listed.
            rule.onNode(hasText(string(R.string.follow_list_empty))).assertDoesNotExist()
            rule.onNode(bobInList).assertExists()
        }
    }

    @Test
    fun followingASuggestedUserMakesTheFollowingCountGrow() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openProfile(scenario)
            // Following starts at 0, since setUp made no follows by alice.
            waitFor(count(R.string.profile_following, 0))
            rule.waitForText(string(R.string.profile_who_to_follow))
            // Carol is among the suggestions, and tapping her opens her profile.
            rule.onNode(hasText("Carol") and hasClickAction()).performClick()
            rule.waitForText(string(R.string.user_profile_title))
            rule.onNode(hasText(string(R.string.follow_btn_follow)) and hasClickAction()).performClick()
            // After Follow, the instance records carol as the only user alice follows, the button
            // turns to Unfollow and the count reaches 1.
            rule.waitUntil(10_000) { instance.following("alice") == setOf("carol") }
            rule.waitForText(string(R.string.follow_btn_unfollow))
            waitFor(count(R.string.profile_following, 1))
        }
    }

    @Test
    fun movingAndHidingSectionsIsSavedAndHidesThem() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openProfile(scenario)
            val whoToFollow = string(R.string.profile_who_to_follow)
            rule.waitForText(whoToFollow)
            rule.onNode(hasText(string(R.string.profile_edit_layout)) and hasClickAction()).performClick()
            rule.waitForText(string(R.string.profile_layout_title))
            // The reading goal's handle, dragged down two and a half rows (of 56dp): two places.
            val goal = string(R.string.profile_reading_goal_title)
            rule.onNode(hasContentDescription(string(R.string.profile_layout_drag_desc, goal))).performTouchInput {
                down(center)
                // Ten moves of 14dp make 140dp, which is 2.5 rows of 56dp and drops the handle two
                // places.
                repeat(10) { moveBy(Offset(0f, 14.dp.toPx())) }
                up()
            }
            // The switch in the Who to follow row hides that section.
            rule.onNode(isToggleable() and hasAnySibling(hasText(whoToFollow))).performClick()
            rule.onNode(hasText(string(R.string.profile_edit_save)) and hasClickAction()).performClick()
            // The hidden section's title leaves the profile after saving.
            rule.waitUntil(5_000) { rule.onAllNodes(hasText(whoToFollow)).fetchSemanticsNodes().isEmpty() }
        }
        // Read from stored settings after the activity has closed, so the check is on what was
        // saved rather than on what was shown.
        val saved = ProfileLayout.decode(runBlocking { SettingsPreferences(appContext).profileLayoutFlow.first() })
        assertEquals(setOf(ProfileSection.WHO_TO_FOLLOW), saved.hidden)
        // The reading goal ends third after moving two places, so it started first, and currently
        // reading and top rated each moved up one.
        assertEquals(
            listOf(ProfileSection.CURRENTLY_READING, ProfileSection.TOP_RATED, ProfileSection.READING_GOAL),
            saved.sections.take(3),
        )
    }
}
