package com.fenlavio.rocinante

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test (surefire's default includes skip the name): starts MainActivity under Robolectric, as a
 * first start, prints the texts on screen and writes target/screenshots/start.png (the changelog over
 * the login screen). Then it dismisses the changelog, signs in to the stand-in instance (stubs/, on
 * 127.0.0.1, account alice / secret, two unread notifications) playing the WebView's part, prints
 * home's texts and writes target/screenshots/home.png.
 * Run: bash build.sh -q -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        resetAppState()
        val instance = startInstance()
        instance.addAccount("bob", "pw")
        instance.follow("alice", "bob")
        instance.addStatus("bob", "Review", "A desert planet, its spice and its prophet.", "Dune", null, 4.5, null)
        instance.addNotification("alice", "FOLLOW", "bob", null)
        instance.addNotification("alice", "FAVORITE", "carol", "my review")
        println("Stand-in instance: ${instance.url()} (alice / secret)")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForText(string(R.string.changelog_title, "1.4.3"))
            println("Visible texts: ${rule.visibleTexts()}")
            scenario.onActivity { it.saveScreenshot("start.png") }

            rule.onNodeWithText(appContext.getString(android.R.string.ok)).performClick()
            rule.signIn(scenario, instance, "alice", "secret")
            rule.waitForText("2")
            rule.waitForText("A desert planet, its spice and its prophet.")
            println("Visible texts: ${rule.visibleTexts()}")
            scenario.onActivity { it.saveScreenshot("home.png") }
        }
        instance.stop()
    }
}
