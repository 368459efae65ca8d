package com.fenlavio.rocinante.ui.screens.search

import android.content.Context
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.model.SuggestedUser
import unnamed.CardStyles
import unnamed.ClickableModifiers
import unnamed.ComposableLambdas
import unnamed.Composer
import unnamed.ComposerCompanion
import unnamed.ComposerImpl
import unnamed.CoroutineScope
import unnamed.ExpressiveCards
import unnamed.LazyItemScope
import unnamed.ModifierCompanion
import unnamed.MutableState
import unnamed.SizeModifiers

/**
 * Renders one suggested user as a full-width clickable card and holds the states its click handler
 * reads and writes.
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
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Fold the change state of the scope and the index into the flags
        var changed = changed
        // The scope is only probed when the caller left bits 0x6 unset; a changed scope sets 0x4,
        // an unchanged one 0x2. The index fills bits 0x30 the same way.
        if ((changed and 0x6) == 0) changed = changed or (if ((composer as ComposerImpl).changed(scope)) 0x4 else 0x2)
        if ((changed and 0x30) == 0) changed = changed or (if ((composer as ComposerImpl).changed(index)) 0x20 else 0x10)
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(changed and 1, (changed and 0x93) != 146)) {
            // Index must be within items, otherwise this throws.
            val user = items[index]
            composerImpl.startReplaceGroup(1844578432)
            val modifier = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f)
            // Reuse the remembered click handler unless one of its inputs changed
            val invalid = composerImpl.changedInstance(coroutineScope) or composerImpl.changed(user) or
                composerImpl.changedInstance(resolvedApi) or composerImpl.changed(errorMessage) or
                composerImpl.changedInstance(context)
            var onClick = composerImpl.rememberedValue()
            // Empty means nothing was remembered yet, so the first composition always builds the
            // handler. Changes to isLoadingDetails, selectedSuggestedUser or selectedUserProfile
            // alone never rebuild it.
            if (invalid || onClick === ComposerCompanion.Empty) {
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
                // Stored before use so the next composition finds it through rememberedValue.
                composerImpl.updateRememberedValue(clickAction)
                onClick = clickAction
            }
            // The remembered slot is untyped; this class stores nothing but the click action in
            // it.
            @Suppress("UNCHECKED_CAST")
            ExpressiveCards.ExpressiveCard(
                ClickableModifiers.clickable(modifier, false, null, onClick as () -> Unit, 15),
                null,
                null,
                CardStyles.cardStyle(62),
                null,
                ComposableLambdas.rememberComposableLambda(-1052111654, suggestedUserContent(user), composerImpl),
                composerImpl,
                196608,
                22
            )
            // Closes the group opened by startReplaceGroup; both must stay paired on this path.
            composerImpl.end(false)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
