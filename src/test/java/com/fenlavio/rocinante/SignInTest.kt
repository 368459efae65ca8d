/*
 * Runs MainActivity against a fresh StandInInstance and signs in with the signIn helper, which
 * plays the login WebView's part by hand. One test checks that the right password reaches home
 * with an unread badge and stays signed in on the next launch. Another checks that a wrong
 * password leaves the WebView on screen. Two more call expireSessions and check that the next
 * request's 403 returns to login with cookies and SessionStorage cleared, and that a new sign-in
 * afterwards survives recreate.
 */
package com.fenlavio.rocinante

import android.webkit.CookieManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import androidx.compose.ui.test.isDialog
import com.fenlavio.rocinante.data.local.SessionStorage
import instance.StandInInstance
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing in to the stand-in instance, keeping the session, losing it. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var instance: StandInInstance

    @Before
    fun setUp() {
        resetAppState()
        changelogSeen()
        instance = startInstance()
    }

    @After
    fun tearDown() = instance.stop()

    @Test
    fun rightPasswordReachesHomeWithTheBadgeAndTheNextStartStaysSignedIn() {
        instance.addNotification("alice", "FOLLOW", "bob", null)
        // Two notifications, so the unread badge should read 2.
        instance.addNotification("alice", "FAVORITE", "carol", "my review")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.signIn(scenario, instance, "alice", "secret")
            rule.waitForText(string(R.string.nav_my_books))
            rule.waitForText("2")
            // The login WebView is gone once home shows.
            assertNull(webView(scenario))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText(string(R.string.nav_my_books))
            // A second launch goes straight to home because the session was kept.
            rule.onNodeWithText(string(R.string.login_btn_login)).assertDoesNotExist()
        }
    }

    @Test
    fun wrongPasswordStaysOnTheLoginPage() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.signIn(scenario, instance, "alice", "wrong")
            // signIn still completes with the wrong password; the WebView staying in place marks
            // the failed login.
            assertNotNull(webView(scenario))
            rule.onNodeWithText(string(R.string.nav_my_books)).assertDoesNotExist()
        }
    }

    @Test
    fun forbiddenAnswerReturnsToTheLoginScreenWithStackAndCookiesCleared() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.signIn(scenario, instance, "alice", "secret")
            rule.waitForText(string(R.string.nav_my_books))
            instance.expireSessions()
            // Any request now answers 403; a tab change asks for the unread count again.
            rule.onNodeWithText(string(R.string.nav_search)).performClick()
            rule.waitForText(string(R.string.login_btn_login))
            // The instance's cookies are cleared along with the session.
            assertNull(CookieManager.getInstance().getCookie(instance.url()))
            Espresso.pressBack()
            // Back from the login screen opens the exit dialog, so no earlier screen is left to
            // return to.
            rule.onNode(isDialog()).assertExists()
            rule.onNodeWithText(string(R.string.exit_dialog_title)).assertExists()
        }
        assertNull(SessionStorage(appContext).getCurrentSession())
    }

    @Test
    fun afterAnExpiryAndANewSignInARecreatedActivityStaysSignedIn() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.signIn(scenario, instance, "alice", "secret")
            rule.waitForText(string(R.string.nav_my_books))
            instance.expireSessions()
            rule.onNodeWithText(string(R.string.nav_search)).performClick()
            // The 403 has already returned the activity to login, so signIn can run again on the
            // same scenario.
            rule.signIn(scenario, instance, "alice", "secret")
            rule.waitForText(string(R.string.nav_my_books))
            // A rotation: the expiry already handled signs no one out again.
            scenario.recreate()
            rule.waitForText(string(R.string.nav_my_books))
            rule.waitForIdle()
            rule.onNodeWithText(string(R.string.login_btn_login)).assertDoesNotExist()
        }
        // The session stored by the second sign-in is still there after recreate and close.
        assertNotNull(SessionStorage(appContext).getCurrentSession())
    }
}
