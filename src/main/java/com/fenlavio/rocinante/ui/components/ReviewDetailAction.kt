package com.fenlavio.rocinante.ui.components

import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.model.ActivityPubActivity

// Opens the review detail overlay for the given review.
internal class ReviewDetailAction(private val review: ActivityPubActivity, private val selectedReview: MutableState<ActivityPubActivity?>) : () -> Unit {
    /**
     * Setting the shared state is the only effect; composables reading it recompose to show this
     * review.
     */
    override fun invoke() {
        selectedReview.value = review
    }
}
