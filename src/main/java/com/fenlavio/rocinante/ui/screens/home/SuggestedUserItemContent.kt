/*
 * Renders one card for a horizontally scrolling list of suggested users, built from a user list
 * and a shared selection state given at construction. The list's item content calls invoke once
 * per index, and it draws that user's avatar, name and handle. Tapping a card writes that user
 * into the selection state, so whatever reads that state learns which user was chosen.
 */
package com.fenlavio.rocinante.ui.screens.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlavio.rocinante.data.model.SuggestedUser

/**
 * LazyRow content composable for a single suggested user card.
 *
 * @param items Suggested users rendered by the row.
 * @param selectedSuggestedUser Selected-user state target.
 */
internal class SuggestedUserItemContent(
        private val items: List<SuggestedUser>,
        private val selectedSuggestedUser: MutableState<SuggestedUser?>
) {
    /**
     * Renders the suggested-user card contents.
     *
     * @param index Index of the suggested user to render.
     */
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be below items.size, or this lookup throws.
        val user = items[index]
        Column(
                modifier =
                        Modifier.width(100.dp).clickable {
                                    // Because clickable comes before padding, the tap area spans
                                    // the full 100dp width, with the 4dp padding inside it.
                                    selectedSuggestedUser.value = user
                                }
                                .padding(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty avatar URL falls back to the Person icon. Both branches use the same 64dp
            // circle, so cards line up whether or not an image exists.
            if (user.avatarUrl.isNotEmpty()) {
                AsyncImage(
                        model = user.avatarUrl,
                        contentDescription = null,
                        modifier = Modifier.size(64.dp).clip(CircleShape)
                )
            } else {
                Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = null,
                        modifier = Modifier.size(64.dp).clip(CircleShape)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // One line with an ellipsis keeps long names inside the card's 92dp of content width
            // (100dp minus 4dp padding on each side).
            Text(
                    text = user.name,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
            )
            // The handle is truncated the same way as the name and shown in the secondary colour
            // so it reads as subordinate text.
            Text(
                    text = user.handle,
                    color = MaterialTheme.colorScheme.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
