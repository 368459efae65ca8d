package com.fenlavio.rocinante.data.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking

/** Empties the settings DataStore, which outlives a test: its delegate is a static of the sandbox. */
fun clearSettings(context: Context) = runBlocking {
    SettingsPreferencesKt.getSettingsDataStore(context).edit { it.clear() }
}
