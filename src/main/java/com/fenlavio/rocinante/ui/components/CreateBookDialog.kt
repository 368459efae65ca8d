package com.fenlavio.rocinante.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

/**
 * Moves keyboard focus to the field named by [focusTarget], then clears the request.
 * Does nothing while no field is requested.
 */
internal suspend fun requestFocusOnTarget(
    focusTarget: MutableState<FieldTarget?>,
    titleFocus: FocusRequester,
    authorFocus: FocusRequester,
    dateFocus: FocusRequester
) {
    focusTarget.value?.let { target ->
        // Wait for the next frame so the field is laid out before it is asked for focus.
        withFrameNanos { }
        // A failed focus request is swallowed so the target is still cleared below.
        runCatching {
            when (target) {
                FieldTarget.TITLE -> titleFocus.requestFocus()
                FieldTarget.AUTHOR -> authorFocus.requestFocus()
                FieldTarget.DATE -> dateFocus.requestFocus()
            }
        }
        // Cleared even on failure, so later calls do nothing until a new target is set.
        focusTarget.value = null
    }
}
