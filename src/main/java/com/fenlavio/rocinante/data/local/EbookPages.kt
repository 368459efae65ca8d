package com.fenlavio.rocinante.data.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import kotlinx.coroutines.flow.first

/** The total pages of each e-book the user tracks, by book, in the progress setup store ("ebook_pages_prefs"). */
object EbookPages {
    private fun key(bookKey: String) = intPreferencesKey(BookWyrmScraper.canonicalBookUrl(bookKey))

    suspend fun total(context: Context, bookKey: String): Int? =
        ProgressSetupStoreKt.getProgressSetupDataStore(context).data.first()[key(bookKey)]

    suspend fun setTotal(context: Context, bookKey: String, pages: Int) {
        ProgressSetupStoreKt.getProgressSetupDataStore(context).edit { it[key(bookKey)] = pages }
    }
}
