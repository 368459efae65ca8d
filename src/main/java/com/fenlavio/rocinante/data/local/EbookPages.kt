package com.fenlavio.rocinante.data.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import kotlinx.coroutines.flow.first

/**
 * Each book's progress setup, by book, in the progress setup store ("ebook_pages_prefs"): its tracking
 * mode (a ProgressMode's name) and, for an e-book, its total pages.
 */
object EbookPages {
    private fun key(bookKey: String) = intPreferencesKey(BookWyrmScraper.canonicalBookUrl(bookKey))
    private fun modeKey(bookKey: String) = stringPreferencesKey("mode:" + BookWyrmScraper.canonicalBookUrl(bookKey))

    suspend fun total(context: Context, bookKey: String): Int? =
        ProgressSetupStoreKt.getProgressSetupDataStore(context).data.first()[key(bookKey)]

    suspend fun setTotal(context: Context, bookKey: String, pages: Int) {
        ProgressSetupStoreKt.getProgressSetupDataStore(context).edit { it[key(bookKey)] = pages }
    }

    /** The book's tracking mode; null until one is kept. */
    suspend fun mode(context: Context, bookKey: String): String? =
        ProgressSetupStoreKt.getProgressSetupDataStore(context).data.first()[modeKey(bookKey)]

    suspend fun setMode(context: Context, bookKey: String, mode: String) {
        ProgressSetupStoreKt.getProgressSetupDataStore(context).edit { it[modeKey(bookKey)] = mode }
    }
}
