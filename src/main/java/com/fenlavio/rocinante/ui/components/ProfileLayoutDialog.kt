package com.fenlavio.rocinante.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.utils.ProfileLayout
import com.fenlavio.rocinante.utils.ProfileSection
import kotlin.math.roundToInt

private val RowHeight = 56.dp

/**
 * Arranges the profile's sections: drag a row by its handle to move it, switch it to show or hide
 * it, reset to the default order. Nothing is kept until Save ([onConfirm]).
 */
@Composable
fun ProfileLayoutDialog(
    initialLayout: ProfileLayout,
    onDismiss: () -> Unit,
    onConfirm: (ProfileLayout) -> Unit,
) {
    var layout by remember(initialLayout) { mutableStateOf(initialLayout) }
    // The section being dragged (none: null) and how far it has travelled from its slot.
    var dragged by remember { mutableStateOf<ProfileSection?>(null) }
    var dragOffset by remember { mutableFloatStateOf(0f) }
    val rowHeightPx = with(LocalDensity.current) { RowHeight.toPx() }

    // Moves the dragged section once the travel passes whole rows; the rest stays as its offset.
    fun dragBy(section: ProfileSection, delta: Float) {
        dragOffset += delta
        val from = layout.sections.indexOf(section)
        val target = (from + (dragOffset / rowHeightPx).toInt()).coerceIn(0, layout.sections.lastIndex)
        if (from < 0 || target == from) return
        layout = layout.copy(sections = layout.sections.toMutableList().apply { add(target, removeAt(from)) })
        dragOffset -= (target - from) * rowHeightPx
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.profile_layout_title), fontWeight = FontWeight.Bold) },
        text = {
            Column {
                Text(stringResource(R.string.profile_layout_help), style = MaterialTheme.typography.bodySmall)
                Spacer(Modifier.height(8.dp))
                layout.sections.forEach { section ->
                    val isDragged = dragged == section
                    Surface(
                        tonalElevation = if (isDragged) 1.dp else 0.dp,
                        color = if (isDragged) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface,
                        modifier = Modifier
                            .zIndex(if (isDragged) 1f else 0f)
                            .offset { IntOffset(0, if (isDragged) dragOffset.roundToInt() else 0) },
                    ) {
                        Row(Modifier.fillMaxWidth().height(RowHeight), verticalAlignment = Alignment.CenterVertically) {
                            val title = stringResource(section.title)
                            Icon(
                                Icons.Filled.DragHandle,
                                contentDescription = stringResource(R.string.profile_layout_drag_desc, title),
                                modifier = Modifier.padding(end = 8.dp).pointerInput(section) {
                                    detectDragGestures(
                                        onDragStart = { dragged = section; dragOffset = 0f },
                                        onDragEnd = { dragged = null; dragOffset = 0f },
                                        onDragCancel = { dragged = null; dragOffset = 0f },
                                        onDrag = { change, amount -> change.consume(); dragBy(section, amount.y) },
                                    )
                                },
                            )
                            Text(title, Modifier.weight(1f))
                            Switch(checked = layout.isVisible(section), onCheckedChange = { layout = layout.toggled(section) })
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(layout) }) { Text(stringResource(R.string.profile_edit_save)) }
        },
        dismissButton = {
            Row {
                TextButton(onClick = { layout = ProfileLayout.DEFAULT }) { Text(stringResource(R.string.profile_layout_reset)) }
                Spacer(Modifier.width(4.dp))
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.profile_edit_cancel)) }
            }
        },
    )
}
