/*
 * Draws one clickable review card with an avatar on the left and a column holding the reviewer
 * name, an optional star rating, the published date and up to three lines of review text. The
 * caller passes the review text already cleaned and the rating as a separate value. This code only
 * decides what to show and which fallback to use. A missing avatar, name or date each gets a
 * placeholder, while an out-of-range rating or blank text is simply left out.
 */
package com.fenlavio.rocinante.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.model.ActivityPubActivity
import androidx.compose.foundation.shape.CircleShape

@Composable
@Suppress("LongMethod")
fun ReviewCard(
    review: ActivityPubActivity,
    cleanReview: String,
    rating: Double?,
    onClick: () -> Unit
) {
    // The whole card, padding included, forwards taps to onClick, and no child has its own click
    // handler.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
            // Avatar
            val actorAvatarUrl = review.actorAvatarUrl
            // A null or blank URL skips the image load.
            if (!actorAvatarUrl.isNullOrBlank()) {
                AsyncImage(
                    model = actorAvatarUrl,
                    contentDescription = stringResource(R.string.profile_avatar_desc),
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                // The placeholder keeps the same 36 dp circle as the image, so the text column
                // starts at the same offset either way.
                Surface(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape),
                    color = MaterialTheme.colorScheme.surfaceVariant
                ) {
                    Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = null
                    )
                }
            }

            // weight(1f) gives the column all width left after the avatar and the 12 dp gap, so
            // long names and text wrap inside it.
            Column(modifier = Modifier.weight(1f)) {
                // Header: name + rating
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null name falls back to the string resource used for private progress.
                    Text(
                        text = review.name ?: stringResource(R.string.progress_privacy_private),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // A null rating or one outside 0.5 to 5.0, such as 0.0 or 7.0, draws no stars,
                    // and the name keeps the row alone.
                    if (rating != null && rating in 0.5..5.0) {
                        RatingStars(rating = rating, starSize = 14.dp)
                    }
                }

                // Date and review text
                Spacer(modifier = Modifier.height(2.dp))
                val published = review.published.orEmpty()
                // The date text picks the first case that matches, in order.
                val publishedDateText = when {
                    published.isBlank() -> stringResource(R.string.book_review_date_unknown)
                    // A timestamp containing T keeps only the text before its first T. If
                    // formatDetailDate returns null for that part, the unformatted part is shown;
                    // values without a T fall back to themselves the same way.
                    published.contains("T") -> formatDetailDate(published.substringBefore("T")) ?: published.substringBefore("T")
                    else -> formatDetailDate(published) ?: published
                }
                Text(
                    text = publishedDateText,
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.labelSmall
                )
                // Blank text drops both the spacer and the body, so the card ends after the date
                // line.
                if (cleanReview.isNotBlank()) {
                    Spacer(modifier = Modifier.height(6.dp))
                    // Longer reviews are cut at three lines and end with an ellipsis.
                    Text(
                        text = cleanReview,
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            }
        }
    )
}
