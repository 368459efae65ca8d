/*
 * Renders one server announcement as a card whose colours and icon follow its display type. The
 * only state is the local expanded flag, which starts collapsed and changes only through the
 * footer toggle. That toggle and the body exist only when the announcement carries some non-blank
 * content. The body comes from the HTML first, else from the plain text, and is built only while
 * expanded. Dismissing and opening the poster go to the caller's callbacks, so the card never
 * removes itself or navigates.
 */
package com.fenlavio.rocinante.ui.components

import android.text.Html
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.model.AnnouncementDisplayType
import com.fenlavio.rocinante.data.model.ServerAnnouncementUiItem

/**
 * Draws one server announcement as a card: a header with icon, title, optional event date chip and
 * dismiss button; a preview line; an optional body that can be expanded; and a footer with the
 * posted-by text and the expand toggle.
 */
@Composable
fun ServerAnnouncementCard(
    announcement: ServerAnnouncementUiItem,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    onPostedByClick: ((String?) -> Unit)? = null,
) {
    // Held with remember, not rememberSaveable, and not keyed on the announcement. It resets to
    // collapsed when the card leaves composition or the activity is recreated, and it carries over
    // if a different announcement is passed to the same card.
    var expanded by remember { mutableStateOf(false) }
    // Either field counts. For example, contentText "  " with contentHtml null gives false, so
    // neither the toggle nor the body is drawn, while contentHtml "<p>x</p>" alone gives true.
    val hasContent = !announcement.contentText.isNullOrBlank() || !announcement.contentHtml.isNullOrBlank()
    val colors = MaterialTheme.colorScheme
    // DANGER and WARNING share one icon, and PRIMARY and INFO share the campaign icon.
    val (containerColor, contentColor, icon) = when (announcement.displayType) {
        // The when has no else branch, so each display type must appear here; a new type stops
        // this from compiling until it is given colours and an icon.
        AnnouncementDisplayType.DANGER -> Triple(colors.errorContainer, colors.onErrorContainer, Icons.Filled.Warning)
        AnnouncementDisplayType.WARNING -> Triple(colors.tertiaryContainer, colors.onTertiaryContainer, Icons.Filled.Warning)
        AnnouncementDisplayType.SUCCESS -> Triple(colors.secondaryContainer, colors.onSecondaryContainer, Icons.Filled.CheckCircle)
        AnnouncementDisplayType.PRIMARY, AnnouncementDisplayType.INFO ->
            Triple(colors.primaryContainer, colors.onPrimaryContainer, Icons.Filled.Campaign)
    }
    val typography = MaterialTheme.typography

    // The card's contentColor is the default for its children, yet each Text and Icon below also
    // sets it or an alpha copy of it.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor, contentColor = contentColor),
    ) {
        Column(Modifier.fillMaxWidth().padding(14.dp)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f gives this group only the space the dismiss button leaves, so a long
                // title or date chip is squeezed before the button is.
                Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    // The icon uses the title string as its content description.
                    val title = stringResource(R.string.server_announcement_title)
                    Icon(icon, title, Modifier.size(22.dp), tint = contentColor)
                    Spacer(Modifier.width(8.dp))
                    Text(title, color = contentColor, fontWeight = FontWeight.Bold, style = typography.titleSmall)
                    // The date chip appears only when there is an event date.
                    if (!announcement.eventDate.isNullOrBlank()) {
                        Spacer(Modifier.width(8.dp))
                        // The chip's fill is the content colour at 15% alpha, so it follows the
                        // display type without a colour of its own.
                        Surface(shape = RoundedCornerShape(6.dp), color = contentColor.copy(alpha = 0.15f)) {
                            Text(
                                announcement.eventDate,
                                Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                                color = contentColor,
                                fontWeight = FontWeight.Medium,
                                style = typography.labelSmall,
                            )
                        }
                    }
                }
                // Only the callback runs; the card stays on screen for as long as the caller keeps
                // passing this announcement.
                IconButton(onClick = onDismiss) {
                    Icon(
                        Icons.Filled.Close,
                        stringResource(R.string.server_announcement_dismiss),
                        Modifier.size(18.dp),
                        tint = contentColor.copy(alpha = 0.8f),
                    )
                }
            }
            Spacer(Modifier.height(6.dp))
            // The preview line is shown whether or not the card is expanded; expanding only adds
            // the body below it.
            Text(announcement.preview, color = contentColor, fontWeight = FontWeight.SemiBold, style = typography.bodyMedium)
            // The body needs both content and the expanded flag; HTML wins over plain text.
            if (hasContent && expanded) {
                Spacer(Modifier.height(8.dp))
                // Keyed on the announcement, so the conversion reruns only when a different
                // (non-equal) value arrives. It sits inside the expanded check, so collapsing
                // drops the cached text and the next expansion converts again.
                val body = remember(announcement) {
                    if (!announcement.contentHtml.isNullOrBlank()) {
                        // FROM_HTML_MODE_COMPACT turns block elements into single line breaks,
                        // toString drops the styling spans, and trim removes the breaks left at
                        // the ends. HTML that holds only tags gives an empty body even though
                        // hasContent was true.
                        Html.fromHtml(announcement.contentHtml, Html.FROM_HTML_MODE_COMPACT).toString().trim()
                    } else {
                        announcement.contentText.orEmpty().trim()
                    }
                }
                Text(body, color = contentColor.copy(alpha = 0.9f), style = typography.bodySmall)
            }
            Spacer(Modifier.height(6.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (!announcement.postedByName.isNullOrBlank()) {
                    // Clickable only when a callback exists and the announcement names a URL.
                    val postedByModifier = if (onPostedByClick != null && !announcement.postedByUrl.isNullOrBlank()) {
                        // The URL passed is the same property checked just above as non-blank,
                        // even though the callback's type allows null.
                        Modifier.clickable { onPostedByClick(announcement.postedByUrl) }
                    } else {
                        Modifier
                    }
                    Text(
                        stringResource(R.string.server_announcement_posted_by, announcement.postedByName),
                        postedByModifier,
                        color = contentColor.copy(alpha = 0.75f),
                        style = typography.labelMedium,
                    )
                } else {
                    // With no posted-by name, this placeholder takes the name's place in the footer row.
                    Spacer(Modifier.width(1.dp))
                }
                // Because the row always has a first child, either the name or the 1dp spacer,
                // SpaceBetween keeps this toggle at the right edge.
                if (hasContent) {
                    // clickable comes before padding, so the padded area is part of the tap
                    // target. Each tap flips expanded, which recomposes both the body and this
                    // label.
                    Row(
                        Modifier.clickable { expanded = !expanded }.padding(horizontal = 6.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            stringResource(if (expanded) R.string.server_announcement_show_less else R.string.server_announcement_show_more),
                            color = contentColor,
                            fontWeight = FontWeight.Medium,
                            style = typography.labelMedium,
                        )
                        Spacer(Modifier.width(2.dp))
                        Icon(
                            if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                            null,
                            Modifier.size(16.dp),
                            tint = contentColor,
                        )
                    }
                }
            }
        }
    }
}
