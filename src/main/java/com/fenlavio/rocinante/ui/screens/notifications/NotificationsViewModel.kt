/*
 * Drives the notifications screen: it scrapes the user's notifications and server announcements,
 * and it exposes them as state flows for the UI. The state starts as Loading and is filled on
 * construction. Afterwards, loadNotifications, refresh and clearAllNotifications each replace it
 * from a coroutine in viewModelScope. The refresh and clear paths also toggle isRefreshing.
 * Announcements are kept raw and then combined with the locally dismissed ids, so dismissing one
 * needs no new scrape.
 */
package com.fenlavio.rocinante.ui.screens.notifications

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.clearNotifications
import com.fenlavio.rocinante.data.api.scrapeNotifications
import com.fenlavio.rocinante.data.api.scrapeNotificationsResult
import com.fenlavio.rocinante.data.local.SessionStorage
import com.fenlavio.rocinante.data.local.SettingsPreferences
import com.fenlavio.rocinante.data.model.ServerAnnouncementUiItem
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel para la pantalla de notificaciones.
 * Obtiene las notificaciones mediante scraping HTML.
 */
@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val api: BookWyrmApi,
    private val sessionStorage: SessionStorage,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Built here from the application context rather than injected; it supplies both the
     * dismissed-id flow and the dismiss write.
     */
    private val settingsPreferences = SettingsPreferences(context)

    private val _state = MutableStateFlow<NotificationsState>(NotificationsState.Loading)
    val state: StateFlow<NotificationsState> = _state.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Replaced only by a successful load or refresh; clearing notifications leaves it as it was.
     */
    private val _rawAnnouncements = MutableStateFlow<List<ServerAnnouncementUiItem>>(emptyList())

    /** Anuncios del servidor filtrados por los descartados por el usuario */
    val announcements: StateFlow<List<ServerAnnouncementUiItem>> =
        _rawAnnouncements.combine(settingsPreferences.dismissedAnnouncementsFlow) { all, dismissed ->
            all.filter { it.id !in dismissed }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Starts the first fetch at construction, so the screen sees Loading followed by Success or
     * Error.
     */
    init {
        loadNotifications()
    }

    /**
     * Read again on every access, so each request uses whichever session is current at that
     * moment.
     */
    private val instanceUrl: String
        get() = sessionStorage.getCurrentSession()?.instanceUrl ?: ""

    /**
     * Borra todas las notificaciones del usuario actual.
     * Si el borrado falla, recarga las notificaciones.
     */
    fun clearAllNotifications(
        sessionApi: BookWyrmApi,
        onComplete: (BookWyrmScraper.ClearResult) -> Unit
    ) {
        // The clear request goes through the caller's sessionApi, while the reload after a failed
        // clear uses the injected api.
        viewModelScope.launch {
            try {
                _isRefreshing.value = true
                val result = BookWyrmScraper.clearNotifications(sessionApi, instanceUrl)
                // On success the list is emptied locally without fetching it again.
                if (result.success) {
                    _state.value = NotificationsState.Success(emptyList())
                } else {
                    // Recargar las notificaciones si el borrado falló
                    val fresh = BookWyrmScraper.scrapeNotifications(api, instanceUrl)
                    _state.value = NotificationsState.Success(fresh)
                }
                // Runs after the state update in both branches. An exception, including one from
                // the reload, skips the update and reports false with the message or the
                // exception's class name.
                onComplete(result)
            } catch (e: Exception) {
                onComplete(BookWyrmScraper.ClearResult(false, e.message ?: e.javaClass.simpleName))
            } finally {
                // Reset even when the clear or the reload throws.
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Descarta (oculta) un anuncio para el usuario local.
     * El anuncio no se elimina en el servidor, solo en la app.
     */
    fun dismissAnnouncement(announcementId: String) {
        // The announcements flow re-emits through combine once the preference store's flow
        // publishes the new id.
        viewModelScope.launch {
            settingsPreferences.dismissAnnouncement(announcementId)
        }
    }

    /**
     * Carga las notificaciones del usuario desde scraping HTML
     */
    fun loadNotifications() {
        viewModelScope.launch {
            // Replaces any shown list with Loading before fetching, unlike refresh.
            _state.value = NotificationsState.Loading

            try {
                // One scrape supplies both the notifications and the raw announcements.
                val result = BookWyrmScraper.scrapeNotificationsResult(api, instanceUrl)
                _state.value = NotificationsState.Success(result.notifications)
                _rawAnnouncements.value = result.serverAnnouncements
            } catch (e: Exception) {
                // Falls back to a localized generic message when the exception has none.
                _state.value = NotificationsState.Error(
                    e.message ?: context.getString(R.string.error_unknown)
                )
            }
        }
    }

    /**
     * Refresca las notificaciones
     */
    fun refresh() {
        viewModelScope.launch {
            // Uses the refreshing flag instead of Loading, so the current content stays visible
            // during the fetch.
            _isRefreshing.value = true

            try {
                val result = BookWyrmScraper.scrapeNotificationsResult(api, instanceUrl)
                _state.value = NotificationsState.Success(result.notifications)
                _rawAnnouncements.value = result.serverAnnouncements
            } catch (_: Exception) {
                // En caso de error al refrescar, mantener el estado actual
            } finally {
                // Always cleared, whether the fetch succeeded or was swallowed.
                _isRefreshing.value = false
            }
        }
    }
}
