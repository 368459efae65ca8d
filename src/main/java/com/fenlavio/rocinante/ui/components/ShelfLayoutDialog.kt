package com.fenlavio.rocinante.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.utils.ShelfAlignment
import com.fenlavio.rocinante.utils.ShelfLayout

/** A shelf the layout dialog lists: its identifier (the layout's slug) and the name shown. */
typealias ShelfEntry = BookWyrmScraper.UserShelf

/** Each row's height, and the drag distance that moves an entry by one row. */
private val RowHeight = 56.dp

/**
 * Edits a [ShelfLayout]: the rows' order (drag a handle), each shelf's visibility, the alignment
 * and whether shelves may be created. Edits stay in the dialog until Save, which hands
 * [onConfirm] the layout and the flag; [onDismiss] gets neither.
 */
@Composable
fun ShelfLayoutDialog(
    initialLayout: ShelfLayout,
    entries: List<ShelfEntry>,
    initialAllowCreate: Boolean = true,
    onDismiss: () -> Unit,
    onConfirm: (ShelfLayout, Boolean) -> Unit,
) {
    // Seeded from the layout with the entries' identifiers added in list order.
    var layout by remember(initialLayout, entries) { mutableStateOf(initialLayout.withKnown(entries.map { it.identifier })) }
    var allowCreate by remember(initialAllowCreate) { mutableStateOf(initialAllowCreate) }
    // A position in the shown rows (none dragged: null), and how far it has travelled from its slot.
    var dragIndex by remember { mutableStateOf<Int?>(null) }
    var dragOffset by remember { mutableFloatStateOf(0f) }
    val rowHeightPx = with(LocalDensity.current) { RowHeight.toPx() }

    // Only identifiers of the order that match an entry get a row, in the order's order.
    fun ordered() = layout.order.mapNotNull { id -> entries.firstOrNull { it.identifier == id } }

    // Moves the dragged entry once the travel passes whole rows; the rest stays as its offset.
    fun dragRow(entry: ShelfEntry, delta: Float) {
        val rows = ordered()
        val from = rows.indexOfFirst { it.identifier == entry.identifier }
        if (from < 0) return
        dragOffset += delta
        val steps = (dragOffset / rowHeightPx).toInt()
        if (steps == 0) return
        val target = (from + steps).coerceIn(0, rows.lastIndex)
        if (target == from) return
        // Positions among the rows and indices of the order differ when the order holds
        // identifiers without an entry: both ends are looked up in the order.
        layout = layout.moved(layout.order.indexOf(rows[from].identifier), layout.order.indexOf(rows[target].identifier))
        dragOffset -= (target - from) * rowHeightPx
        dragIndex = target
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(layout, allowCreate) }) { Text(stringResource(R.string.profile_edit_save)) }
        },
        dismissButton = {
            Row {
                // Reset restores the layout only; the allow-create flag keeps its value.
                TextButton(onClick = { layout = ShelfLayout.DEFAULT }) { Text(stringResource(R.string.profile_layout_reset)) }
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.profile_edit_cancel)) }
            }
        },
        title = { Text(stringResource(R.string.shelf_layout_title), fontWeight = FontWeight.Bold) },
        text = {
            Column(Modifier.heightIn(max = 440.dp).verticalScroll(rememberScrollState())) {
                Text(stringResource(R.string.shelf_layout_help), style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(Modifier.height(8.dp))
                val rows = ordered()
                rows.forEachIndexed { index, entry ->
                    val dragging = dragIndex == index
                    ShelfRow(
                        entry,
                        visible = layout.isVisible(entry.identifier),
                        canHide = layout.canHide(entry.identifier),
                        dragging = dragging,
                        dragOffset = if (dragging) dragOffset else 0f,
                        onToggle = { layout = layout.toggled(entry.identifier) },
                        onDragStart = { dragIndex = ordered().indexOfFirst { it.identifier == entry.identifier }; dragOffset = 0f },
                        onDrag = { dragRow(entry, it) },
                        onDragEnd = { dragIndex = null; dragOffset = 0f },
                    )
                }
                Spacer(Modifier.height(8.dp))
                HorizontalDivider()
                Spacer(Modifier.height(12.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = allowCreate, onCheckedChange = { allowCreate = it })
                    Text(stringResource(R.string.shelf_allow_create), style = MaterialTheme.typography.bodyMedium)
                }
                Spacer(Modifier.height(12.dp))
                Text(stringResource(R.string.shelf_layout_align), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    ShelfAlignment.entries.forEach { alignment ->
                        FilterChip(
                            selected = layout.alignment == alignment,
                            onClick = { layout = layout.withAlignment(alignment) },
                            label = { Text(alignmentLabel(alignment)) },
                        )
                    }
                }
            }
        },
    )
}

@Composable
private fun alignmentLabel(alignment: ShelfAlignment): String = when (alignment) {
    ShelfAlignment.TOP -> stringResource(R.string.shelf_layout_align_top)
    ShelfAlignment.BOTTOM -> stringResource(R.string.shelf_layout_align_bottom)
}

/** One row: drag handle, name and visibility switch; a shelf that can't hide has a switch that is always on. */
@Composable
private fun ShelfRow(
    entry: ShelfEntry,
    visible: Boolean,
    canHide: Boolean,
    dragging: Boolean,
    dragOffset: Float,
    onToggle: () -> Unit,
    onDragStart: () -> Unit,
    onDrag: (Float) -> Unit,
    onDragEnd: () -> Unit,
) {
    val dragDescription = stringResource(R.string.profile_layout_drag_desc, entry.name)
    val alwaysVisible = stringResource(R.string.shelf_layout_always, entry.name)
    Surface(
        color = if (dragging) MaterialTheme.colorScheme.surfaceVariant else Color.Transparent,
        tonalElevation = if (dragging) 1.dp else 0.dp,
        modifier = Modifier.fillMaxWidth().height(RowHeight).graphicsLayer { translationY = dragOffset },
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The drag gesture is on the handle only; the touch position is not used.
            Icon(
                Icons.Filled.DragHandle,
                contentDescription = dragDescription,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.size(24.dp).pointerInput(entry.identifier) {
                    detectDragGestures(
                        onDragStart = { onDragStart() },
                        onDragEnd = onDragEnd,
                        onDragCancel = onDragEnd,
                        onDrag = { change, amount -> change.consume(); onDrag(amount.y) },
                    )
                },
            )
            Spacer(Modifier.width(16.dp))
            Text(
                entry.name,
                Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
                color = if (visible) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Switch(
                checked = visible,
                // The reported value is not used: the layout flips the shelf's visibility.
                onCheckedChange = if (canHide) { _ -> onToggle() } else null,
                enabled = canHide,
                modifier = if (canHide) Modifier else Modifier.semantics { contentDescription = alwaysVisible },
            )
        }
    }
}
