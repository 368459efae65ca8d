package com.fenlavio.rocinante.data.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One snapshot of the app's settings. A fresh install reads the defaults. */
data class SettingsData(
    val themeMode: ThemeMode = ThemeMode.SYSTEM,
    val dynamicColor: Boolean = false,
    val pureBlack: Boolean = false,
    val lastChangelogVersion: String? = null,
)

/** Reads and writes the settings in the "settings_prefs" DataStore (SettingsPreferencesKt). */
class SettingsPreferences(private val context: Context) {
    private val dataStore get() = SettingsPreferencesKt.getSettingsDataStore(context)

    val settingsFlow: Flow<SettingsData> = dataStore.data.map { prefs ->
        SettingsData(
            // An unknown stored name falls back to SYSTEM.
            themeMode = ThemeMode.entries.firstOrNull { it.name == prefs[THEME_MODE] } ?: ThemeMode.SYSTEM,
            dynamicColor = prefs[DYNAMIC_COLOR] ?: false,
            pureBlack = prefs[PURE_BLACK] ?: false,
            lastChangelogVersion = prefs[LAST_CHANGELOG_VERSION],
        )
    }

    suspend fun setLastChangelogVersion(version: String) {
        dataStore.edit { it[LAST_CHANGELOG_VERSION] = version }
    }

    private companion object {
        val THEME_MODE = stringPreferencesKey("theme_mode")
        val DYNAMIC_COLOR = booleanPreferencesKey("dynamic_color")
        val PURE_BLACK = booleanPreferencesKey("pure_black")
        val LAST_CHANGELOG_VERSION = stringPreferencesKey("last_changelog_version")
    }
}
