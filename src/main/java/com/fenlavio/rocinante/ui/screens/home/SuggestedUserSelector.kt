package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.model.SuggestedUser
import unnamed.l42
import unnamed.o61

/**
 * Binds one suggested user so that invoking it selects that user.
 */
private class SuggestedUserSelector(private val user: SuggestedUser,
    private val selectedSuggestedUser: l42) :
    o61 {
    override fun invoke() {
        selectProfileTabSuggestedUser(selectedSuggestedUser, user)
    }
}
