/*
 * Keeps the signed-in session as three strings in the private "session_prefs" SharedPreferences
 * file and rebuilds it on read. saveSession writes all three in one edit, getCurrentSession gives
 * a session only when all three are stored, and clearSession empties the file.
 */
package com.fenlavio.rocinante.data.local

import android.content.Context
import com.fenlavio.rocinante.data.model.SessionData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The signed-in session (instance URL, username, cookie), kept in the "session_prefs" preferences. */
@Singleton
class SessionStorage @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("session_prefs", Context.MODE_PRIVATE)

    /** The stored session, or null when none is complete. */
    fun getCurrentSession(): SessionData? {
        // Each key that is missing returns null at once, so a SessionData is never built from
        // defaults.
        val instanceUrl = prefs.getString(KEY_INSTANCE_URL, null) ?: return null
        val username = prefs.getString(KEY_USERNAME, null) ?: return null
        val cookie = prefs.getString(KEY_COOKIE, null) ?: return null
        return SessionData(instanceUrl, username, cookie)
    }

    fun saveSession(session: SessionData) {
        // apply() commits in memory at once and writes to disk in the background, so a
        // getCurrentSession right after sees the new values.
        prefs.edit()
            .putString(KEY_INSTANCE_URL, session.instanceUrl)
            .putString(KEY_USERNAME, session.username)
            .putString(KEY_COOKIE, session.cookie)
            .apply()
    }

    fun clearSession() {
        // clear() drops every key in this file, not only the three named below.
        prefs.edit().clear().apply()
    }

    private companion object {
        const val KEY_INSTANCE_URL = "instance_url"
        const val KEY_USERNAME = "username"
        const val KEY_COOKIE = "cookie"
    }
}
