/*
 * Called once per lazy-list index, it reads that entry from the shared items list and lays out a
 * type label, the content text and a date in a padded column inside a full-width card. The date
 * string is reduced to its date part, and a localized fallback is shown when it is blank.
 */
package com.fenlavio.rocinante.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.model.TimelineUiItem

// Renders one of the user's own activity entries as a card: type label, text and date.
class MyBookActivityItemContent(private val items: List<Any?>) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, and the entry must be a TimelineUiItem, or the cast
        // throws ClassCastException.
        val item = items[index] as TimelineUiItem
        Card(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                modifier = Modifier.padding(12.dp),
            ) {
                Text(
                    text = ownPostTypeLabel(item.type),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.primary,
                )
                Spacer(Modifier.height(4.dp))
                Text(text = item.content, style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(4.dp))
                val published = item.published
                // A blank value shows the unknown-date string. A value containing "T", such as
                // YYYY-MM-DDThh:mm, keeps only YYYY-MM-DD. Anything else is shown unchanged.
                val dateText = when {
                    published.isBlank() -> stringResource(R.string.book_review_date_unknown)
                    published.contains("T") -> published.substringBefore("T")
                    else -> published
                }
                Text(
                    text = dateText,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.secondary,
                )
            }
        }
    }
}
