/*
 * Encodes the given profile layout and stores that encoded value through the settings preferences.
 */
package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.local.SettingsPreferences
import com.fenlavio.rocinante.utils.ProfileLayout

internal suspend fun saveProfileLayout(settingsPreferences: SettingsPreferences,
    updated: ProfileLayout) {
    settingsPreferences.setProfileLayout(updated.encode())
}
