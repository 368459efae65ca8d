/*
 * Renders one suggested user as a full-width clickable card in a lazy list. The user is looked up
 * by index, and the click handler from suggestedUserClickAction is remembered in the composer. It
 * is rebuilt only when the user, scope, API, context or error state changes. The handler also
 * receives the loading flag and both selection states, and the card body comes from
 * suggestedUserContent.
 */
package com.fenlavio.rocinante.ui.screens.search

import android.content.Context
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.model.SuggestedUser
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * selectedUserProfile is typed with a star projection, so this item can pass it along but cannot
 * write a typed value into it.
 */
internal class SuggestedUserItem(
    private val items: List<SuggestedUser>,
    private val coroutineScope: CoroutineScope,
    private val resolvedApi: BookWyrmApi,
    private val errorMessage: MutableState<String?>,
    private val context: Context,
    private val isLoadingDetails: MutableState<Boolean>,
    private val selectedSuggestedUser: MutableState<SuggestedUser?>,
    private val selectedUserProfile: MutableState<*>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The Compose compiler folds the change state of the scope and the index into the flags
        // and skips this body when neither changed.
        val composerImpl = currentComposer
        val user = items[index]
        composerImpl.startReplaceGroup(1844578432)
        val modifier = Modifier.fillMaxWidth(1.0f)
        // Reuse the remembered click handler unless one of its inputs changed
        val invalid = composerImpl.changedInstance(coroutineScope) or composerImpl.changed(user) or
            // Plain or keeps every changed call running on each pass, since each call owns a
            // composer slot that later reads depend on.
            composerImpl.changedInstance(resolvedApi) or composerImpl.changed(errorMessage) or
            composerImpl.changedInstance(context)
        var onClick = composerImpl.rememberedValue()
        // An Empty slot means no handler has been remembered yet, as on first composition.
        if (invalid || onClick === Composer.Empty) {
            val clickAction = suggestedUserClickAction(
                coroutineScope = coroutineScope,
                isLoadingDetails = isLoadingDetails,
                user = user,
                resolvedApi = resolvedApi,
                context = context,
                selectedSuggestedUser = selectedSuggestedUser,
                selectedUserProfile = selectedUserProfile,
                errorMessage = errorMessage
            )
            composerImpl.updateRememberedValue(clickAction)
            onClick = clickAction
        }
        // The slot holds the handler stored above, so the cast to a no-argument function holds.
        @Suppress("UNCHECKED_CAST")
        Card(
            modifier = modifier.clickable(onClick = onClick as () -> Unit),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            content = suggestedUserContent(user)
        )
        // Must pair with the group opened before the remembered slot.
        composerImpl.endReplaceGroup()
    }
}
