package com.fenlavio.rocinante.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.getReviewContext
import com.fenlavio.rocinante.data.model.ShelfBookItem
import com.fenlavio.rocinante.data.repository.PostPrivacy
import com.fenlavio.rocinante.ui.theme.rocinanteColors
import com.fenlavio.rocinante.utils.BookWyrmUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Books of the read shelf that the user has not rated: pick one to five stars on a row and save it,
 * which posts a rating (no text) with the user's default privacy.
 */
@Composable
fun MissingRatingsDialog(
    list: List<ShelfBookItem>,
    api: BookWyrmApi,
    context: Context,
    coroutineScope: CoroutineScope,
    onSaved: (bookId: String, rating: Double) -> Unit,
    onDismiss: () -> Unit
) {
    // bookId -> stars picked, and the rows whose rating is being posted.
    val chosen = remember { mutableStateMapOf<String, Int>() }
    val saving = remember { mutableStateMapOf<String, Boolean>() }
    val missing = list.filter { it.id != null }

    MissingBooksDialog(R.plurals.missing_ratings_title, listOf(R.string.missing_ratings_explanation, R.string.missing_ratings_privacy), missing, onDismiss) { book, id ->
        Column(Modifier.fillMaxWidth()) {
            Text(book.title ?: "", maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
            Row(verticalAlignment = Alignment.CenterVertically) {
                for (star in 1..5) {
                    Icon(
                        if ((chosen[id] ?: 0) >= star) Icons.Filled.Star else Icons.Filled.StarBorder,
                        contentDescription = stringResource(R.string.activity_rating_desc, "$star"),
                        modifier = Modifier.size(32.dp).clickable(enabled = saving[id] != true) { chosen[id] = star },
                        tint = rocinanteColors.star
                    )
                }
                Row(Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
                    if (saving[id] == true) {
                        CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
                    } else {
                        TextButton(
                            onClick = { saveRating(api, context, coroutineScope, id, chosen, saving, onSaved) },
                            enabled = chosen[id] != null
                        ) { Text(stringResource(R.string.missing_ratings_save)) }
                    }
                }
            }
        }
    }
}

private fun saveRating(
    api: BookWyrmApi,
    context: Context,
    coroutineScope: CoroutineScope,
    id: String,
    chosen: MutableMap<String, Int>,
    saving: MutableMap<String, Boolean>,
    onSaved: (bookId: String, rating: Double) -> Unit
) {
    val stars = chosen[id] ?: return
    if (saving[id] == true) return
    coroutineScope.launch {
        saving[id] = true
        // As the book page's rating form: the edition and the user from the book's page, then the post;
        // a 2xx that is the form again with its errors is a refusal.
        val ok = runCatching {
            val review = BookWyrmScraper.getReviewContext(api, id) ?: return@runCatching false
            val response = api.postReviewRating(review.bookId, review.userId, stars.toString(), PostPrivacy.forPost(api))
            if (response.isSuccessful) !response.body()?.string().orEmpty().contains("class=\"errorlist\"")
            else BookWyrmUtils.isOkRedirect(response)
        }.getOrDefault(false)
        saving[id] = false
        if (ok) {
            chosen.remove(id)
            onSaved(id, stars.toDouble())
        } else {
            Toast.makeText(context, context.getString(R.string.missing_ratings_failed), Toast.LENGTH_LONG).show()
        }
    }
}
