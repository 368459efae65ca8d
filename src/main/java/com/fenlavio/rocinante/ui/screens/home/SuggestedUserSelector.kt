/*
 * Wraps one suggested user as a no-argument callback. Each call passes that user and the shared
 * selection state to selectProfileTabSuggestedUser.
 */
package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.model.SuggestedUser
import androidx.compose.runtime.MutableState

private class SuggestedUserSelector(private val user: SuggestedUser,
    private val selectedSuggestedUser: MutableState<SuggestedUser?>) :
    () -> Unit {
    override fun invoke() {
        selectProfileTabSuggestedUser(selectedSuggestedUser, user)
    }
}
