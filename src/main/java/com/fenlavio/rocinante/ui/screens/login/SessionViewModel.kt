package com.fenlavio.rocinante.ui.screens.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavio.rocinante.data.local.SessionStorage
import com.fenlavio.rocinante.data.model.SessionData
import com.fenlavio.rocinante.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** isCheckingSession holds until the stored session has been read; session is null when signed out. */
data class SessionUiState(
    val isCheckingSession: Boolean = true,
    val session: SessionData? = null,
)

/**
 * The app's session: restored from storage at start, saved on sign-in, cleared on logout or
 * expiry.
 */
@HiltViewModel
class SessionViewModel @Inject constructor(
    private val sessionStorage: SessionStorage,
    private val userRepository: UserRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SessionUiState())
    val uiState: StateFlow<SessionUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            val session = withContext(Dispatchers.IO) { sessionStorage.getCurrentSession() }
            _uiState.value = SessionUiState(isCheckingSession = false, session = session)
            if (session != null) verify(session)
        }
    }

    /**
     * Asks the instance for the restored session's profile. A 401 or 403 ends the session through
     * NetworkErrors.sessionExpiredEvent; other failures (offline start) keep it.
     */
    private suspend fun verify(session: SessionData) {
        try {
            userRepository.loadProfile(session.username)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
    }

    fun saveSession(session: SessionData) {
        sessionStorage.saveSession(session)
        _uiState.value = SessionUiState(isCheckingSession = false, session = session)
    }

    fun logout() {
        sessionStorage.clearSession()
        _uiState.value = SessionUiState(isCheckingSession = false, session = null)
    }
}
