/*
 * Signs in to a fresh StandInInstance, opens settings from the gear button, and checks the theme
 * choice, cache clearing and logging out, each still in effect after a relaunch or a reload. The
 * theme is judged by drawing the window to a bitmap and reading one pixel's luminance, which needs
 * the native graphics mode. The cache test fills TimelineCache and FollowListCache before launch
 * and reads them again after the activity closes. The logout test checks SessionStorage directly
 * and relaunches to confirm that the login screen stays.
 */
package com.fenlavio.rocinante

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.fenlavio.rocinante.data.local.FollowListCache
import com.fenlavio.rocinante.data.local.SessionStorage
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.FollowUserItem
import com.fenlavio.rocinante.data.model.TimelineUiItem
import instance.StandInInstance
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The settings screen, reached from home's gear after signing in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Started per test with alice/secret registered, and stopped in tearDown.
     */
    private lateinit var instance: StandInInstance

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        instance = startInstance()
    }

    @After
    fun tearDown() = instance.stop()

    private fun openSettings(scenario: ActivityScenario<MainActivity>) {
        rule.signIn(scenario, instance, "alice", "secret")
        // My Books shows that sign-in reached home, where the gear is; the appearance heading
        // below shows that settings opened.
        rule.waitForText(string(R.string.nav_my_books))
        rule.onNode(hasContentDescription(string(R.string.nav_settings))).performClick()
        rule.waitForText(string(R.string.settings_appearance))
    }

    /**
     * The logout row may lie below the visible part of the list, so it is scrolled to before the
     * click.
     */
    private fun clickLogoutRow() = rule.onNodeWithText(string(R.string.settings_logout_desc)).performScrollTo().performClick()

    /**
     * Takes a string resource id; the clickable filter keeps a dialog title with the same text as
     * a button out of the match.
     */
    private fun inDialog(text: Int) = rule.onNode(hasText(string(text)) and hasAnyAncestor(isDialog()) and hasClickAction())

    @Test
    fun darkThemeIsSavedAndAppliesAfterARestart() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openSettings(scenario)
            // Waiting for idle lets the first read see a settled frame; the default light
            // background reads above 0.5.
            rule.waitForIdle()
            assertTrue(backgroundLuminance(scenario) > 0.5)
            rule.onNodeWithText(string(R.string.settings_theme_dark)).performClick()
            // The new theme can take several frames to draw, so the luminance is polled instead of
            // read once.
            rule.waitUntil(5_000) { backgroundLuminance(scenario) < 0.5 }
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForText(string(R.string.nav_my_books))
            // The first frames use the default theme, until the saved settings are read.
            rule.waitUntil(5_000) { backgroundLuminance(scenario) < 0.5 }
        }
    }

    @Test
    fun clearCacheEmptiesTheTimelineAndFollowListCaches() {
        val cache = TimelineCache(appContext)
        // Saved through runBlocking so the entry is stored before the activity launches; one item
        // is enough to tell a full cache from a cleared one.
        runBlocking { cache.saveTimeline("alice", listOf(TimelineUiItem("1", "Note", "2024-01-01", "hello", "alice"))) }
        val follows = FollowListCache(appContext)
        // A FOLLOWING list with a single user, so the follow-list cache also has something to
        // clear.
        runBlocking { follows.saveList("FOLLOWING", listOf(FollowUserItem("u", "Bob", "@bob", null, null, true))) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openSettings(scenario)
            rule.onNodeWithText(string(R.string.settings_clear_cache)).performScrollTo().performClick()
            // The toast is posted to the main looper, which waitUntil leaves alone.
            rule.waitUntil(5_000) {
                ShadowLooper.idleMainLooper()
                ShadowToast.getTextOfLatestToast() == string(R.string.settings_cache_cleared)
            }
        }
        // Read after the activity has closed; null from both loads means clearing emptied both
        // caches.
        assertNull(runBlocking { cache.loadTimeline("alice") })
        assertNull(runBlocking { follows.loadList("FOLLOWING") })
    }

    @Test
    fun logOutAsksFirstThenReturnsToTheLoginScreenForGood() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openSettings(scenario)
            clickLogoutRow()
            // Its title: the confirm button says the same.
            rule.onNode(hasText(string(R.string.settings_logout)) and hasAnyAncestor(isDialog()) and !hasClickAction()).assertExists()
            inDialog(R.string.settings_logout_cancel).performClick()
            // Cancel closes the dialog and leaves the stored session in place.
            rule.onNode(isDialog()).assertDoesNotExist()
            assertNotNull(SessionStorage(appContext).getCurrentSession())

            clickLogoutRow()
            // This time the confirm button ends the session and returns to login.
            inDialog(R.string.settings_logout_confirm_btn).performClick()
            rule.waitForText(string(R.string.login_btn_login))
        }
        // Checked after the activity closes: the stored session is gone.
        assertNull(SessionStorage(appContext).getCurrentSession())
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText(string(R.string.login_btn_login))
            // A fresh launch opens on login, with no My Books tab anywhere.
            rule.onNodeWithText(string(R.string.nav_my_books)).assertDoesNotExist()
        }
    }

    /** The window's background, drawn: the luminance of its bottom-left pixel. */
    private fun backgroundLuminance(scenario: ActivityScenario<MainActivity>): Float {
        var luminance = 0f
        // onActivity runs its block on the main thread and returns only when it is done, so
        // luminance is set before the return.
        scenario.onActivity {
            val decor = it.window.decorView
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            // Samples x=1 at half the height, so a 1920-pixel-tall window gives pixel (1, 960);
            // Color.luminance is 0 for black and 1 for white.
            luminance = Color.luminance(bitmap.getPixel(1, decor.height / 2))
        }
        return luminance
    }
}
