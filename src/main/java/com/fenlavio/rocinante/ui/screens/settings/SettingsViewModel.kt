package com.fenlavio.rocinante.ui.screens.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavio.rocinante.data.local.FollowListCache
import com.fenlavio.rocinante.data.local.SettingsData
import com.fenlavio.rocinante.data.local.SettingsPreferences
import com.fenlavio.rocinante.data.local.ThemeMode
import com.fenlavio.rocinante.data.local.TimelineCache
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The settings screen's state: the saved settings, and the writes its switches and choices make. */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val timelineCache: TimelineCache,
    private val followListCache: FollowListCache,
) : ViewModel() {
    private val preferences = SettingsPreferences(context)

    val settings: StateFlow<SettingsData> =
        preferences.settingsFlow.stateIn(viewModelScope, SharingStarted.Eagerly, SettingsData())

    fun setThemeMode(mode: ThemeMode) {
        viewModelScope.launch { preferences.setThemeMode(mode) }
    }

    fun setDynamicColor(enabled: Boolean) {
        viewModelScope.launch { preferences.setDynamicColor(enabled) }
    }

    fun setPureBlack(enabled: Boolean) {
        viewModelScope.launch { preferences.setPureBlack(enabled) }
    }

    fun setOpenLinksExternally(enabled: Boolean) {
        viewModelScope.launch { preferences.setOpenLinksExternally(enabled) }
    }

    /** Empties the app's caches, then calls [onCleared] on the main thread. */
    fun clearCache(onCleared: () -> Unit) {
        viewModelScope.launch {
            timelineCache.clearAll()
            followListCache.clearAll()
            onCleared()
        }
    }
}
