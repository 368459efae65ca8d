/*
 * Draws one subject as a full-width clickable row. Its name fills the spare width and a pluralised
 * result count sits at the end. A click passes the subject to onPick through SubjectPickAction.
 */
package com.fenlavio.rocinante.ui.screens.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.model.OpenLibrarySubject

class SubjectPickerItem(
	private val items: List<OpenLibrarySubject>,
	private val onPick: (OpenLibrarySubject) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
	@Composable
	override fun invoke(
		scope: LazyItemScope,
		index: Int,
	) {
		val subject = items[index]
		Row(
			Modifier.fillMaxWidth()
				.clickable(onClick = SubjectPickAction(onPick, subject))
				.padding(horizontal = 24.dp, vertical = 12.dp),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// A null name shows as an empty label.
			val name = subject.name ?: ""
			Text(name, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
			val count = subject.workCount
			Text(
				pluralStringResource(R.plurals.explore_results, count, count),
				color = MaterialTheme.colorScheme.onSurfaceVariant,
				style = MaterialTheme.typography.labelMedium,
			)
		}
	}
}
