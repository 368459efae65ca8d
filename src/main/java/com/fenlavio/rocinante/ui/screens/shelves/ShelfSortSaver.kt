/*
 * Saves one shelf's sort mode. It merges the slug and mode name into the current shelfSortMode
 * setting, then writes the result to preferences.
 */
package com.fenlavio.rocinante.ui.screens.shelves

import com.fenlavio.rocinante.data.local.SettingsData
import com.fenlavio.rocinante.data.local.SettingsPreferences
import androidx.compose.runtime.State

internal suspend fun saveShelfSortMode(preferences: SettingsPreferences, slug: String, modeName: String, settingsState: State<SettingsData>) {
    val updated = ShelfSortMode.withShelfName(settingsState.value.shelfSortMode, slug, modeName)
    preferences.setShelfSortMode(updated)
}
