/*
 * Maps the keys of the "settings_prefs" DataStore to typed values and back. settingsFlow rebuilds
 * a whole SettingsData on each change of the store and puts in the data class's default for any
 * absent key, so a store with no keys gives the same values as SettingsData(). Dismissed
 * announcements and the profile layout have flows of their own and are not part of that snapshot.
 * Each setter is one edit transaction, and the settings that go in pairs are written in the same
 * transaction.
 */
package com.fenlavio.rocinante.data.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One snapshot of the app's settings. A fresh install reads the defaults. */
data class SettingsData(
    val themeMode: ThemeMode = ThemeMode.SYSTEM,
    val dynamicColor: Boolean = false,
    val pureBlack: Boolean = false,
    val lastChangelogVersion: String? = null,
    val openLinksExternally: Boolean = false,
    // My Books: the daily reminder's time (-1: none set), the shelf layout (ShelfLayout.encode, its
    // alignment's id), whether "+" creates shelves, and each shelf's display and sort ("shelf=MODE,…").
    val reminderHour: Int = -1,
    val reminderMinute: Int = 0,
    val shelfLayout: String? = null,
    val shelfAlignment: String? = null,
    val shelfAllowCreate: Boolean = true,
    val shelfDisplayMode: String = "",
    val shelfSortMode: String = "",
)

/** Reads and writes the settings in the "settings_prefs" DataStore (SettingsPreferencesKt). */
class SettingsPreferences(private val context: Context) {
    /**
     * A getter, so each use asks SettingsPreferencesKt for the store. The flows below read its
     * data once, when this object is built.
     */
    private val dataStore get() = SettingsPreferencesKt.getSettingsDataStore(context)

    val settingsFlow: Flow<SettingsData> = dataStore.data.map { prefs ->
        SettingsData(
            // An unknown stored name falls back to SYSTEM.
            themeMode = ThemeMode.entries.firstOrNull { it.name == prefs[THEME_MODE] } ?: ThemeMode.SYSTEM,
            dynamicColor = prefs[DYNAMIC_COLOR] ?: false,
            pureBlack = prefs[PURE_BLACK] ?: false,
            lastChangelogVersion = prefs[LAST_CHANGELOG_VERSION],
            openLinksExternally = prefs[OPEN_LINKS_EXTERNALLY] ?: false,
            reminderHour = prefs[REMINDER_HOUR] ?: -1,
            reminderMinute = prefs[REMINDER_MINUTE] ?: 0,
            shelfLayout = prefs[SHELF_LAYOUT],
            shelfAlignment = prefs[SHELF_ALIGNMENT],
            shelfAllowCreate = prefs[SHELF_ALLOW_CREATE] ?: true,
            shelfDisplayMode = prefs[SHELF_DISPLAY_MODE] ?: "",
            shelfSortMode = prefs[SHELF_SORT_MODE] ?: "",
        )
    }

    suspend fun setLastChangelogVersion(version: String) {
        dataStore.edit { it[LAST_CHANGELOG_VERSION] = version }
    }

    // The settings screen's choices.
    suspend fun setThemeMode(mode: ThemeMode) {
        // Stored by the enum's name. Renaming an entry makes stored values match nothing, and
        // settingsFlow then reads SYSTEM.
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

    /** The ids of the server announcements the user dismissed. */
    val dismissedAnnouncementsFlow: Flow<Set<String>> = dataStore.data.map { it[DISMISSED_ANNOUNCEMENTS] ?: emptySet() }

    suspend fun dismissAnnouncement(id: String) {
        // The read and the write happen in one edit block, so two dismissals made at once both end
        // up in the set. Dismissing "7" again leaves {"7"} unchanged.
        dataStore.edit { it[DISMISSED_ANNOUNCEMENTS] = (it[DISMISSED_ANNOUNCEMENTS] ?: emptySet()) + id }
    }

    /** The profile page's sections, encoded (ProfileLayout.encode); null until arranged. */
    val profileLayoutFlow: Flow<String?> = dataStore.data.map { it[PROFILE_LAYOUT] }

    suspend fun setProfileLayout(encoded: String) {
        dataStore.edit { it[PROFILE_LAYOUT] = encoded }
    }

    // My Books.
    suspend fun setReminderTime(hour: Int, minute: Int) {
        // Hour and minute change together, so settingsFlow never pairs a new hour with an old
        // minute, for example 8 with the minute of 21:30.
        dataStore.edit { it[REMINDER_HOUR] = hour; it[REMINDER_MINUTE] = minute }
    }

    suspend fun setShelfLayout(encoded: String, alignmentId: String) {
        // The layout and its alignment id go in one transaction, so they always match.
        dataStore.edit { it[SHELF_LAYOUT] = encoded; it[SHELF_ALIGNMENT] = alignmentId }
    }

    /** The own shelves' separate layout (kept from an older version) and whether "+" creates shelves. */
    suspend fun setOwnShelfLayout(encoded: String, allowCreate: Boolean) {
        // allowCreate is written to the same key that settingsFlow reads as shelfAllowCreate. The
        // encoded layout goes to OWN_SHELF_LAYOUT, which settingsFlow does not read.
        dataStore.edit { it[OWN_SHELF_LAYOUT] = encoded; it[SHELF_ALLOW_CREATE] = allowCreate }
    }

    suspend fun setShelfDisplayMode(encoded: String) {
        dataStore.edit { it[SHELF_DISPLAY_MODE] = encoded }
    }

    suspend fun setShelfSortMode(encoded: String) {
        dataStore.edit { it[SHELF_SORT_MODE] = encoded }
    }

    /**
     * These strings are the names stored on disk. Changing one leaves the old value unread, and
     * its setting then reads as its default.
     */
    private companion object {
        val THEME_MODE = stringPreferencesKey("theme_mode")
        val DYNAMIC_COLOR = booleanPreferencesKey("dynamic_color")
        val PURE_BLACK = booleanPreferencesKey("pure_black")
        val LAST_CHANGELOG_VERSION = stringPreferencesKey("last_changelog_version")
        val OPEN_LINKS_EXTERNALLY = booleanPreferencesKey("open_links_externally")
        val DISMISSED_ANNOUNCEMENTS = stringSetPreferencesKey("dismissed_announcements")
        val PROFILE_LAYOUT = stringPreferencesKey("profile_layout")
        val REMINDER_HOUR = intPreferencesKey("reminder_hour")
        val REMINDER_MINUTE = intPreferencesKey("reminder_minute")
        val SHELF_LAYOUT = stringPreferencesKey("shelf_layout")
        val SHELF_ALIGNMENT = stringPreferencesKey("shelf_alignment")
        val OWN_SHELF_LAYOUT = stringPreferencesKey("own_shelf_layout")
        val SHELF_ALLOW_CREATE = booleanPreferencesKey("shelf_allow_create")
        val SHELF_DISPLAY_MODE = stringPreferencesKey("shelf_display_mode")
        val SHELF_SORT_MODE = stringPreferencesKey("shelf_sort_mode")
    }
}
