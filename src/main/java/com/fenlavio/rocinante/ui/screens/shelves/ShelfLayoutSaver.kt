package com.fenlavio.rocinante.ui.screens.shelves

import com.fenlavio.rocinante.data.local.SettingsPreferences
import com.fenlavio.rocinante.utils.ShelfLayout

/**
 * The own layout is cleared only after the shared layout and alignment write has returned.
 */
internal suspend fun saveShelfLayout(preferences: SettingsPreferences, updated: ShelfLayout, allowCreate: Boolean) {
    // Save layout and alignment, then clear the own shelf layout
    preferences.setShelfLayout(updated.encode(), updated.alignment.id)
    preferences.setOwnShelfLayout("", allowCreate)
}
