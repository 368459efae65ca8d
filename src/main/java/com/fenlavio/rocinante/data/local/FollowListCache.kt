package com.fenlavio.rocinante.data.local

import android.content.Context
import com.fenlavio.rocinante.data.model.FollowUserItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The follow lists last loaded (cacheDir/follow_list_cache, one JSON file per direction), so the
 * sheet shows them at once and refreshes behind them. A missing or unreadable list reads as null.
 */
class FollowListCache(context: Context) {
    private val dir = File(context.cacheDir, "follow_list_cache")
    private val gson = Gson()

    suspend fun loadList(direction: String): List<FollowUserItem>? = withContext(Dispatchers.IO) {
        val file = File(dir, "${direction.lowercase()}.json")
        if (!file.exists()) return@withContext null
        runCatching {
            file.reader().use { gson.fromJson<List<FollowUserItem>>(it, object : TypeToken<List<FollowUserItem>>() {}.type) }
        }.getOrNull()
    }

    suspend fun saveList(direction: String, users: List<FollowUserItem>) = withContext(Dispatchers.IO) {
        dir.mkdirs()
        // Written aside and renamed, so a reader never sees half a file.
        val tmp = File(dir, "${direction.lowercase()}.json.tmp")
        tmp.writeText(gson.toJson(users))
        tmp.renameTo(File(dir, "${direction.lowercase()}.json"))
        Unit
    }

    /** Drops both lists (Settings › clear cache). */
    suspend fun clearAll() {
        withContext(Dispatchers.IO) { dir.deleteRecursively() }
    }
}
