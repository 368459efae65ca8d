/*
 * Runs MainActivity under Robolectric through its first screens: the changelog dialog shown once
 * per version, the login form's input checks, and the dialog that Back on the login screen opens.
 * Each test starts from a reset state, and the two later ones mark the changelog as seen so the
 * login form shows at once. Every check runs inside ActivityScenario.use, which closes the
 * activity before the next step.
 */
package com.fenlavio.rocinante

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.fenlavio.rocinante.data.local.SettingsPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RobolectricTestRunner

/** The start: changelog, login screen and its checks, the exit dialog. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Runs before each test, so no test sees settings or events that another left behind.
     */
    @Before
    fun firstStart() = resetAppState()

    @Test
    fun firstStartShowsChangelogThenLoginAndNextStartNoChangelog() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // The title carries the same version that changelogSeen writes and the wait below
            // expects, so all three must change together.
            rule.waitForText(string(R.string.changelog_title, "1.4.3"))
            rule.onNode(isDialog()).assertExists()
            // OK is the platform's string, not one of the app's.
            rule.onNodeWithText(appContext.getString(android.R.string.ok)).performClick()
            rule.onNode(isDialog()).assertDoesNotExist()
            rule.onNodeWithText(string(R.string.login_card_title)).assertExists()
            rule.onNodeWithText(string(R.string.login_btn_login)).assertExists()
        }
        // The dismissal is saved in the background: wait for it, pumping the main looper where it may resume.
        rule.waitUntil(10_000) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            // first() reads the current settings once per poll, and the wait ends when the
            // dismissed version has reached the store.
            runBlocking { SettingsPreferences(appContext).settingsFlow.first().lastChangelogVersion } == "1.4.3"
        }

        // A second launch in the same test: with the version saved, the login card appears with no
        // dialog over it.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText(string(R.string.login_card_title))
            rule.onNode(isDialog()).assertDoesNotExist()
        }
    }

    @Test
    fun emptyInstanceAndMalformedUsernameShowTheirErrors() {
        changelogSeen()
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText(string(R.string.login_btn_login))
            // With every field empty, the instance error shows.
            rule.onNodeWithText(string(R.string.login_btn_login)).performClick()
            rule.onNodeWithText(string(R.string.login_error_instance)).assertExists()

            // Each field is found by its label among the nodes that accept text input.
            rule.onNode(hasSetTextAction() and hasText(string(R.string.login_field_instance))).performTextInput("bookwyrm.social")
            // The space makes the username malformed while the instance is now filled in, so the
            // instance error goes and the username error shows.
            rule.onNode(hasSetTextAction() and hasText(string(R.string.login_field_username))).performTextInput("alice smith")
            rule.onNodeWithText(string(R.string.login_btn_login)).performClick()
            rule.onNodeWithText(string(R.string.login_error_instance)).assertDoesNotExist()
            rule.onNodeWithText(string(R.string.login_error_username)).assertExists()
            // Passes only when webView returns null for this activity after the failed checks.
            assertNull(webView(it))
        }
    }

    @Test
    fun backOnLoginAsksToConfirmLeaving() {
        changelogSeen()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForText(string(R.string.login_btn_login))
            Espresso.pressBack()
            rule.onNode(isDialog()).assertExists()
            for (text in listOf(R.string.exit_dialog_title, R.string.exit_dialog_msg, R.string.exit_dialog_confirm, R.string.exit_dialog_cancel)) {
                rule.onNodeWithText(string(text)).assertExists()
            }
            rule.onNodeWithText(string(R.string.exit_dialog_confirm)).performClick()
            // isFinishing is read on the activity's thread through onActivity.
            scenario.onActivity { assertEquals(true, it.isFinishing) }
        }
    }
}
