package com.fenlavio.rocinante.ui.components

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

/**
 * App-wide messages.
 *
 * Call [show] from anywhere, with no composition scope in sight. The text is pushed to the most
 * recently registered host, and the optional action ([actionLabel]/[onAction]) runs only when the
 * host reports that the action was performed. When no host is registered it degrades to a plain
 * toast.
 *
 * A new [show] dismisses the message the host is currently displaying before publishing its own.
 *
 * Each show waits [SETTLE_MS] before it reaches the host.
 */
object AppMessages {
    private const val SETTLE_MS = 120L

    private val hosts = mutableListOf<SnackbarHostState>()
    /**
     * Main.immediate keeps every launched body on the main thread; SupervisorJob stops one failed
     * show from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Attaches [host] as the current message target. */
    internal fun register(host: SnackbarHostState) {
        // Removing first moves an already-attached host to the end instead of listing it twice, so
        // one unregister detaches it fully.
        hosts.remove(host)
        hosts.add(host)
    }

    /** Detaches [host]; if it was current, messages fall back to the next attached host or the toast. */
    internal fun unregister(host: SnackbarHostState) {
        hosts.remove(host)
    }

    /**
     * Shows [message] in the current host, or as a toast when no host is attached. When
     * [actionLabel] is null this is a plain message; with it, the host renders an action button and
     * [onAction] runs only if the user taps it. The host's current message is dismissed first.
     */
    fun show(
        context: Context,
        message: String,
        long: Boolean = false,
        actionLabel: String? = null,
        onAction: (() -> Unit)? = null,
    ) {
        // Only the application context is kept, since the launched body outlives this call by at
        // least the delay.
        val appContext = context.applicationContext
        scope.launch {
            // Wait briefly before anything reaches the host or the toast.
            delay(SETTLE_MS)
            // The last entry is the current host; an empty list falls back to the toast.
            val host = hosts.lastOrNull()
            if (host == null) {
                Toast.makeText(appContext, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
                return@launch
            }
            host.currentSnackbarData?.dismiss()
            val withAction = actionLabel != null
            // An action label forces the long duration whatever [long] says.
            val duration = when {
                actionLabel != null -> SnackbarDuration.Long
                long -> SnackbarDuration.Long
                else -> SnackbarDuration.Short
            }
            val result = host.showSnackbar(message, actionLabel, withAction, duration)
            // Any other result drops [onAction] unrun.
            if (result == SnackbarResult.ActionPerformed) onAction?.invoke()
        }
    }

    /**
     * Shows a plain transient toast without touching the host registry.
     */
    fun toast(context: Context, message: String, long: Boolean = false) {
        Toast.makeText(context, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
