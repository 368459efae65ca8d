package com.fenlavio.rocinante

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test (surefire's default includes skip the name): starts MainActivity under Robolectric,
 * prints the texts on screen and writes target/screenshots/start.png.
 * Run: bash build.sh -q -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        println("Visible texts: ${rule.visibleTexts()}")
        rule.activity.saveScreenshot("start.png")
    }
}
