package com.fenlavio.rocinante

import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.fenlavio.rocinante.data.local.SettingsPreferences
import com.fenlavio.rocinante.data.local.clearSettings
import com.fenlavio.rocinante.utils.NetworkErrors
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking

val appContext: Context get() = ApplicationProvider.getApplicationContext()

fun string(id: Int, vararg args: Any): String = appContext.getString(id, *args)

/**
 * A first start: no settings saved, and no session-expired event left over from an earlier test
 * (both are statics of the Robolectric sandbox, which outlive a test).
 */
fun resetAppState() {
    clearSettings(appContext)
    @Suppress("UNCHECKED_CAST")
    (NetworkErrors::class.java.getDeclaredField("_sessionExpiredEvent").apply { isAccessible = true }
        .get(null) as MutableSharedFlow<Unit>).resetReplayCache()
}

/** A start after the changelog of this version was dismissed once. */
fun changelogSeen() = runBlocking { SettingsPreferences(appContext).setLastChangelogVersion("1.4.3") }

fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 10_000) =
    waitUntil(timeoutMillis) { onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
