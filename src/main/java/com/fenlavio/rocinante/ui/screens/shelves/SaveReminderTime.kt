/*
 * Saves the reminder hour and minute to settings preferences, then schedules the reminder through
 * ReminderManager with those same values.
 */
package com.fenlavio.rocinante.ui.screens.shelves

import android.content.Context
import com.fenlavio.rocinante.data.local.SettingsPreferences
import com.fenlavio.rocinante.workers.ReminderManager

internal suspend fun saveReminderTime(preferences: SettingsPreferences, hour: Int, minute: Int, context: Context) {
    preferences.setReminderTime(hour, minute)
    ReminderManager.schedule(context, hour, minute)
}
