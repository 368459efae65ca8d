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
    val openLinksExternally: Boolean = false,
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
            openLinksExternally = prefs[OPEN_LINKS_EXTERNALLY] ?: false,
        )
    }

    suspend fun setLastChangelogVersion(version: String) {
        dataStore.edit { it[LAST_CHANGELOG_VERSION] = version }
    }

    // The settings screen's choices.
    suspend fun setThemeMode(mode: ThemeMode) {
        dataStore.edit { it[THEME_MODE] = mode.name }
    }

    suspend fun setDynamicColor(enabled: Boolean) {
        dataStore.edit { it[DYNAMIC_COLOR] = enabled }
    }

    suspend fun setPureBlack(enabled: Boolean) {
        dataStore.edit { it[PURE_BLACK] = enabled }
    }

    suspend fun setOpenLinksExternally(enabled: Boolean) {
        dataStore.edit { it[OPEN_LINKS_EXTERNALLY] = enabled }
    }

    /** The profile page's sections, encoded (ProfileLayout.encode); null until arranged. */
    val profileLayoutFlow: Flow<String?> = dataStore.data.map { it[PROFILE_LAYOUT] }

    suspend fun setProfileLayout(encoded: String) {
        dataStore.edit { it[PROFILE_LAYOUT] = encoded }
    }

    private companion object {
        val THEME_MODE = stringPreferencesKey("theme_mode")
        val DYNAMIC_COLOR = booleanPreferencesKey("dynamic_color")
        val PURE_BLACK = booleanPreferencesKey("pure_black")
        val LAST_CHANGELOG_VERSION = stringPreferencesKey("last_changelog_version")
        val OPEN_LINKS_EXTERNALLY = booleanPreferencesKey("open_links_externally")
        val PROFILE_LAYOUT = stringPreferencesKey("profile_layout")
    }
}
